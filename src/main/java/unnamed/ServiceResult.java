/*
 * Pairs a WorkspaceController with a map of values, storing both references as given, without
 * copying or null checks.
 */
package unnamed;

import java.util.Map;

public class ServiceResult {

	public final WorkspaceController	service;
	public final Map	values;
	
	public ServiceResult(WorkspaceController service, Map values) {
		this.service = service;
		this.values = values;
	}
	
	public Map getValues(){
		return values;
	}
	public WorkspaceController getService() {
		return service;
	}
}
