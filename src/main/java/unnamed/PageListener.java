package unnamed;

/** Told the position of the page a pager has settled on. */
public interface PageListener {
    void onPositionChanged(int position);
}
