/*
 * Holds an immutable snapshot of a form made of sixteen text-field states, two drop-down states
 * and a submit flag. No instance is changed after construction: copyDefault builds a new one, and
 * copyDefault$default picks each value from either its arguments or the given instance, according
 * to a bitmask. A second constructor fills masked parameters with fresh default states. reset
 * derives a copy with trimmed text fields and validated drop-downs. isComplete is true only when
 * no field state reports an error. equals, hashCode and toString cover all nineteen values in
 * declaration order.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Two instances are equal, and hash alike, only when all nineteen values match. Every field is
 * final, so a state can serve as a key in hashed collections as long as its field states do not
 * change.
 */
public final class FiatAddressState {
    /**
     * First of the eighteen field states. None of them may be null: the main constructor and
     * copyDefault both check each one before use.
     */
    public final TextFormFieldState accountName;
    public final TextFormFieldState beneficiaryName;
    public final TextFormFieldState beneficiaryStreetAddress;
    public final TextFormFieldState beneficiaryCity;
    public final TextFormFieldState beneficiaryRegion;
    /**
     * One of the two drop-down fields. Drop-downs report errors through hasError and are refreshed
     * with validateRequired in reset, while text fields use isError and trim.
     */
    public final DropDownFormFieldState beneficiaryCountry;
    public final TextFormFieldState beneficiaryPostalCode;
    public final TextFormFieldState bankName;
    public final TextFormFieldState accountNumber;
    public final TextFormFieldState swiftBicCode;
    public final TextFormFieldState bankRoutingNumber;
    public final TextFormFieldState bankStreetAddress;
    public final TextFormFieldState bankCity;
    public final TextFormFieldState bankRegion;
    /**
     * Second drop-down. Its default in the bitmask constructor is built exactly like
     * beneficiaryCountry's, with 255 as the mask argument of DropDownFormFieldState.
     */
    public final DropDownFormFieldState bankCountry;
    public final TextFormFieldState bankPostalCode;
    public final TextFormFieldState reference;
    public final TextFormFieldState notes;
    /**
     * Stored as given. isComplete does not read it, so a state can be complete while submit is
     * disabled, and the reverse.
     */
    public final boolean isSubmitEnabled;

    /**
     * Rejects a null for any of the eighteen field states before assigning anything, and names the
     * failing parameter in the error. The boolean needs no check.
     */
    public FiatAddressState(TextFormFieldState accountName, TextFormFieldState beneficiaryName, TextFormFieldState beneficiaryStreetAddress, TextFormFieldState beneficiaryCity, TextFormFieldState beneficiaryRegion, DropDownFormFieldState beneficiaryCountry, TextFormFieldState beneficiaryPostalCode, TextFormFieldState bankName, TextFormFieldState accountNumber, TextFormFieldState swiftBicCode, TextFormFieldState bankRoutingNumber, TextFormFieldState bankStreetAddress, TextFormFieldState bankCity, TextFormFieldState bankRegion, DropDownFormFieldState bankCountry, TextFormFieldState bankPostalCode, TextFormFieldState reference, TextFormFieldState notes, boolean isSubmitEnabled) {
        Intrinsics.checkNotNullParameter(accountName, "accountName");
        Intrinsics.checkNotNullParameter(beneficiaryName, "beneficiaryName");
        Intrinsics.checkNotNullParameter(beneficiaryStreetAddress, "beneficiaryStreetAddress");
        Intrinsics.checkNotNullParameter(beneficiaryCity, "beneficiaryCity");
        Intrinsics.checkNotNullParameter(beneficiaryRegion, "beneficiaryRegion");
        Intrinsics.checkNotNullParameter(beneficiaryCountry, "beneficiaryCountry");
        Intrinsics.checkNotNullParameter(beneficiaryPostalCode, "beneficiaryPostalCode");
        Intrinsics.checkNotNullParameter(bankName, "bankName");
        Intrinsics.checkNotNullParameter(accountNumber, "accountNumber");
        Intrinsics.checkNotNullParameter(swiftBicCode, "swiftBicCode");
        Intrinsics.checkNotNullParameter(bankRoutingNumber, "bankRoutingNumber");
        Intrinsics.checkNotNullParameter(bankStreetAddress, "bankStreetAddress");
        Intrinsics.checkNotNullParameter(bankCity, "bankCity");
        Intrinsics.checkNotNullParameter(bankRegion, "bankRegion");
        Intrinsics.checkNotNullParameter(bankCountry, "bankCountry");
        Intrinsics.checkNotNullParameter(bankPostalCode, "bankPostalCode");
        Intrinsics.checkNotNullParameter(reference, "reference");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.accountName = accountName;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryStreetAddress = beneficiaryStreetAddress;
        this.beneficiaryCity = beneficiaryCity;
        this.beneficiaryRegion = beneficiaryRegion;
        this.beneficiaryCountry = beneficiaryCountry;
        this.beneficiaryPostalCode = beneficiaryPostalCode;
        this.bankName = bankName;
        this.accountNumber = accountNumber;
        this.swiftBicCode = swiftBicCode;
        this.bankRoutingNumber = bankRoutingNumber;
        this.bankStreetAddress = bankStreetAddress;
        this.bankCity = bankCity;
        this.bankRegion = bankRegion;
        this.bankCountry = bankCountry;
        this.bankPostalCode = bankPostalCode;
        this.reference = reference;
        this.notes = notes;
        this.isSubmitEnabled = isSubmitEnabled;
    }

    /**
     * Bit n of i, counting from 0, stands for the n-th parameter. A set bit discards the passed
     * value and uses a default; a clear bit keeps the argument. The trailing
     * DefaultConstructorMarker is not read.
     */
    public FiatAddressState(TextFormFieldState textFormFieldState, TextFormFieldState textFormFieldState2, TextFormFieldState textFormFieldState3, TextFormFieldState textFormFieldState4, TextFormFieldState textFormFieldState5, DropDownFormFieldState dropDownFormFieldState, TextFormFieldState textFormFieldState6, TextFormFieldState textFormFieldState7, TextFormFieldState textFormFieldState8, TextFormFieldState textFormFieldState9, TextFormFieldState textFormFieldState10, TextFormFieldState textFormFieldState11, TextFormFieldState textFormFieldState12, TextFormFieldState textFormFieldState13, DropDownFormFieldState dropDownFormFieldState2, TextFormFieldState textFormFieldState14, TextFormFieldState textFormFieldState15, TextFormFieldState textFormFieldState16, boolean z, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // Example: i = 5 sets bits 0 and 2, so accountName and beneficiaryStreetAddress get fresh
        // defaults and every other argument is kept. Bit 18 (262144) forces isSubmitEnabled to
        // false. Text defaults are built with 13 for accountName, beneficiaryRegion,
        // beneficiaryPostalCode, swiftBicCode, bankRoutingNumber, bankRegion, bankPostalCode and
        // notes, and with 15 for the other eight text fields. Each set bit creates its own new
        // default object, so no two states share a default.
        this((i & 1) != 0 ? new TextFormFieldState(null, false, false, null, 13, null) : textFormFieldState, (i & 2) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : textFormFieldState2, (i & 4) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : textFormFieldState3, (i & 8) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : textFormFieldState4, (i & 16) != 0 ? new TextFormFieldState(null, false, false, null, 13, null) : textFormFieldState5, (i & 32) != 0 ? new DropDownFormFieldState(null, null, null, false, false, false, false, null, 255, null) : dropDownFormFieldState, (i & 64) != 0 ? new TextFormFieldState(null, false, false, null, 13, null) : textFormFieldState6, (i & 128) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : textFormFieldState7, (i & 256) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : textFormFieldState8, (i & 512) != 0 ? new TextFormFieldState(null, false, false, null, 13, null) : textFormFieldState9, (i & 1024) != 0 ? new TextFormFieldState(null, false, false, null, 13, null) : textFormFieldState10, (i & 2048) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : textFormFieldState11, (i & 4096) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : textFormFieldState12, (i & 8192) != 0 ? new TextFormFieldState(null, false, false, null, 13, null) : textFormFieldState13, (i & 16384) != 0 ? new DropDownFormFieldState(null, null, null, false, false, false, false, null, 255, null) : dropDownFormFieldState2, (i & 32768) != 0 ? new TextFormFieldState(null, false, false, null, 13, null) : textFormFieldState14, (i & 65536) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : textFormFieldState15, (i & 131072) != 0 ? new TextFormFieldState(null, false, false, null, 13, null) : textFormFieldState16, (i & 262144) == 0 ? z : false);
    }

    /**
     * True only when none of the eighteen field states reports an error; a single error, such as
     * on notes alone, makes it false. It reads each field's error flag as stored and calls neither
     * trim nor validateRequired. The submit flag plays no part.
     */
    public final boolean isComplete() {
        return (this.accountName.isError() || this.beneficiaryName.isError() || this.beneficiaryStreetAddress.isError() || this.beneficiaryCity.isError() || this.beneficiaryRegion.isError() || this.beneficiaryCountry.hasError() || this.beneficiaryPostalCode.isError() || this.bankName.isError() || this.accountNumber.isError() || this.swiftBicCode.isError() || this.bankRoutingNumber.isError() || this.bankStreetAddress.isError() || this.bankCity.isError() || this.bankRegion.isError() || this.bankCountry.hasError() || this.bankPostalCode.isError() || this.reference.isError() || this.notes.isError()) ? false : true;
    }

    /**
     * Supports omitted arguments: each set bit in i takes the value from fiatAddressState instead
     * of the matching argument. Bits follow declaration order, from bit 0 for accountName through
     * bit 17 for notes, and bit 18 covers isSubmitEnabled. Example: i = 1 + 256 = 257 keeps
     * accountName and accountNumber from fiatAddressState and takes the other seventeen values
     * from the arguments. The trailing obj is not read.
     */
    public static FiatAddressState copyDefault$default(FiatAddressState fiatAddressState, TextFormFieldState textFormFieldState, TextFormFieldState textFormFieldState2, TextFormFieldState textFormFieldState3, TextFormFieldState textFormFieldState4, TextFormFieldState textFormFieldState5, DropDownFormFieldState dropDownFormFieldState, TextFormFieldState textFormFieldState6, TextFormFieldState textFormFieldState7, TextFormFieldState textFormFieldState8, TextFormFieldState textFormFieldState9, TextFormFieldState textFormFieldState10, TextFormFieldState textFormFieldState11, TextFormFieldState textFormFieldState12, TextFormFieldState textFormFieldState13, DropDownFormFieldState dropDownFormFieldState2, TextFormFieldState textFormFieldState14, TextFormFieldState textFormFieldState15, TextFormFieldState textFormFieldState16, boolean z, int i, Object obj) {
        TextFormFieldState textFormFieldState17;
        TextFormFieldState textFormFieldState18;
        TextFormFieldState textFormFieldState19;
        TextFormFieldState textFormFieldState20;
        TextFormFieldState textFormFieldState21;
        DropDownFormFieldState dropDownFormFieldState3;
        TextFormFieldState textFormFieldState22;
        TextFormFieldState textFormFieldState23;
        TextFormFieldState textFormFieldState24;
        TextFormFieldState textFormFieldState25;
        TextFormFieldState textFormFieldState26;
        TextFormFieldState textFormFieldState27;
        TextFormFieldState textFormFieldState28;
        TextFormFieldState textFormFieldState29;
        DropDownFormFieldState dropDownFormFieldState4;
        TextFormFieldState textFormFieldState30;
        TextFormFieldState textFormFieldState31;
        TextFormFieldState textFormFieldState32;
        boolean z2;
        // Bit 0, value 1, selects accountName; each later check doubles the mask, ending at 262144
        // for the flag.
        if ((i & 1) != 0) {
            textFormFieldState17 = fiatAddressState.accountName;
        } else {
            textFormFieldState17 = textFormFieldState;
        }
        if ((i & 2) != 0) {
            textFormFieldState18 = fiatAddressState.beneficiaryName;
        } else {
            textFormFieldState18 = textFormFieldState2;
        }
        if ((i & 4) != 0) {
            textFormFieldState19 = fiatAddressState.beneficiaryStreetAddress;
        } else {
            textFormFieldState19 = textFormFieldState3;
        }
        if ((i & 8) != 0) {
            textFormFieldState20 = fiatAddressState.beneficiaryCity;
        } else {
            textFormFieldState20 = textFormFieldState4;
        }
        if ((i & 16) != 0) {
            textFormFieldState21 = fiatAddressState.beneficiaryRegion;
        } else {
            textFormFieldState21 = textFormFieldState5;
        }
        if ((i & 32) != 0) {
            dropDownFormFieldState3 = fiatAddressState.beneficiaryCountry;
        } else {
            dropDownFormFieldState3 = dropDownFormFieldState;
        }
        if ((i & 64) != 0) {
            textFormFieldState22 = fiatAddressState.beneficiaryPostalCode;
        } else {
            textFormFieldState22 = textFormFieldState6;
        }
        if ((i & 128) != 0) {
            textFormFieldState23 = fiatAddressState.bankName;
        } else {
            textFormFieldState23 = textFormFieldState7;
        }
        if ((i & 256) != 0) {
            textFormFieldState24 = fiatAddressState.accountNumber;
        } else {
            textFormFieldState24 = textFormFieldState8;
        }
        if ((i & 512) != 0) {
            textFormFieldState25 = fiatAddressState.swiftBicCode;
        } else {
            textFormFieldState25 = textFormFieldState9;
        }
        if ((i & 1024) != 0) {
            textFormFieldState26 = fiatAddressState.bankRoutingNumber;
        } else {
            textFormFieldState26 = textFormFieldState10;
        }
        if ((i & 2048) != 0) {
            textFormFieldState27 = fiatAddressState.bankStreetAddress;
        } else {
            textFormFieldState27 = textFormFieldState11;
        }
        if ((i & 4096) != 0) {
            textFormFieldState28 = fiatAddressState.bankCity;
        } else {
            textFormFieldState28 = textFormFieldState12;
        }
        if ((i & 8192) != 0) {
            textFormFieldState29 = fiatAddressState.bankRegion;
        } else {
            textFormFieldState29 = textFormFieldState13;
        }
        if ((i & 16384) != 0) {
            dropDownFormFieldState4 = fiatAddressState.bankCountry;
        } else {
            dropDownFormFieldState4 = dropDownFormFieldState2;
        }
        if ((i & 32768) != 0) {
            textFormFieldState30 = fiatAddressState.bankPostalCode;
        } else {
            textFormFieldState30 = textFormFieldState14;
        }
        if ((i & 65536) != 0) {
            textFormFieldState31 = fiatAddressState.reference;
        } else {
            textFormFieldState31 = textFormFieldState15;
        }
        if ((i & 131072) != 0) {
            textFormFieldState32 = fiatAddressState.notes;
        } else {
            textFormFieldState32 = textFormFieldState16;
        }
        // Bit 18. reset passes only this bit, so its result keeps this instance's flag and takes
        // every field from the arguments.
        if ((i & 262144) != 0) {
            z2 = fiatAddressState.isSubmitEnabled;
        } else {
            z2 = z;
        }
        // The chosen values still pass copyDefault's null checks, so a null argument whose bit is
        // clear throws there.
        return fiatAddressState.copyDefault(textFormFieldState17, textFormFieldState18, textFormFieldState19, textFormFieldState20, textFormFieldState21, dropDownFormFieldState3, textFormFieldState22, textFormFieldState23, textFormFieldState24, textFormFieldState25, textFormFieldState26, textFormFieldState27, textFormFieldState28, textFormFieldState29, dropDownFormFieldState4, textFormFieldState30, textFormFieldState31, textFormFieldState32, z2);
    }

    /**
     * Builds a new state from the given values and leaves this one untouched. The null checks name
     * the field, so a failure reports "bankCity" rather than the positional parameter name.
     */
    public final FiatAddressState copyDefault(TextFormFieldState textFormFieldState, TextFormFieldState textFormFieldState2, TextFormFieldState textFormFieldState3, TextFormFieldState textFormFieldState4, TextFormFieldState textFormFieldState5, DropDownFormFieldState dropDownFormFieldState, TextFormFieldState textFormFieldState6, TextFormFieldState textFormFieldState7, TextFormFieldState textFormFieldState8, TextFormFieldState textFormFieldState9, TextFormFieldState textFormFieldState10, TextFormFieldState textFormFieldState11, TextFormFieldState textFormFieldState12, TextFormFieldState textFormFieldState13, DropDownFormFieldState dropDownFormFieldState2, TextFormFieldState textFormFieldState14, TextFormFieldState textFormFieldState15, TextFormFieldState textFormFieldState16, boolean z) {
        Intrinsics.checkNotNullParameter(textFormFieldState, "accountName");
        Intrinsics.checkNotNullParameter(textFormFieldState2, "beneficiaryName");
        Intrinsics.checkNotNullParameter(textFormFieldState3, "beneficiaryStreetAddress");
        Intrinsics.checkNotNullParameter(textFormFieldState4, "beneficiaryCity");
        Intrinsics.checkNotNullParameter(textFormFieldState5, "beneficiaryRegion");
        Intrinsics.checkNotNullParameter(dropDownFormFieldState, "beneficiaryCountry");
        Intrinsics.checkNotNullParameter(textFormFieldState6, "beneficiaryPostalCode");
        Intrinsics.checkNotNullParameter(textFormFieldState7, "bankName");
        Intrinsics.checkNotNullParameter(textFormFieldState8, "accountNumber");
        Intrinsics.checkNotNullParameter(textFormFieldState9, "swiftBicCode");
        Intrinsics.checkNotNullParameter(textFormFieldState10, "bankRoutingNumber");
        Intrinsics.checkNotNullParameter(textFormFieldState11, "bankStreetAddress");
        Intrinsics.checkNotNullParameter(textFormFieldState12, "bankCity");
        Intrinsics.checkNotNullParameter(textFormFieldState13, "bankRegion");
        Intrinsics.checkNotNullParameter(dropDownFormFieldState2, "bankCountry");
        Intrinsics.checkNotNullParameter(textFormFieldState14, "bankPostalCode");
        Intrinsics.checkNotNullParameter(textFormFieldState15, "reference");
        Intrinsics.checkNotNullParameter(textFormFieldState16, "notes");
        // The constructor repeats the same checks, so a state built here and one built directly
        // reject exactly the same input.
        return new FiatAddressState(textFormFieldState, textFormFieldState2, textFormFieldState3, textFormFieldState4, textFormFieldState5, dropDownFormFieldState, textFormFieldState6, textFormFieldState7, textFormFieldState8, textFormFieldState9, textFormFieldState10, textFormFieldState11, textFormFieldState12, textFormFieldState13, dropDownFormFieldState2, textFormFieldState14, textFormFieldState15, textFormFieldState16, z);
    }

    /**
     * Getters return the stored field state itself, the same object that any copy keeping that
     * field also holds.
     */
    public final TextFormFieldState getAccountName() {
        return this.accountName;
    }

    public final TextFormFieldState getAccountNumber() {
        return this.accountNumber;
    }

    /**
     * Equality covers all 18 field states, compared through Intrinsics.areEqual, plus the submit flag. It must
     * stay in step with hashCode: a field compared here but left out of the hash, or the reverse,
     * breaks hashed collections.
     */
    public boolean equals(Object obj) {
        // The same reference is equal without comparing any field.
        if (this == obj) {
            return true;
        }
        // Any other type, null included, is unequal.
        if (!(obj instanceof FiatAddressState)) {
            return false;
        }
        FiatAddressState fiatAddressState = (FiatAddressState) obj;
        // Fields are compared in declaration order, and the first difference stops the chain. The
        // flag is a primitive, so it is compared with != rather than areEqual.
        if (!Intrinsics.areEqual(this.accountName, fiatAddressState.accountName) || !Intrinsics.areEqual(this.beneficiaryName, fiatAddressState.beneficiaryName) || !Intrinsics.areEqual(this.beneficiaryStreetAddress, fiatAddressState.beneficiaryStreetAddress) || !Intrinsics.areEqual(this.beneficiaryCity, fiatAddressState.beneficiaryCity) || !Intrinsics.areEqual(this.beneficiaryRegion, fiatAddressState.beneficiaryRegion) || !Intrinsics.areEqual(this.beneficiaryCountry, fiatAddressState.beneficiaryCountry) || !Intrinsics.areEqual(this.beneficiaryPostalCode, fiatAddressState.beneficiaryPostalCode) || !Intrinsics.areEqual(this.bankName, fiatAddressState.bankName) || !Intrinsics.areEqual(this.accountNumber, fiatAddressState.accountNumber) || !Intrinsics.areEqual(this.swiftBicCode, fiatAddressState.swiftBicCode) || !Intrinsics.areEqual(this.bankRoutingNumber, fiatAddressState.bankRoutingNumber) || !Intrinsics.areEqual(this.bankStreetAddress, fiatAddressState.bankStreetAddress) || !Intrinsics.areEqual(this.bankCity, fiatAddressState.bankCity) || !Intrinsics.areEqual(this.bankRegion, fiatAddressState.bankRegion) || !Intrinsics.areEqual(this.bankCountry, fiatAddressState.bankCountry) || !Intrinsics.areEqual(this.bankPostalCode, fiatAddressState.bankPostalCode) || !Intrinsics.areEqual(this.reference, fiatAddressState.reference) || !Intrinsics.areEqual(this.notes, fiatAddressState.notes) || this.isSubmitEnabled != fiatAddressState.isSubmitEnabled) {
            return false;
        }
        return true;
    }

    public final TextFormFieldState getBankCity() {
        return this.bankCity;
    }

    public final DropDownFormFieldState getBankCountry() {
        return this.bankCountry;
    }

    public final TextFormFieldState getBankName() {
        return this.bankName;
    }

    /**
     * Folds the values as h = h * 31 + next, starting from accountName's hash. For example, two
     * values hashing to 2 and 3 give 2 * 31 + 3 = 65. The int arithmetic wraps silently on
     * overflow. Boolean.hashCode gives 1231 for true and 1237 for false. No field is null-checked
     * here; the constructor's checks guarantee non-null values.
     */
    public int hashCode() {
        return (((((((((((((((((((((((((((((((((((this.accountName.hashCode() * 31) + this.beneficiaryName.hashCode()) * 31) + this.beneficiaryStreetAddress.hashCode()) * 31) + this.beneficiaryCity.hashCode()) * 31) + this.beneficiaryRegion.hashCode()) * 31) + this.beneficiaryCountry.hashCode()) * 31) + this.beneficiaryPostalCode.hashCode()) * 31) + this.bankName.hashCode()) * 31) + this.accountNumber.hashCode()) * 31) + this.swiftBicCode.hashCode()) * 31) + this.bankRoutingNumber.hashCode()) * 31) + this.bankStreetAddress.hashCode()) * 31) + this.bankCity.hashCode()) * 31) + this.bankRegion.hashCode()) * 31) + this.bankCountry.hashCode()) * 31) + this.bankPostalCode.hashCode()) * 31) + this.reference.hashCode()) * 31) + this.notes.hashCode()) * 31) + Boolean.hashCode(this.isSubmitEnabled);
    }

    public final TextFormFieldState getBankPostalCode() {
        return this.bankPostalCode;
    }

    public final TextFormFieldState getBankRegion() {
        return this.bankRegion;
    }

    public final TextFormFieldState getBankRoutingNumber() {
        return this.bankRoutingNumber;
    }

    public final TextFormFieldState getBankStreetAddress() {
        return this.bankStreetAddress;
    }

    public final TextFormFieldState getBeneficiaryCity() {
        return this.beneficiaryCity;
    }

    public final DropDownFormFieldState getBeneficiaryCountry() {
        return this.beneficiaryCountry;
    }

    public final TextFormFieldState getBeneficiaryName() {
        return this.beneficiaryName;
    }

    public final TextFormFieldState getBeneficiaryPostalCode() {
        return this.beneficiaryPostalCode;
    }

    public final TextFormFieldState getBeneficiaryRegion() {
        return this.beneficiaryRegion;
    }

    public final TextFormFieldState getBeneficiaryStreetAddress() {
        return this.beneficiaryStreetAddress;
    }

    public final TextFormFieldState getNotes() {
        return this.notes;
    }

    public final TextFormFieldState getReference() {
        return this.reference;
    }

    /**
     * Builds a single line under the label AddFiatAddressState that lists every field in
     * declaration order, each field state rendered by its own toString.
     */
    public String toString() {
        TextFormFieldState textFormFieldState = this.accountName;
        TextFormFieldState textFormFieldState2 = this.beneficiaryName;
        TextFormFieldState textFormFieldState3 = this.beneficiaryStreetAddress;
        TextFormFieldState textFormFieldState4 = this.beneficiaryCity;
        TextFormFieldState textFormFieldState5 = this.beneficiaryRegion;
        DropDownFormFieldState dropDownFormFieldState = this.beneficiaryCountry;
        TextFormFieldState textFormFieldState6 = this.beneficiaryPostalCode;
        TextFormFieldState textFormFieldState7 = this.bankName;
        TextFormFieldState textFormFieldState8 = this.accountNumber;
        TextFormFieldState textFormFieldState9 = this.swiftBicCode;
        TextFormFieldState textFormFieldState10 = this.bankRoutingNumber;
        TextFormFieldState textFormFieldState11 = this.bankStreetAddress;
        TextFormFieldState textFormFieldState12 = this.bankCity;
        TextFormFieldState textFormFieldState13 = this.bankRegion;
        DropDownFormFieldState dropDownFormFieldState2 = this.bankCountry;
        TextFormFieldState textFormFieldState14 = this.bankPostalCode;
        TextFormFieldState textFormFieldState15 = this.reference;
        TextFormFieldState textFormFieldState16 = this.notes;
        boolean z = this.isSubmitEnabled;
        return "AddFiatAddressState(accountName=" + textFormFieldState + ", beneficiaryName=" + textFormFieldState2 + ", beneficiaryStreetAddress=" + textFormFieldState3 + ", beneficiaryCity=" + textFormFieldState4 + ", beneficiaryRegion=" + textFormFieldState5 + ", beneficiaryCountry=" + dropDownFormFieldState + ", beneficiaryPostalCode=" + textFormFieldState6 + ", bankName=" + textFormFieldState7 + ", accountNumber=" + textFormFieldState8 + ", swiftBicCode=" + textFormFieldState9 + ", bankRoutingNumber=" + textFormFieldState10 + ", bankStreetAddress=" + textFormFieldState11 + ", bankCity=" + textFormFieldState12 + ", bankRegion=" + textFormFieldState13 + ", bankCountry=" + dropDownFormFieldState2 + ", bankPostalCode=" + textFormFieldState14 + ", reference=" + textFormFieldState15 + ", notes=" + textFormFieldState16 + ", isSubmitEnabled=" + z + ")";
    }

    public final TextFormFieldState getSwiftBicCode() {
        return this.swiftBicCode;
    }

    /**
     * Returns the stored flag only; it is not derived from isComplete or from any field state.
     */
    public final boolean isSubmitEnabled() {
        return this.isSubmitEnabled;
    }

    /**
     * Returns a new state and leaves this one as it is, so callers must keep the returned value.
     * All eighteen replacement values are computed first, in declaration order, and only then
     * handed through copyDefault$default to copyDefault, whose null checks reject a null result
     * from any of them.
     */
    public final FiatAddressState reset() {
        // Mask 262144 sets only bit 18. All 18 cleared field states are therefore taken as passed,
        // while isSubmitEnabled is copied from this instance, and the false before the mask is
        // ignored. Text fields go through trim(); the two country drop-downs go through
        // validateRequired() instead.
        return copyDefault$default(this, this.accountName.trim(), this.beneficiaryName.trim(), this.beneficiaryStreetAddress.trim(), this.beneficiaryCity.trim(), this.beneficiaryRegion.trim(), this.beneficiaryCountry.validateRequired(), this.beneficiaryPostalCode.trim(), this.bankName.trim(), this.accountNumber.trim(), this.swiftBicCode.trim(), this.bankRoutingNumber.trim(), this.bankStreetAddress.trim(), this.bankCity.trim(), this.bankRegion.trim(), this.bankCountry.validateRequired(), this.bankPostalCode.trim(), this.reference.trim(), this.notes.trim(), false, 262144, (Object) null);
    }
}
