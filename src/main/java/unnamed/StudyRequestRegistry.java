/*
 * Keeps one StudyRequest per study code in a HashMap, each built with the next service.count()
 * value, the study data and the listener. Adding under a code that is already present replaces the
 * earlier request. Requests can be added under a given code or under the code the study data
 * reports.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executor;

public class StudyRequestRegistry {
	public final Countable service;

	public HashMap requests;

	public StudyRequestRegistry(Executor tpe, Countable service) {
		super();
		this.service = service;
		requests = new HashMap();
	}

	public void addRequest(String studyCode, StudyData params, StudyListener listener) {
		// count() is called on every add, even when the code is already present.
		StudyRequest request = new StudyRequest(service.count(), params, listener);
		requests.put(studyCode, request);
	}

	public void addRequestByStudyCode(StudyData params, StudyListener listener) {
		String studyCode = params.getStudyCode();
		StudyRequest request = new StudyRequest(service.count(), params, listener);
		requests.put(studyCode, request);
	}

	/**
	 * The map is new but the requests inside are the same objects.
	 */
	public HashMap copyRequests() {
		return new HashMap(requests);
	}

	public StudyRequest getRequest(String studyCode) {
		return (StudyRequest) requests.get(studyCode);
	}

	public void removeRequest(String studyCode) {
		requests.remove(studyCode);
	}

	/**
	 * A null map is ignored, so requests never becomes null through this call; any other map is
	 * stored as given, not copied.
	 */
	public void setRequests(HashMap m) {
		if (m != null) this.requests = m;
	}

}
