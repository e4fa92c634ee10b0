/*
 * Holds one list section's items and config and pushes them through a ListUpdater, with an
 * optional gate callback around the work. begin closes the gate and end waits on it; apply runs
 * the subclass's bind and refresh pushes every item, each then opening the gate. All gate calls
 * are skipped when callback is null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class Section {
    public List items = new ArrayList<>();
    public Config config;
    public final SectionedList.LayoutInfo layout;
    public final BooleanGate callback;
    public final SectionedList.ListUpdater updater;

    public Section(SectionedList.ListUpdater updater, Config config, SectionedList.LayoutInfo layout, BooleanGate callback) {
        this.updater = updater;
        this.config = config;
        this.layout = layout;
        this.callback = callback;
    }

    public SectionedList.LayoutInfo getLayout() {
        return layout;
    }

    public Config getConfig() {
        return config;
    }

    public List getItems() {
        return items;
    }

    public final void apply(Event event) {
        bind(event);
        if (callback != null) {
            callback.open();
        }
    }

    public final void refresh() {
        // Passes true for keepUnseen, whereas update lets the caller choose.
        updater.applyUpdate(items, config.getValues(), true);
        if (callback != null) {
            callback.open();
        }
    }

    public abstract void bind(Event event);

    // to apply update to list
    public final void update(boolean keepUnseen) {
        updater.applyUpdate(items, config.getValues(), keepUnseen);
    }

    public final void begin() {
        if (callback != null) {
            callback.close();
        }
    }

    public final void end() {
        if (callback != null) {
            callback.await();
        }
    }
}
