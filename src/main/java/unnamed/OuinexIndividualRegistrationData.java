/*
 * Immutable holder for an individual's registration details: seven required strings and the
 * marketingAgreement flag, all set once in the constructor. equals, hashCode and toString each
 * cover all eight fields in constructor order, so two instances built from the same arguments are
 * equal and hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class OuinexIndividualRegistrationData {
    public final String countryOfResidence;
    public final String dateOfBirth;
    public final String email;
    public final String firstName;
    /**
     * Read through the public field; unlike the string fields it has no getter.
     */
    public final boolean marketingAgreement;
    public final String lastName;
    public final String password;
    public final String phoneNumber;

    /**
     * Each string argument goes through checkNotNullParameter, which throws and names the
     * parameter, so no field is ever null. marketingAgreement is a primitive and needs no check.
     */
    public OuinexIndividualRegistrationData(String firstName, String lastName, String email, String dateOfBirth, String countryOfResidence, String phoneNumber, String password, boolean marketingAgreement) {
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(dateOfBirth, "dateOfBirth");
        Intrinsics.checkNotNullParameter(countryOfResidence, "countryOfResidence");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(password, "password");
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.dateOfBirth = dateOfBirth;
        this.countryOfResidence = countryOfResidence;
        this.phoneNumber = phoneNumber;
        this.password = password;
        this.marketingAgreement = marketingAgreement;
    }

    public final String getCountryOfResidence() {
        return this.countryOfResidence;
    }

    public final String getDateOfBirth() {
        return this.dateOfBirth;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getLastName() {
        return this.lastName;
    }

    public final String getPassword() {
        return this.password;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    /**
     * Compares fields one at a time and stops at the first difference; the strings go through
     * Intrinsics.areEqual and the boolean through plain inequality.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OuinexIndividualRegistrationData)) {
            return false;
        }
        OuinexIndividualRegistrationData outrd = (OuinexIndividualRegistrationData) obj;
        if(!Intrinsics.areEqual(this.firstName, outrd.firstName)) return false;
        if (!Intrinsics.areEqual(this.lastName, outrd.lastName)) return false;
        if (!Intrinsics.areEqual(this.email, outrd.email)) return false;
        if (!Intrinsics.areEqual(this.dateOfBirth, outrd.dateOfBirth)) return false;
        if (!Intrinsics.areEqual(this.countryOfResidence, outrd.countryOfResidence)) return false;
        if (!Intrinsics.areEqual(this.phoneNumber, outrd.phoneNumber)) return false;
        if (!Intrinsics.areEqual(this.password, outrd.password)) return false;
        if (this.marketingAgreement != outrd.marketingAgreement) return false;
        return true;
    }

    /**
     * Folds each field into a running total multiplied by 31, using the same fields equals
     * compares. Boolean.hashCode contributes 1231 for true and 1237 for false. With only two
     * fields a and b, the result would be a.hashCode() * 31 + b.hashCode().
     */
    public int hashCode() {
        int result = this.firstName.hashCode();
        return (((((((((((((result * 31) + this.lastName.hashCode()) * 31) + this.email.hashCode()) * 31) + this.dateOfBirth.hashCode()) * 31) + this.countryOfResidence.hashCode()) * 31) + this.phoneNumber.hashCode()) * 31) + this.password.hashCode()) * 31) + Boolean.hashCode(this.marketingAgreement);
    }

    /**
     * Renders all eight fields by name, in constructor order.
     */
    public String toString() {
        return "OuinexIndividualRegistrationData(firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ", dateOfBirth=" + this.dateOfBirth + ", countryOfResidence=" + this.countryOfResidence + ", phoneNumber=" + this.phoneNumber + ", password=" + this.password + ", marketingAgreement=" + this.marketingAgreement + ")";
    }
}
