package unnamed;

/**
 * Told when a row of an analysis list is clicked.
 */
public interface AnalysisItemClickListener {
    void onItemClicked(ProfileInfo selected);
}
