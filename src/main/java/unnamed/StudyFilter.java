package unnamed;

/**
 * Matches entries by the search pattern or by the code of the given study.
 *
 */
public class StudyFilter extends BaseFilter {

	public final StudyProperty studyInfo;


	public StudyFilter(final StudyProperty studyInfo, String searchPattern) {
		super(searchPattern);
		this.studyInfo = studyInfo;
	}

	/**
	 * Accepts the entry if the pattern check or the study code prefix check passes. Null study
	 * info leaves only the pattern check.
	 */
	@Override
	public boolean matches(final String entry) {

		if (!StringUtils2.containsIgnoreCase(name, entry)) {
			if(studyInfo == null || !StringUtils2.startsWithIgnoreCase(studyInfo.getStudyCode(), entry))
			{
				return false;
			}
		}

		return true;
	}

	/**
	 * Returns applied study info.
	 */
	@Override
	public StudyProperty getStudyInfo() {
		return studyInfo;
	}
}
