package unnamed;

// Interface for providing a callback when an index is selected.
public interface OnIndexSelectedListener {
    /**
     * No range is checked here. Each implementation must validate the index it receives.
     */
    void onIndexSelected(int index);
}
