/*
 * Immutable value holding one vault listing: its id, display name, manager and yield, all as
 * non-null strings. Equality, hashing and the text form each cover all four fields, so two entries
 * with the same strings are interchangeable as map keys or list items.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class AvailableVaultEntryState {
    public final String vaultId;
    public final String name;
    public final String manager;
    public final String annualPercentageYield;

    /**
     * Compares field by field; Intrinsics.areEqual tolerates nulls, though the constructor already
     * rejects them.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AvailableVaultEntryState)) {
            return false;
        }
        AvailableVaultEntryState availableVaultEntryState = (AvailableVaultEntryState) obj;
        return Intrinsics.areEqual(this.vaultId, availableVaultEntryState.vaultId) && Intrinsics.areEqual(this.name, availableVaultEntryState.name) && Intrinsics.areEqual(this.manager, availableVaultEntryState.manager) && Intrinsics.areEqual(this.annualPercentageYield, availableVaultEntryState.annualPercentageYield);
    }

    public int hashCode() {
        // Folds the four field hashes with multiplier 31 in declaration order; calling hashCode
        // directly cannot meet a null because the constructor checks every argument.
        return (((((this.vaultId.hashCode() * 31) + this.name.hashCode()) * 31) + this.manager.hashCode()) * 31) + this.annualPercentageYield.hashCode();
    }

    public String toString() {
        return "AvailableVaultEntryState(vaultId=" + this.vaultId + ", name=" + this.name + ", manager=" + this.manager + ", annualPercentageYield=" + this.annualPercentageYield + ')';
    }

    /**
     * Every argument is checked before any field is set, so a null in any position throws and no
     * partly built object exists.
     */
    public AvailableVaultEntryState(String vaultId, String name, String manager, String annualPercentageYield) {
        Intrinsics.checkNotNullParameter(vaultId, "vaultId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(manager, "manager");
        Intrinsics.checkNotNullParameter(annualPercentageYield, "annualPercentageYield");
        this.vaultId = vaultId;
        this.name = name;
        this.manager = manager;
        this.annualPercentageYield = annualPercentageYield;
    }

    public final String getAnnualPercentageYield() {
        return this.annualPercentageYield;
    }

    public final String getManager() {
        return this.manager;
    }

    public final String getName() {
        return this.name;
    }

    public final String getVaultId() {
        return this.vaultId;
    }
}
