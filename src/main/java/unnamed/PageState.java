package unnamed;

/**
 * The paging of the lists: how many pages there are, and whether paging is on. The controller
 * holds none until paging is set.
 */
public class PageState {
    public int pageCount;
    public boolean enabled;

    public PageState(int pageCount, boolean enabled) {
        this.pageCount = pageCount;
        this.enabled = enabled;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
