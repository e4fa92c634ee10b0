/*
 * Immutable form state for adding a crypto address: an asset dropdown, a network dropdown, a name
 * text field, an address text field and a submit flag. Updates never change an instance; they go
 * through copy or copy$default, which build a new state. copy$default takes each field whose bit
 * is set in a bitmask from the current state. Both reset and the masked constructor use the same
 * bits: 1 asset, 2 addressName, 4 address, 8 network and 16 isSubmitEnabled.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AddCryptoAddressState {
   public final DropDownFormFieldState asset;
   public final TextFormFieldState addressName;
   public final TextFormFieldState address;
   public final DropDownFormFieldState network;
   public final boolean isSubmitEnabled;

   public AddCryptoAddressState(DropDownFormFieldState asset, TextFormFieldState addressName, TextFormFieldState address, DropDownFormFieldState network, boolean isSubmitEnabled) {
      this.asset = asset;
      this.addressName = addressName;
      this.address = address;
      this.network = network;
      this.isSubmitEnabled = isSubmitEnabled;
   }

   public final DropDownFormFieldState getAsset() {
      return this.asset;
   }

   public final TextFormFieldState getAddressName() {
      return this.addressName;
   }

   public final TextFormFieldState getAddress() {
      return this.address;
   }

   public final DropDownFormFieldState getNetwork() {
      return this.network;
   }

   public final boolean isSubmitEnabled() {
      return this.isSubmitEnabled;
   }

   /**
    * True only when none of the four fields reports an error. isSubmitEnabled plays no part, so a
    * state can be valid while submit is disabled.
    */
   public final boolean isValid() {
      boolean valid;
      if (!this.asset.hasError() && !this.addressName.isError() && !this.address.isError() && !this.network.hasError()) {
         valid = true;
      } else {
         valid = false;
      }

      return valid;
   }

   /**
    * Mask 24 is 8 plus 16, so network and isSubmitEnabled are kept from this state and the null
    * and false passed here are ignored. The asset is re-validated as required and both text fields
    * are trimmed.
    */
   public final AddCryptoAddressState reset() {
      return copy$default(this, this.asset.validateRequired(), this.addressName.trim(), this.address.trim(), (DropDownFormFieldState)null, false, 24, (Object)null);
   }

   public final AddCryptoAddressState copy(DropDownFormFieldState asset, TextFormFieldState addressName, TextFormFieldState address, DropDownFormFieldState network, boolean isSubmitEnabled) {
      return new AddCryptoAddressState(asset, addressName, address, network, isSubmitEnabled);
   }

   /**
    * Each set bit in mask replaces the passed argument with this state's value. For example, mask
    * 3 keeps asset and addressName and uses the other three arguments as given. marker is not
    * read.
    */
   public static AddCryptoAddressState copy$default(AddCryptoAddressState state, DropDownFormFieldState asset, TextFormFieldState addressName, TextFormFieldState address, DropDownFormFieldState network, boolean isSubmitEnabled, int mask, Object marker) {
      if ((mask & 1) != 0) {
         asset = state.asset;
      }

      if ((mask & 2) != 0) {
         addressName = state.addressName;
      }

      if ((mask & 4) != 0) {
         address = state.address;
      }

      if ((mask & 8) != 0) {
         network = state.network;
      }

      if ((mask & 16) != 0) {
         isSubmitEnabled = state.isSubmitEnabled;
      }

      return state.copy(asset, addressName, address, network, isSubmitEnabled);
   }

   @Override
   public String toString() {
      DropDownFormFieldState asset = this.asset;
      TextFormFieldState addressName = this.addressName;
      TextFormFieldState address = this.address;
      DropDownFormFieldState network = this.network;
      boolean isSubmitEnabled = this.isSubmitEnabled;
      return "AddCryptoAddressState(asset=" + asset + ", addressName=" + addressName + ", address=" + address + ", network=" + network + ", isSubmitEnabled=" + isSubmitEnabled + ")";
   }

   /**
    * Combines the five field hashes with the usual multiply-by-31 scheme, in the same field order
    * that equals compares, so equal states hash alike.
    */
   @Override
   public int hashCode() {
      int result = this.asset.hashCode();
      result = result * 31 + this.addressName.hashCode();
      result = result * 31 + this.address.hashCode();
      result = result * 31 + this.network.hashCode();
      result = result * 31 + Boolean.hashCode(this.isSubmitEnabled);
      return result;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AddCryptoAddressState)) {
         return false;
      } else {
         AddCryptoAddressState state = (AddCryptoAddressState)other;
         if (!Intrinsics.areEqual(this.asset, state.asset)) {
            return false;
         } else if (!Intrinsics.areEqual(this.addressName, state.addressName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.address, state.address)) {
            return false;
         } else if (!Intrinsics.areEqual(this.network, state.network)) {
            return false;
         } else {
            return this.isSubmitEnabled == state.isSubmitEnabled;
         }
      }
   }

   /**
    * Each set bit in mask swaps the argument for a fresh default: empty dropdown or text field
    * states, or false for the submit flag. The network default passes a different mask to its
    * constructor than the asset default does.
    */
   public AddCryptoAddressState(DropDownFormFieldState asset, TextFormFieldState addressName, TextFormFieldState address, DropDownFormFieldState network, boolean isSubmitEnabled, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new DropDownFormFieldState(null, null, null, false, false, false, false, null, 255, null) : asset,
            (mask & 2) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : addressName,
            (mask & 4) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : address,
            (mask & 8) != 0 ? new DropDownFormFieldState(null, null, null, false, false, false, false, null, 223, null) : network,
            (mask & 16) != 0 ? false : isSubmitEnabled);
   }
}
