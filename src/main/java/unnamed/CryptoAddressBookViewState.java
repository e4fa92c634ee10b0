/*
 * Immutable state for an address book screen: two visibility flags, an address pending deletion
 * and the list of addresses. Each update returns a new instance through copy, and the mask-taking
 * overloads choose which fields keep their current or default values. toggleAddressSelection flips
 * the pinned flag of matching entries and re-sorts the list with pinned entries first, then by
 * name. equals and hashCode cover all four fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CryptoAddressBookViewState {

    public final boolean showAddNewAddressView;
    public final boolean showDeleteDialog;
    /**
     * This is null when no deletion is pending, and it is null by default when mask bit 4 is set.
     */
    public final CryptoAddressState addressToDelete;
    public final List<CryptoAddressState> addresses;

    public CryptoAddressBookViewState(boolean showAddNewAddressView,
                                                 boolean showDeleteDialog,
                                                 CryptoAddressState addressToDelete,
                                                 List<CryptoAddressState> addresses) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");

        this.showAddNewAddressView = showAddNewAddressView;
        this.showDeleteDialog = showDeleteDialog;
        this.addressToDelete = addressToDelete;
        this.addresses = addresses;
    }

    /**
     * Mask bits pick defaults: 1 sets showAddNewAddressView to false, 2 sets showDeleteDialog to
     * false, 4 sets addressToDelete to null, and 8 uses an empty list. For example, mask 12 keeps
     * both given flags but uses null and an empty list.
     */
    public /* synthetic */ CryptoAddressBookViewState(boolean showAddNewAddressView,
                                                      boolean showDeleteDialog,
                                                      CryptoAddressState addressToDelete,
                                                      List addresses,
                                                      int mask,
                                                      DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : showAddNewAddressView,
                (mask & 2) != 0 ? false : showDeleteDialog,
                (mask & 4) != 0 ? null : addressToDelete,
                (mask & 8) != 0 ? CollectionsKt.emptyList() : addresses);
    }

    /**
     * A set mask bit keeps the current value from state instead of the argument. With mask 7 the
     * two flags and addressToDelete come from state, and only addresses is taken from the
     * argument. marker is not read.
     */
    public static CryptoAddressBookViewState copy(CryptoAddressBookViewState state,
                                                   boolean showAddNewAddressView,
                                                   boolean showDeleteDialog,
                                                   CryptoAddressState addressToDelete,
                                                   List addresses,
                                                   int mask,
                                                   Object marker) {
        return state.copy(
                (mask & 1) != 0 ? state.showAddNewAddressView : showAddNewAddressView,
                (mask & 2) != 0 ? state.showDeleteDialog : showDeleteDialog,
                (mask & 4) != 0 ? state.addressToDelete : addressToDelete,
                (mask & 8) != 0 ? state.addresses : addresses
        );
    }

    /**
     * Always builds a new instance. The list is stored as given, not copied.
     */
    public final CryptoAddressBookViewState copy(boolean showAddNewAddressView,
                                                 boolean showDeleteDialog,
                                                 CryptoAddressState addressToDelete,
                                                 List<CryptoAddressState> addresses) {
        Intrinsics.checkNotNullParameter(addresses, "addresses");
        return new CryptoAddressBookViewState(showAddNewAddressView, showDeleteDialog, addressToDelete, addresses);
    }

    public final CryptoAddressState getAddressToDelete() {
        return addressToDelete;
    }

    public final List<CryptoAddressState> getAddresses() {
        return addresses;
    }

    public final boolean getShowAddNewAddressView() {
        return showAddNewAddressView;
    }

    public final boolean getShowDeleteDialog() {
        return showDeleteDialog;
    }

    /**
     * Entries are matched by equals, so every entry equal to address is toggled. An address that
     * is not in the list leaves the flags unchanged, but the list is still re-sorted.
     */
    public final CryptoAddressBookViewState toggleAddressSelection(CryptoAddressState address) {
        Intrinsics.checkNotNullParameter(address, "address");
        List currentAddresses = this.addresses;
        CryptoAddressState updated;
        Collection collection = (Collection)(new ArrayList(CollectionUtils2.collectionSizeOrDefault(currentAddresses, 10)));
        Iterator iterator = currentAddresses.iterator();

        while(iterator.hasNext()) {
            CryptoAddressState item = (CryptoAddressState)iterator.next();
            // Mask 254 has every bit set except the lowest one, which is paired with the first
            // argument, the inverted pinned flag.
            updated = Intrinsics.areEqual(item, address) ? CryptoAddressState.copy(item, !item.isPinned(), null, null, null, null, null, false, null, 254, null) : item;
            collection.add(updated);
        }

        List updatedList = (List)collection;
        AddressFlagComparator pinnedFirst = new AddressFlagComparator();
        Comparator comparator = (Comparator)pinnedFirst;
        // Mask 7 keeps both flags and addressToDelete and replaces only the list. For example, [B
        // unpinned, A pinned, C unpinned] with B toggled becomes [A, B, C]: A and B are pinned and
        // ordered by name, then C follows.
        return copy(this, false, false, (CryptoAddressState)null, CollectionExtKt.sortedWith(updatedList, (Comparator)(new AddressTieBreakComparator(comparator))), 7, (Object)null);
    }

    @Override
    public int hashCode() {
        int result = Boolean.hashCode(this.showAddNewAddressView);
        // The multiply by 31 after adding the second flag folds it in before the nullable address,
        // whose hash counts as 0 when it is null.
        result = (result * 31 + Boolean.hashCode(this.showDeleteDialog)) * 31;
        CryptoAddressState toDelete = this.addressToDelete;
        return (result + (toDelete == null ? 0 : toDelete.hashCode())) * 31 + this.addresses.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Fields are compared in declaration order, and the cheaper boolean checks exit first.
        if (this == other) {
            return true;
        } else if (!(other instanceof CryptoAddressBookViewState)) {
            return false;
        } else {
            CryptoAddressBookViewState state = (CryptoAddressBookViewState)other;
            if (this.showAddNewAddressView != state.showAddNewAddressView) {
                return false;
            } else if (this.showDeleteDialog != state.showDeleteDialog) {
                return false;
            } else if (!Intrinsics.areEqual(this.addressToDelete, state.addressToDelete)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.addresses, state.addresses);
            }
        }
    }

    @Override
    public String toString() {
        return "CryptoAddressBookViewState(showAddNewAddressView=" + this.showAddNewAddressView + ", showDeleteDialog=" + this.showDeleteDialog + ", addressToDelete=" + this.addressToDelete + ", addresses=" + this.addresses + ")";
    }

}
