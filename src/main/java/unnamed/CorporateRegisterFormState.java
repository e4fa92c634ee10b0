/*
 * Holds an immutable snapshot of eight registration form fields: six text fields and two country
 * pickers, each kept as its own state object. Every construction path rejects null fields, so the
 * getters never return null. Both the mask constructor and copy$default take one bit per field in
 * parameter order, from company as 1 up to additionalInfo as 128. The constructor fills set bits
 * with fresh empty states, while copy$default keeps the current value for set bits. equals,
 * hashCode and toString all cover the eight fields in the same order.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CorporateRegisterFormState {
    public static final int $stable;
    public final TextFormFieldState additionalInfo;
    public final TextFormFieldState company;
    public final CountryPickerState countryOfIncorporation;
    public final TextFormFieldState email;
    public final TextFormFieldState firstName;
    public final TextFormFieldState lastName;
    public final CountryPickerState phoneCountryCode;
    public final TextFormFieldState phoneNumber;

    static {
        int textFieldStable = TextFormFieldState.$stable;
        int countryPickerStable = CountryPickerState.$stable;
        // The expression reduces to TextFormFieldState.$stable | CountryPickerState.$stable,
        // because repeating an operand does not change a bitwise OR.
        $stable = textFieldStable | (countryPickerStable | (textFieldStable | countryPickerStable | textFieldStable) | textFieldStable | textFieldStable);
    }

    /**
     * Intrinsics.checkNotNullParameter throws on a null argument and names the parameter, and all
     * eight checks run before any field is assigned.
     */
    public CorporateRegisterFormState(TextFormFieldState company, TextFormFieldState firstName, TextFormFieldState lastName, CountryPickerState countryOfIncorporation, TextFormFieldState email, CountryPickerState phoneCountryCode, TextFormFieldState phoneNumber, TextFormFieldState additionalInfo) {
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(countryOfIncorporation, "countryOfIncorporation");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneCountryCode, "phoneCountryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        this.company = company;
        this.firstName = firstName;
        this.lastName = lastName;
        this.countryOfIncorporation = countryOfIncorporation;
        this.email = email;
        this.phoneCountryCode = phoneCountryCode;
        this.phoneNumber = phoneNumber;
        this.additionalInfo = additionalInfo;
    }

    public CorporateRegisterFormState(TextFormFieldState company, TextFormFieldState firstName, TextFormFieldState lastName, CountryPickerState countryOfIncorporation, TextFormFieldState email, CountryPickerState phoneCountryCode, TextFormFieldState phoneNumber, TextFormFieldState additionalInfo, int mask, DefaultConstructorMarker marker) {
        // Example: mask 9 (1 | 8) replaces company and countryOfIncorporation with newly built
        // empty states and keeps the other six arguments as given. The trailing marker argument is
        // not read.
        this((mask & 1) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : company, (mask & 2) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : firstName, (mask & 4) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : lastName, (mask & 8) != 0 ? new CountryPickerState(null, null, null, false, false, false, null, 127, null) : countryOfIncorporation, (mask & 16) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : email, (mask & 32) != 0 ? new CountryPickerState(null, null, null, false, false, false, null, 127, null) : phoneCountryCode, (mask & 64) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : phoneNumber, (mask & 128) != 0 ? new TextFormFieldState(null, false, false, null, 15, null) : additionalInfo);
    }

    public static CorporateRegisterFormState copy$default(CorporateRegisterFormState state, TextFormFieldState company, TextFormFieldState firstName, TextFormFieldState lastName, CountryPickerState countryOfIncorporation, TextFormFieldState email, CountryPickerState phoneCountryCode, TextFormFieldState phoneNumber, TextFormFieldState additionalInfo, int mask, Object obj) {
        // Each set bit keeps the receiver's current field instead of the argument. For example,
        // mask 254 sets every bit except 1, so only company comes from the arguments and the other
        // seven fields are carried over.
        return state.copy((mask & 1) != 0 ? state.company : company, (mask & 2) != 0 ? state.firstName : firstName, (mask & 4) != 0 ? state.lastName : lastName, (mask & 8) != 0 ? state.countryOfIncorporation : countryOfIncorporation, (mask & 16) != 0 ? state.email : email, (mask & 32) != 0 ? state.phoneCountryCode : phoneCountryCode, (mask & 64) != 0 ? state.phoneNumber : phoneNumber, (mask & 128) != 0 ? state.additionalInfo : additionalInfo);
    }

    /**
     * Builds a new instance and leaves the receiver unchanged. It repeats the null checks because
     * it can be called directly, not only through copy$default.
     */
    public final CorporateRegisterFormState copy(TextFormFieldState company, TextFormFieldState firstName, TextFormFieldState lastName, CountryPickerState countryOfIncorporation, TextFormFieldState email, CountryPickerState phoneCountryCode, TextFormFieldState phoneNumber, TextFormFieldState additionalInfo) {
        Intrinsics.checkNotNullParameter(company, "company");
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(countryOfIncorporation, "countryOfIncorporation");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(phoneCountryCode, "phoneCountryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(additionalInfo, "additionalInfo");
        return new CorporateRegisterFormState(company, firstName, lastName, countryOfIncorporation, email, phoneCountryCode, phoneNumber, additionalInfo);
    }

    public final TextFormFieldState getAdditionalInfo() {
        return this.additionalInfo;
    }

    public final TextFormFieldState getCompany() {
        return this.company;
    }

    public final CountryPickerState getCountryOfIncorporation() {
        return this.countryOfIncorporation;
    }

    /**
     * Compares the fields in declaration order and returns false at the first mismatch.
     * Intrinsics.areEqual delegates to equals on the field states.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CorporateRegisterFormState)) {
            return false;
        }
        CorporateRegisterFormState state = (CorporateRegisterFormState) other;
        if (!Intrinsics.areEqual(this.company, state.company)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.firstName, state.firstName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastName, state.lastName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryOfIncorporation, state.countryOfIncorporation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.email, state.email)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneCountryCode, state.phoneCountryCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.phoneNumber, state.phoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.additionalInfo, state.additionalInfo)) {
            return false;
        }
        return true;
    }

    public final TextFormFieldState getEmail() {
        return this.email;
    }

    public final TextFormFieldState getFirstName() {
        return this.firstName;
    }

    public final TextFormFieldState getLastName() {
        return this.lastName;
    }

    public final CountryPickerState getPhoneCountryCode() {
        return this.phoneCountryCode;
    }

    public final TextFormFieldState getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public int hashCode() {
        // Folds the eight field hashes with a multiplier of 31, in the same order equals compares
        // them, so equal states produce equal hashes. No null guard is needed because the
        // constructor rejects nulls.
        return (((((((((((((this.company.hashCode() * 31) + this.firstName.hashCode()) * 31) + this.lastName.hashCode()) * 31) + this.countryOfIncorporation.hashCode()) * 31) + this.email.hashCode()) * 31) + this.phoneCountryCode.hashCode()) * 31) + this.phoneNumber.hashCode()) * 31) + this.additionalInfo.hashCode();
    }

    @Override
    public String toString() {
        // Lists every field in constructor order, using each state's own toString.
        return "CorporateRegisterFormState(company=" + this.company + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", countryOfIncorporation=" + this.countryOfIncorporation + ", email=" + this.email + ", phoneCountryCode=" + this.phoneCountryCode + ", phoneNumber=" + this.phoneNumber + ", additionalInfo=" + this.additionalInfo + ")";
    }
}
