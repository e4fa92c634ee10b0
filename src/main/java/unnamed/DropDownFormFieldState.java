/*
 * Holds the immutable state of a drop-down form field: available and disabled options, the chosen
 * value, four flags and an error message. Changes are made by copying: copy builds a fresh
 * instance, and copy$default takes each property whose mask bit is set from the current instance
 * instead of the argument. validateRequired uses that path to flag an empty selection on a
 * required field. equals, hashCode and toString all cover the same eight properties in declaration
 * order.
 */
package unnamed;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DropDownFormFieldState implements FormFieldState {
   public final List availableOptions;
   public final List disabledOptions;
   public final String selectedOption;
   public final boolean isSelected;
   public final boolean isRequired;
   public final boolean isEnabled;
   public final boolean hasError;
   public final String errorMessage;

   /**
    * Intrinsics.checkNotNullParameter throws on a null list or string argument and names the
    * parameter in its message; the four booleans need no check.
    */
   public DropDownFormFieldState(List availableOptions, List disabledOptions, String selectedOption, boolean isSelected, boolean isRequired, boolean isEnabled, boolean hasError, String errorMessage) {
      Intrinsics.checkNotNullParameter(availableOptions, "availableOptions");
      Intrinsics.checkNotNullParameter(disabledOptions, "disabledOptions");
      Intrinsics.checkNotNullParameter(selectedOption, "selectedOption");
      Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
      this.availableOptions = availableOptions;
      this.disabledOptions = disabledOptions;
      this.selectedOption = selectedOption;
      this.isSelected = isSelected;
      this.isRequired = isRequired;
      this.isEnabled = isEnabled;
      this.hasError = hasError;
      this.errorMessage = errorMessage;
   }

   // Default-arguments constructor: each set bit in the mask replaces the argument with its default value
   public DropDownFormFieldState(List availableOptions, List disabledOptions, String selectedOption, boolean isSelected, boolean isRequired, boolean isEnabled, boolean hasError, String errorMessage, int mask, DefaultConstructorMarker marker) {
      // Bit values in order are 1 available, 2 disabled, 4 selected option, 8 isSelected, 16
      // isRequired, 32 isEnabled, 64 hasError and 128 errorMessage. Defaults are empty lists and
      // strings, false for isSelected and hasError, and true for isRequired and isEnabled. For
      // example, mask 48 keeps the given lists and strings but forces isRequired and isEnabled to
      // true.
      this((mask & 1) != 0 ? Lists.emptyList() : availableOptions,
         (mask & 2) != 0 ? Lists.emptyList() : disabledOptions,
         (mask & 4) != 0 ? "" : selectedOption,
         (mask & 8) != 0 ? false : isSelected,
         (mask & 16) != 0 ? true : isRequired,
         (mask & 32) != 0 ? true : isEnabled,
         (mask & 64) != 0 ? false : hasError,
         (mask & 128) != 0 ? "" : errorMessage);
   }

   /**
    * Repeats the null checks, so a copy with a null list or string fails here before the
    * constructor runs.
    */
   public final DropDownFormFieldState copy(List availableOptions, List disabledOptions, String selectedOption, boolean isSelected, boolean isRequired, boolean isEnabled, boolean hasError, String errorMessage) {
      Intrinsics.checkNotNullParameter(availableOptions, "availableOptions");
      Intrinsics.checkNotNullParameter(disabledOptions, "disabledOptions");
      Intrinsics.checkNotNullParameter(selectedOption, "selectedOption");
      Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
      return new DropDownFormFieldState(availableOptions, disabledOptions, selectedOption, isSelected, isRequired, isEnabled, hasError, errorMessage);
   }

   // Each set bit in the mask keeps the current value of the matching property
   public static DropDownFormFieldState copy$default(DropDownFormFieldState state, List availableOptions, List disabledOptions, String selectedOption, boolean isSelected, boolean isRequired, boolean isEnabled, boolean hasError, String errorMessage, int mask, Object marker) {
      // The marker argument is ignored; only the low eight bits of mask are read.
      List newAvailableOptions = availableOptions;
      if ((mask & 1) != 0) {
         newAvailableOptions = state.availableOptions;
      }

      List newDisabledOptions = disabledOptions;
      if ((mask & 2) != 0) {
         newDisabledOptions = state.disabledOptions;
      }

      String newSelectedOption = selectedOption;
      if ((mask & 4) != 0) {
         newSelectedOption = state.selectedOption;
      }

      boolean newIsSelected = isSelected;
      if ((mask & 8) != 0) {
         newIsSelected = state.isSelected;
      }

      boolean newIsRequired = isRequired;
      if ((mask & 16) != 0) {
         newIsRequired = state.isRequired;
      }

      boolean newIsEnabled = isEnabled;
      if ((mask & 32) != 0) {
         newIsEnabled = state.isEnabled;
      }

      boolean newHasError = hasError;
      if ((mask & 64) != 0) {
         newHasError = state.hasError;
      }

      String newErrorMessage = errorMessage;
      if ((mask & 128) != 0) {
         newErrorMessage = state.errorMessage;
      }

      // Goes through copy, so the result is a new instance even when all eight bits are set and
      // every value comes from state.
      return state.copy(newAvailableOptions, newDisabledOptions, newSelectedOption, newIsSelected, newIsRequired, newIsEnabled, newHasError, newErrorMessage);
   }

   public final String getErrorMessage() {
      return this.errorMessage;
   }

   public final List getAvailableOptions() {
      return this.availableOptions;
   }

   public int hashCode() {
      // Folds the eight property hashes with multiplier 31 in declaration order, so equal states
      // give equal hashes; int overflow simply wraps.
      return ((((((this.availableOptions.hashCode() * 31 + this.disabledOptions.hashCode()) * 31 + this.selectedOption.hashCode()) * 31 + Boolean.hashCode(this.isSelected)) * 31 + Boolean.hashCode(this.isRequired)) * 31 + Boolean.hashCode(this.isEnabled)) * 31 + Boolean.hashCode(this.hasError)) * 31 + this.errorMessage.hashCode();
   }

   public final boolean isEnabled() {
      return this.isEnabled;
   }

   /**
    * Compares property by property in declaration order and returns at the first difference; the
    * lists compare by their own equals, so element order counts.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DropDownFormFieldState)) {
         return false;
      } else {
         DropDownFormFieldState state = (DropDownFormFieldState)other;
         if (!Intrinsics.areEqual(this.availableOptions, state.availableOptions)) {
            return false;
         } else if (!Intrinsics.areEqual(this.disabledOptions, state.disabledOptions)) {
            return false;
         } else if (!Intrinsics.areEqual(this.selectedOption, state.selectedOption)) {
            return false;
         } else if (this.isSelected != state.isSelected) {
            return false;
         } else if (this.isRequired != state.isRequired) {
            return false;
         } else if (this.isEnabled != state.isEnabled) {
            return false;
         } else if (this.hasError != state.hasError) {
            return false;
         } else {
            return Intrinsics.areEqual(this.errorMessage, state.errorMessage);
         }
      }
   }

   /**
    * Reports the same flag that hasError returns, through the FormFieldState interface.
    */
   @Override
   public boolean isError() {
      return this.hasError;
   }

   public boolean hasError() {
      return this.hasError;
   }

   public final String getSelectedOption() {
      return this.selectedOption;
   }

   /**
    * Prints every property as name=value inside DropDownFormFieldState(...), in declaration order.
    */
   public String toString() {
      List availableOptions = this.availableOptions;
      List disabledOptions = this.disabledOptions;
      String selectedOption = this.selectedOption;
      boolean isSelected = this.isSelected;
      boolean isRequired = this.isRequired;
      boolean isEnabled = this.isEnabled;
      boolean hasError = this.hasError;
      String errorMessage = this.errorMessage;
      StringBuilder builder = new StringBuilder();
      builder.append("DropDownFormFieldState(availableOptions=");
      builder.append(availableOptions);
      builder.append(", disabledOptions=");
      builder.append(disabledOptions);
      builder.append(", selectedOption=");
      builder.append(selectedOption);
      builder.append(", isSelected=");
      builder.append(isSelected);
      builder.append(", isRequired=");
      builder.append(isRequired);
      builder.append(", isEnabled=");
      builder.append(isEnabled);
      builder.append(", hasError=");
      builder.append(hasError);
      builder.append(", errorMessage=");
      builder.append(errorMessage);
      builder.append(")");
      return builder.toString();
   }

   public final DropDownFormFieldState validateRequired() {
      // A field that is not required, or whose selection is non-empty, is returned unchanged.
      // Otherwise mask 63 (bits 1 through 32) keeps the first six properties from this, and only
      // hasError=true and the required-field message come from the arguments. The nulls and falses
      // passed in the masked slots are never read.
      return (DropDownFormFieldState)(!this.isRequired ? this : (this.selectedOption.length() == 0 ? copy$default(this, (List)null, (List)null, (String)null, false, false, false, true, "This field is required", 63, (Object)null) : this));
   }
}
