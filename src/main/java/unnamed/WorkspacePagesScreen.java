package unnamed;

/**
 * A screen that shows the workspaces as pages: after the workspaces are rebuilt from the server,
 * its pages are drawn again and the first one is shown.
 */
public interface WorkspacePagesScreen {
    Pages getContent();

    void selectPage(int index);

    interface Pages {
        PagesAdapter getAdapter();
    }

    interface PagesAdapter {
        void notifyDataSetChanged();

        void refreshRows();

        void refreshHeader();
    }
}
