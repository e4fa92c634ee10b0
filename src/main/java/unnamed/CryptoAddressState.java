/*
 * Immutable UI state for one saved crypto address. It holds its display fields, a pinned flag,
 * whether its options are revealed, and the request object it was built from. New states come from
 * copy(), whose static form keeps every field whose bit is set in a mask and replaces only the
 * rest. Equality and hashing cover all eight fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CryptoAddressState {

	public final boolean isPinned;

	public final String addressName;

	public final String address;

	public final String tag;

	public final String currencyName;

	public final String networkName;

	public final boolean isOptionsRevealed;

	public final CryptoAddressRequest modelReference;

	public final boolean isPinned() {
		return isPinned;
	}

	public final String getAddressName() {
		return addressName;
	}

	public final String getAddress() {
		return address;
	}

	public final String getCurrencyName() {
		return currencyName;
	}

	public final String getNetworkName() {
		return networkName;
	}

	public final boolean isOptionsRevealed() {
		return isOptionsRevealed;
	}

	public final CryptoAddressRequest getModelReference() {
		return modelReference;
	}

	public CryptoAddressState(boolean isPinned, String addressName, String address, String tag, String currencyName, String networkName, boolean isOptionsRevealed, CryptoAddressRequest modelReference) {
		this.isPinned = isPinned;
		this.addressName = addressName;
		this.address = address;
		this.tag = tag;
		this.currencyName = currencyName;
		this.networkName = networkName;
		this.isOptionsRevealed = isOptionsRevealed;
		this.modelReference = modelReference;
	}

	/**
	 * Kotlin default-argument constructor: bit 64 of i makes isOptionsRevealed false whatever
	 * value is passed, and every other argument is used as given.
	 */
	public CryptoAddressState(boolean isPinned, String addressName, String address, String tag, String currencyName, String networkName, boolean isOptionsRevealed, CryptoAddressRequest modelReference, int i, DefaultConstructorMarker defaultConstructorMarker) {
		this(isPinned, addressName, address, tag, currencyName, networkName, (i & 64) != 0 ? false : isOptionsRevealed, modelReference);
	}

	public final CryptoAddressState copy(boolean isPinned, String addressName, String address, String tag, String currencyName, String networkName, boolean isOptionsRevealed, CryptoAddressRequest modelReference) {
		return new CryptoAddressState(isPinned, addressName, address, tag, currencyName, networkName, isOptionsRevealed, modelReference);
	}

	/**
	 * Each set bit in i keeps the matching field from cryptoAddressState: 1 isPinned, 2
	 * addressName, 4 address, 8 tag, 16 currencyName, 32 networkName, 64 isOptionsRevealed, 128
	 * modelReference. For example, i = 191 (every bit except 64) with z2 = true copies the state
	 * and only reveals its options.
	 */
	public static CryptoAddressState copy(CryptoAddressState cryptoAddressState, boolean z, String str, String str2, String str3, String str4, String str5, boolean z2, CryptoAddressRequest cryptoAddressRequest, int i, Object obj) {
		if ((i & 1) != 0) {
			z = cryptoAddressState.isPinned;
		}
		if ((i & 2) != 0) {
			str = cryptoAddressState.addressName;
		}
		if ((i & 4) != 0) {
			str2 = cryptoAddressState.address;
		}
		if ((i & 8) != 0) {
			str3 = cryptoAddressState.tag;
		}
		if ((i & 16) != 0) {
			str4 = cryptoAddressState.currencyName;
		}
		if ((i & 32) != 0) {
			str5 = cryptoAddressState.networkName;
		}
		if ((i & 64) != 0) {
			z2 = cryptoAddressState.isOptionsRevealed;
		}
		if ((i & 128) != 0) {
			cryptoAddressRequest = cryptoAddressState.modelReference;
		}
		// The fields are resolved first, then the instance copy builds a new object, so the
		// original state is never changed.
		return cryptoAddressState.copy(z, str, str2, str3, str4, str5, z2, cryptoAddressRequest);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CryptoAddressState)) return false;

		CryptoAddressState other = (CryptoAddressState) o;
		// The two flags are compared directly, and Intrinsics.areEqual compares the references and
		// strings in a null-tolerant way.
		if (isPinned != other.isPinned) return false;
		if (!Intrinsics.areEqual(addressName, other.addressName)) return false;
		if (!Intrinsics.areEqual(address, other.address)) return false;
		if (!Intrinsics.areEqual(tag, other.tag)) return false;
		if (!Intrinsics.areEqual(currencyName, other.currencyName)) return false;
		if (!Intrinsics.areEqual(networkName, other.networkName)) return false;
		if (isOptionsRevealed != other.isOptionsRevealed) return false;
		if (!Intrinsics.areEqual(modelReference, other.modelReference)) return false;
		return true;
	}

	@Override
	public int hashCode() {
		// Of the references, only tag is null-checked (a null tag adds 0). The other string fields
		// and modelReference must be non-null.
		int result = Boolean.hashCode(isPinned);
		result = 31 * result + addressName.hashCode();
		result = 31 * result + address.hashCode();
		result = 31 * result + (tag == null ? 0 : tag.hashCode());
		result = 31 * result + currencyName.hashCode();
		result = 31 * result + networkName.hashCode();
		result = 31 * result + Boolean.hashCode(isOptionsRevealed);
		result = 31 * result + modelReference.hashCode();
		return result;
	}

	@Override
	public String toString() {
		return new StringBuilder("CryptoAddressState(isPinned=").append(isPinned).append(", addressName=").append(addressName).append(", address=").append(address).append(", tag=").append(tag).append(", currencyName=").append(currencyName).append(", networkName=").append(networkName).append(", isOptionsRevealed=").append(isOptionsRevealed).append(", modelReference=").append(modelReference).append(")").toString();
	}
}
