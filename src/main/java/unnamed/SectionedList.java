package unnamed;

import java.util.List;

/**
 * The list a Section belongs to: how the section is laid out and how its items are updated.
 */
public class SectionedList {

    public static class LayoutInfo {
    }

    public interface ListUpdater {
        void applyUpdate(List items, List values, boolean keepUnseen);
    }
}
