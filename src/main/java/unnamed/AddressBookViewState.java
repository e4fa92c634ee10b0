/*
 * Holds an immutable pair of a tab list and the selected tab, both checked for null on
 * construction. copy makes a new instance from given values, and copyDefault picks each field from
 * either the old state or the arguments by bit mask. equals and hashCode compare the same two
 * fields.
 */
package unnamed;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddressBookViewState {
    public final List<? extends Dismissable> availableTabs;
    public final Dismissable selectedTab;

    public AddressBookViewState(List<? extends Dismissable> availableTabs, Dismissable selectedTab) {
        Intrinsics.checkNotNullParameter(availableTabs, "availableTabs");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        this.availableTabs = availableTabs;
        this.selectedTab = selectedTab;
    }

    public AddressBookViewState(List availableTabs, Dismissable selectedTab, int mask, DefaultConstructorMarker marker) {
        // When bit 2 of mask is set, the selectedTab argument is ignored and CollectionsKt.first of
        // availableTabs is used instead. The marker is unused.
        this(availableTabs, (mask & 2) != 0 ? (Dismissable) CollectionsKt.first(availableTabs) : selectedTab);
    }

    /**
     * Bit 1 of mask keeps state.availableTabs and bit 2 keeps state.selectedTab; otherwise the
     * argument is used. For example, mask 3 yields a copy equal to state, mask 0 uses both
     * arguments, and mask 2 replaces only the list. marker is unused.
     */
    public static AddressBookViewState copyDefault(AddressBookViewState state, List availableTabs, Dismissable selectedTab, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.availableTabs : availableTabs, (mask & 2) != 0 ? state.selectedTab : selectedTab);
    }

    public final AddressBookViewState copy(List<? extends Dismissable> availableTabs, Dismissable selectedTab) {
        // The checks repeat the constructor's, so a null argument fails here before any object is
        // built.
        Intrinsics.checkNotNullParameter(availableTabs, "availableTabs");
        Intrinsics.checkNotNullParameter(selectedTab, "selectedTab");
        return new AddressBookViewState(availableTabs, selectedTab);
    }

    public final Dismissable getSelectedTab() {
        return selectedTab;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AddressBookViewState)) return false;
        AddressBookViewState that = (AddressBookViewState) o;
        if (!Intrinsics.areEqual(availableTabs, that.availableTabs)) return false;
        if (!Intrinsics.areEqual(selectedTab, that.selectedTab)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal states hash alike: the list hash times 31
        // plus the tab hash.
        return availableTabs.hashCode() * 31 + selectedTab.hashCode();
    }

    @Override
    public String toString() {
        List<? extends Dismissable> availableTabs = this.availableTabs;
        Dismissable selectedTab = this.selectedTab;
        return "AddressBookViewState(availableTabs=" + availableTabs + ", selectedTab=" + selectedTab + ")";
    }
}
