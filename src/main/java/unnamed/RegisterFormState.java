/*
 * Holds one snapshot of a registration form: a state object for each input, whether a confirmation
 * code is required, and details of where that code was sent. Instances never change; copy builds a
 * new one. copy$default and the mask constructor let callers supply only some values, where a set
 * bit in the mask selects the default or the kept value for that parameter. equals, hashCode and
 * toString cover all twelve fields in declaration order.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterFormState {
    public final TextFieldState firstName;
    public final TextFieldState lastName;
    public final TextFieldState email;
    public final DateFieldState dateOfBirth;
    public final CountryPickerState country;
    public final CountryPickerState phoneCountryCode;
    public final TextFieldState phoneNumber;
    public final TextFieldState password;
    public final TextFieldState confirmPassword;
    /**
     * The one primitive field: it cannot be null, defaults to false in the mask constructor, and
     * is compared with == in equals.
     */
    public final boolean isConfirmationRequired;
    public final TextFieldState confirmationCode;
    public final CodeDeliveryDetails codeDeliveryDetails;

    /**
     * Every reference parameter is checked before any field is assigned, so a null argument throws
     * and no instance is created.
     */
    public RegisterFormState(TextFieldState firstName, TextFieldState lastName, TextFieldState email, DateFieldState dateOfBirth, CountryPickerState country, CountryPickerState phoneCountryCode, TextFieldState phoneNumber, TextFieldState password, TextFieldState confirmPassword, boolean isConfirmationRequired, TextFieldState confirmationCode, CodeDeliveryDetails codeDeliveryDetails) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(phoneCountryCode, "phoneCountryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(confirmationCode, "confirmationCode");
        Intrinsics.checkNotNullParameter(codeDeliveryDetails, "codeDeliveryDetails");
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.dateOfBirth = dateOfBirth;
        this.country = country;
        this.phoneCountryCode = phoneCountryCode;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.confirmPassword = confirmPassword;
        this.isConfirmationRequired = isConfirmationRequired;
        this.confirmationCode = confirmationCode;
        this.codeDeliveryDetails = codeDeliveryDetails;
    }

    /**
     * Bit n of mask, counting from 0 at firstName, replaces parameter n with a default. Bits 0 to
     * 8 and bit 10 build new state objects from null and false values, bit 9 gives false, and bit
     * 11 gives a CodeDeliveryDetails filled with "Unknown". Mask 513 (1 + 512) defaults firstName
     * and isConfirmationRequired and takes the rest from the arguments. An argument whose bit is
     * set is ignored and may be null. The trailing 15, 31 and 127 each set one bit for the four,
     * five and seven arguments before them.
     */
    public RegisterFormState(TextFieldState firstName, TextFieldState lastName, TextFieldState email, DateFieldState dateOfBirth, CountryPickerState country, CountryPickerState phoneCountryCode, TextFieldState phoneNumber, TextFieldState password, TextFieldState confirmPassword, boolean isConfirmationRequired, TextFieldState confirmationCode, CodeDeliveryDetails codeDeliveryDetails, int mask, DefaultConstructorMarker marker) {
        // Delegates to the checking constructor, so the chosen values pass the same null checks.
        this((mask & 1) != 0 ? new TextFieldState(null, false, false, null, 15, null) : firstName,
                (mask & 2) != 0 ? new TextFieldState(null, false, false, null, 15, null) : lastName,
                (mask & 4) != 0 ? new TextFieldState(null, false, false, null, 15, null) : email,
                (mask & 8) != 0 ? new DateFieldState(null, false, false, false, null, 31, null) : dateOfBirth,
                (mask & 16) != 0 ? new CountryPickerState(null, null, null, false, false, false, null, 127, null) : country,
                (mask & 32) != 0 ? new CountryPickerState(null, null, null, false, false, false, null, 127, null) : phoneCountryCode,
                (mask & 64) != 0 ? new TextFieldState(null, false, false, null, 15, null) : phoneNumber,
                (mask & 128) != 0 ? new TextFieldState(null, false, false, null, 15, null) : password,
                (mask & 256) != 0 ? new TextFieldState(null, false, false, null, 15, null) : confirmPassword,
                (mask & 512) != 0 ? false : isConfirmationRequired,
                (mask & 1024) != 0 ? new TextFieldState(null, false, false, null, 15, null) : confirmationCode,
                (mask & 2048) != 0 ? new CodeDeliveryDetails("Unknown", "Unknown", "Unknown") : codeDeliveryDetails);
    }

    /**
     * Here a set bit keeps the value from state and a clear bit takes the argument, the reverse of
     * the constructor's sense. Mask 2047 keeps the first eleven fields and replaces only
     * codeDeliveryDetails. Arguments whose bits are set are ignored and may be null.
     */
    public static RegisterFormState copy$default(RegisterFormState state, TextFieldState firstName, TextFieldState lastName, TextFieldState email, DateFieldState dateOfBirth, CountryPickerState country, CountryPickerState phoneCountryCode, TextFieldState phoneNumber, TextFieldState password, TextFieldState confirmPassword, boolean isConfirmationRequired, TextFieldState confirmationCode, CodeDeliveryDetails codeDeliveryDetails, int mask, Object marker) {
        return state.copy((mask & 1) != 0 ? state.firstName : firstName,
                (mask & 2) != 0 ? state.lastName : lastName,
                (mask & 4) != 0 ? state.email : email,
                (mask & 8) != 0 ? state.dateOfBirth : dateOfBirth,
                (mask & 16) != 0 ? state.country : country,
                (mask & 32) != 0 ? state.phoneCountryCode : phoneCountryCode,
                (mask & 64) != 0 ? state.phoneNumber : phoneNumber,
                (mask & 128) != 0 ? state.password : password,
                (mask & 256) != 0 ? state.confirmPassword : confirmPassword,
                (mask & 512) != 0 ? state.isConfirmationRequired : isConfirmationRequired,
                (mask & 1024) != 0 ? state.confirmationCode : confirmationCode,
                (mask & 2048) != 0 ? state.codeDeliveryDetails : codeDeliveryDetails);
    }

    /**
     * Returns a new instance and never alters this one. Values kept through copy$default are the
     * same objects as in the original, and the checks here match the constructor's.
     */
    public final RegisterFormState copy(TextFieldState firstName, TextFieldState lastName, TextFieldState email, DateFieldState dateOfBirth, CountryPickerState country, CountryPickerState phoneCountryCode, TextFieldState phoneNumber, TextFieldState password, TextFieldState confirmPassword, boolean isConfirmationRequired, TextFieldState confirmationCode, CodeDeliveryDetails codeDeliveryDetails) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(phoneCountryCode, "phoneCountryCode");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(confirmPassword, "confirmPassword");
        Intrinsics.checkNotNullParameter(confirmationCode, "confirmationCode");
        Intrinsics.checkNotNullParameter(codeDeliveryDetails, "codeDeliveryDetails");
        return new RegisterFormState(firstName, lastName, email, dateOfBirth, country, phoneCountryCode, phoneNumber, password, confirmPassword, isConfirmationRequired, confirmationCode, codeDeliveryDetails);
    }

    public final CodeDeliveryDetails getCodeDeliveryDetails() {
        return this.codeDeliveryDetails;
    }

    public final TextFieldState getConfirmPassword() {
        return this.confirmPassword;
    }

    public final TextFieldState getConfirmationCode() {
        return this.confirmationCode;
    }

    /**
     * Compares all twelve fields pairwise, the boolean with == and the rest through
     * Intrinsics.areEqual. Null or an object of any other class is unequal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegisterFormState)) {
            return false;
        }
        RegisterFormState registerFormState = (RegisterFormState) other;
        return Intrinsics.areEqual(this.firstName, registerFormState.firstName) && Intrinsics.areEqual(this.lastName, registerFormState.lastName) && Intrinsics.areEqual(this.email, registerFormState.email) && Intrinsics.areEqual(this.dateOfBirth, registerFormState.dateOfBirth) && Intrinsics.areEqual(this.country, registerFormState.country) && Intrinsics.areEqual(this.phoneCountryCode, registerFormState.phoneCountryCode) && Intrinsics.areEqual(this.phoneNumber, registerFormState.phoneNumber) && Intrinsics.areEqual(this.password, registerFormState.password) && Intrinsics.areEqual(this.confirmPassword, registerFormState.confirmPassword) && this.isConfirmationRequired == registerFormState.isConfirmationRequired && Intrinsics.areEqual(this.confirmationCode, registerFormState.confirmationCode) && Intrinsics.areEqual(this.codeDeliveryDetails, registerFormState.codeDeliveryDetails);
    }

    public final CountryPickerState getCountry() {
        return this.country;
    }

    public final DateFieldState getDateOfBirth() {
        return this.dateOfBirth;
    }

    public final TextFieldState getEmail() {
        return this.email;
    }

    @Override
    public int hashCode() {
        // Folds the field hashes in declaration order with multiplier 31, letting int overflow
        // wrap, so objects equal under equals hash alike.
        return ((((((((((this.firstName.hashCode() * 31 + this.lastName.hashCode()) * 31 + this.email.hashCode()) * 31 + this.dateOfBirth.hashCode()) * 31 + this.country.hashCode()) * 31 + this.phoneCountryCode.hashCode()) * 31 + this.phoneNumber.hashCode()) * 31 + this.password.hashCode()) * 31 + this.confirmPassword.hashCode()) * 31 + Boolean.hashCode(this.isConfirmationRequired)) * 31 + this.confirmationCode.hashCode()) * 31 + this.codeDeliveryDetails.hashCode();
    }

    public final TextFieldState getFirstName() {
        return this.firstName;
    }

    public final TextFieldState getLastName() {
        return this.lastName;
    }

    public final TextFieldState getPassword() {
        return this.password;
    }

    public final CountryPickerState getPhoneCountryCode() {
        return this.phoneCountryCode;
    }

    public final TextFieldState getPhoneNumber() {
        return this.phoneNumber;
    }

    public final boolean isConfirmationRequired() {
        return this.isConfirmationRequired;
    }

    @Override
    public String toString() {
        // Includes every field's own toString, password and confirmPassword among them, so the
        // text carries whatever those states print.
        return "RegisterFormState(firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", dateOfBirth=" + this.dateOfBirth + ", country=" + this.country + ", phoneCountryCode=" + this.phoneCountryCode + ", phoneNumber=" + this.phoneNumber + ", password=" + this.password + ", confirmPassword=" + this.confirmPassword + ", isConfirmationRequired=" + this.isConfirmationRequired + ", confirmationCode=" + this.confirmationCode + ", codeDeliveryDetails=" + this.codeDeliveryDetails + ")";
    }
}
