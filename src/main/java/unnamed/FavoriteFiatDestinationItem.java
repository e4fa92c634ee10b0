/*
 * Holds one fiat destination as an immutable value: a plain String name plus 30 Option fields for
 * bank, beneficiary and intermediary-bank details, notes, properties, reference and routing
 * number. The full constructor null-checks every argument and stores it unchanged. The mask
 * constructor swaps the argument at each set bit for Option.Absent.INSTANCE and then delegates to
 * the full one, so both routes pass the same checks. equals, hashCode and toString each walk all
 * 31 fields in declaration order, while the getters only return the stored references. The same
 * field order therefore governs the constructor parameters, the mask bits and every whole-object
 * method.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Favorite fiat destination with bank, beneficiary and intermediary details
public final class FavoriteFiatDestinationItem {

    /**
     * Every field is an Option except name. Name is the only plain String and the only field the
     * bitmask constructor never replaces.
     */
    public final Option bankAddress;
    /**
     * bankBic and the other bank-prefixed fields take constructor positions 0 to 8, from
     * bankAddress to bankSwift, so their default bits run from 1 to 256. bankBic is at position 1,
     * so it becomes Absent when bit 2 is set.
     */
    public final Option bankBic;
    public final Option bankCity;
    public final Option bankCountry;
    public final Option bankIban;
    public final Option bankName;
    public final Option bankPostalCode;
    public final Option bankRegion;
    public final Option bankSwift;
    /**
     * The beneficiary fields take positions 9 to 17, so their default bits run from 512
     * (beneficiaryAccountNumber) to 131072 (beneficiaryRegion). For example, i = 512 defaults only
     * the account number.
     */
    public final Option beneficiaryAccountNumber;
    public final Option beneficiaryAddressLine1;
    public final Option beneficiaryAddressLine2;
    public final Option beneficiaryCity;
    public final Option beneficiaryCountry;
    public final Option beneficiaryEmail;
    public final Option beneficiaryName;
    public final Option beneficiaryPostalCode;
    public final Option beneficiaryRegion;
    /**
     * The intermediary fields take positions 18 to 25, with default bits from 262144
     * (intermediaryBankName) to 33554432 (intermediaryStreetAddress).
     */
    public final Option intermediaryBankName;
    public final Option intermediaryBankPostalCode;
    public final Option intermediaryBic;
    public final Option intermediaryCity;
    public final Option intermediaryCountry;
    public final Option intermediaryIban;
    public final Option intermediaryRegion;
    public final Option intermediaryStreetAddress;
    /**
     * Position 26 has no default bit, so every caller of either constructor must supply name
     * itself. It is compared with areEqual like the other fields, which for two Strings means
     * equal text, and it is hashed with String.hashCode.
     */
    public final String name;
    /**
     * notes, properties, reference and routingNumber take positions 27 to 30, after name, so their
     * bits are 134217728, 268435456, 536870912 and 1073741824.
     */
    public final Option notes;
    /**
     * Fields are public as well as final, so callers can read them directly. final fixes the
     * reference, but it says nothing about whether an Option's contents can change.
     */
    public final Option properties;
    public final Option reference;
    /**
     * routingNumber is the last field, so it is added to the hash last and is the only hash term
     * not multiplied by 31. Every earlier field's hash is multiplied by 31 at least once.
     */
    public final Option routingNumber;

    /**
     * Each argument goes through Intrinsics.checkNotNullParameter with its snake_case key before any field is assigned. If
     * one of those calls throws, no field is set.
     */
    public FavoriteFiatDestinationItem(
            Option bankAddress,
            Option bankBic,
            Option bankCity,
            Option bankCountry,
            Option bankIban,
            Option bankName,
            Option bankPostalCode,
            Option bankRegion,
            Option bankSwift,
            Option beneficiaryAccountNumber,
            Option beneficiaryAddressLine1,
            Option beneficiaryAddressLine2,
            Option beneficiaryCity,
            Option beneficiaryCountry,
            Option beneficiaryEmail,
            Option beneficiaryName,
            Option beneficiaryPostalCode,
            Option beneficiaryRegion,
            Option intermediaryBankName,
            Option intermediaryBankPostalCode,
            Option intermediaryBic,
            Option intermediaryCity,
            Option intermediaryCountry,
            Option intermediaryIban,
            Option intermediaryRegion,
            Option intermediaryStreetAddress,
            String name,
            Option notes,
            Option properties,
            Option reference,
            Option routingNumber) {
        // Checks run in parameter order, so when several arguments are null the failure names the
        // first one: a null bankCity together with a null name is reported under bank_city. The
        // keys are snake_case and match the toString labels, not the Java names.
        Intrinsics.checkNotNullParameter(bankAddress, "bank_address");
        Intrinsics.checkNotNullParameter(bankBic, "bank_bic");
        Intrinsics.checkNotNullParameter(bankCity, "bank_city");
        Intrinsics.checkNotNullParameter(bankCountry, "bank_country");
        Intrinsics.checkNotNullParameter(bankIban, "bank_iban");
        Intrinsics.checkNotNullParameter(bankName, "bank_name");
        Intrinsics.checkNotNullParameter(bankPostalCode, "bank_postal_code");
        Intrinsics.checkNotNullParameter(bankRegion, "bank_region");
        Intrinsics.checkNotNullParameter(bankSwift, "bank_swift");
        Intrinsics.checkNotNullParameter(beneficiaryAccountNumber, "beneficiary_account_number");
        Intrinsics.checkNotNullParameter(beneficiaryAddressLine1, "beneficiary_address_line_1");
        Intrinsics.checkNotNullParameter(beneficiaryAddressLine2, "beneficiary_address_line_2");
        Intrinsics.checkNotNullParameter(beneficiaryCity, "beneficiary_city");
        Intrinsics.checkNotNullParameter(beneficiaryCountry, "beneficiary_country");
        Intrinsics.checkNotNullParameter(beneficiaryEmail, "beneficiary_email");
        Intrinsics.checkNotNullParameter(beneficiaryName, "beneficiary_name");
        Intrinsics.checkNotNullParameter(beneficiaryPostalCode, "beneficiary_postal_code");
        Intrinsics.checkNotNullParameter(beneficiaryRegion, "beneficiary_region");
        Intrinsics.checkNotNullParameter(intermediaryBankName, "intermediary_bank_name");
        Intrinsics.checkNotNullParameter(intermediaryBankPostalCode, "intermediary_bank_postal_code");
        Intrinsics.checkNotNullParameter(intermediaryBic, "intermediary_bic");
        Intrinsics.checkNotNullParameter(intermediaryCity, "intermediary_city");
        Intrinsics.checkNotNullParameter(intermediaryCountry, "intermediary_country");
        Intrinsics.checkNotNullParameter(intermediaryIban, "intermediary_iban");
        Intrinsics.checkNotNullParameter(intermediaryRegion, "intermediary_region");
        Intrinsics.checkNotNullParameter(intermediaryStreetAddress, "intermediary_street_address");
        // name is checked in its parameter position even though no mask bit can default it. A null
        // name from either constructor therefore fails here, after all the bank, beneficiary and
        // intermediary checks have passed.
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(notes, "notes");
        Intrinsics.checkNotNullParameter(properties, "properties");
        Intrinsics.checkNotNullParameter(reference, "reference");
        Intrinsics.checkNotNullParameter(routingNumber, "routing_number");

        // Each argument is kept as the same reference, not a copy. Because the fields are final,
        // these 31 assignments are the only writes the object ever gets, so a built item keeps
        // exactly the values it received.
        this.bankAddress = bankAddress;
        this.bankBic = bankBic;
        this.bankCity = bankCity;
        this.bankCountry = bankCountry;
        this.bankIban = bankIban;
        this.bankName = bankName;
        this.bankPostalCode = bankPostalCode;
        this.bankRegion = bankRegion;
        this.bankSwift = bankSwift;
        this.beneficiaryAccountNumber = beneficiaryAccountNumber;
        this.beneficiaryAddressLine1 = beneficiaryAddressLine1;
        this.beneficiaryAddressLine2 = beneficiaryAddressLine2;
        this.beneficiaryCity = beneficiaryCity;
        this.beneficiaryCountry = beneficiaryCountry;
        this.beneficiaryEmail = beneficiaryEmail;
        this.beneficiaryName = beneficiaryName;
        this.beneficiaryPostalCode = beneficiaryPostalCode;
        this.beneficiaryRegion = beneficiaryRegion;
        this.intermediaryBankName = intermediaryBankName;
        this.intermediaryBankPostalCode = intermediaryBankPostalCode;
        this.intermediaryBic = intermediaryBic;
        this.intermediaryCity = intermediaryCity;
        this.intermediaryCountry = intermediaryCountry;
        this.intermediaryIban = intermediaryIban;
        this.intermediaryRegion = intermediaryRegion;
        this.intermediaryStreetAddress = intermediaryStreetAddress;
        // An empty name passes the null check and is stored as it is; no length or content rule
        // applies.
        this.name = name;
        this.notes = notes;
        this.properties = properties;
        this.reference = reference;
        this.routingNumber = routingNumber;
    }

    // Constructor with default values for optional fields: each set bit in the mask selects Option.Absent.INSTANCE
    public FavoriteFiatDestinationItem(
            Option bankAddress,
            Option bankBic,
            Option bankCity,
            Option bankCountry,
            Option bankIban,
            Option bankName,
            Option bankPostalCode,
            Option bankRegion,
            Option bankSwift,
            Option beneficiaryAccountNumber,
            Option beneficiaryAddressLine1,
            Option beneficiaryAddressLine2,
            Option beneficiaryCity,
            Option beneficiaryCountry,
            Option beneficiaryEmail,
            Option beneficiaryName,
            Option beneficiaryPostalCode,
            Option beneficiaryRegion,
            Option intermediaryBankName,
            Option intermediaryBankPostalCode,
            Option intermediaryBic,
            Option intermediaryCity,
            Option intermediaryCountry,
            Option intermediaryIban,
            Option intermediaryRegion,
            Option intermediaryStreetAddress,
            String name,
            Option notes,
            Option properties,
            Option reference,
            Option routingNumber,
            int i,
            DefaultConstructorMarker marker) {
        // Bit n of i (counting from zero) replaces argument n with Option.Absent.INSTANCE. For example, i = 33 (1
        // + 32) replaces bankAddress and bankName and keeps the rest. Bit 1<<26 (67108864) is
        // never tested, because name has no default. Notes therefore starts at 1<<27 and
        // routingNumber ends at 1<<30, so the sign bit is ignored too. Adding a field means
        // shifting every later bit.
        this(
                (i & 1) != 0 ? Option.Absent.INSTANCE : bankAddress,
                (i & 2) != 0 ? Option.Absent.INSTANCE : bankBic,
                (i & 4) != 0 ? Option.Absent.INSTANCE : bankCity,
                (i & 8) != 0 ? Option.Absent.INSTANCE : bankCountry,
                (i & 16) != 0 ? Option.Absent.INSTANCE : bankIban,
                (i & 32) != 0 ? Option.Absent.INSTANCE : bankName,
                (i & 64) != 0 ? Option.Absent.INSTANCE : bankPostalCode,
                (i & 128) != 0 ? Option.Absent.INSTANCE : bankRegion,
                (i & 256) != 0 ? Option.Absent.INSTANCE : bankSwift,
                (i & 512) != 0 ? Option.Absent.INSTANCE : beneficiaryAccountNumber,
                (i & 1024) != 0 ? Option.Absent.INSTANCE : beneficiaryAddressLine1,
                (i & 2048) != 0 ? Option.Absent.INSTANCE : beneficiaryAddressLine2,
                (i & 4096) != 0 ? Option.Absent.INSTANCE : beneficiaryCity,
                (i & 8192) != 0 ? Option.Absent.INSTANCE : beneficiaryCountry,
                (i & 16384) != 0 ? Option.Absent.INSTANCE : beneficiaryEmail,
                (i & 32768) != 0 ? Option.Absent.INSTANCE : beneficiaryName,
                (i & 65536) != 0 ? Option.Absent.INSTANCE : beneficiaryPostalCode,
                (i & 131072) != 0 ? Option.Absent.INSTANCE : beneficiaryRegion,
                (i & 262144) != 0 ? Option.Absent.INSTANCE : intermediaryBankName,
                (i & 524288) != 0 ? Option.Absent.INSTANCE : intermediaryBankPostalCode,
                (i & 1048576) != 0 ? Option.Absent.INSTANCE : intermediaryBic,
                (i & 2097152) != 0 ? Option.Absent.INSTANCE : intermediaryCity,
                (i & 4194304) != 0 ? Option.Absent.INSTANCE : intermediaryCountry,
                (i & 8388608) != 0 ? Option.Absent.INSTANCE : intermediaryIban,
                (i & 16777216) != 0 ? Option.Absent.INSTANCE : intermediaryRegion,
                (i & 33554432) != 0 ? Option.Absent.INSTANCE : intermediaryStreetAddress,
                name,
                (i & 134217728) != 0 ? Option.Absent.INSTANCE : notes,
                (i & 268435456) != 0 ? Option.Absent.INSTANCE : properties,
                (i & 536870912) != 0 ? Option.Absent.INSTANCE : reference,
                (i & 1073741824) != 0 ? Option.Absent.INSTANCE : routingNumber
        );
    }

    /**
     * This is the only getter whose result is a String rather than an Option. It never returns
     * null, because both constructors end in the null check on name.
     */
    public final String getName() {
        return this.name;
    }

    /**
     * Each getter returns the field's own reference, the same object a caller gets by reading the
     * public final field directly, so the two routes always agree.
     */
    public final Option getNotes() {
        return this.notes;
    }

    public final Option getProperties() {
        return this.properties;
    }

    public final Option getReference() {
        return this.reference;
    }

    public final Option getRoutingNumber() {
        return this.routingNumber;
    }

    /**
     * The getters are arranged in a different order from the fields. Moving them has no effect,
     * whereas field order fixes the hash value and the toString layout.
     */
    public final Option getBankAddress() {
        return this.bankAddress;
    }

    public final Option getBankBic() {
        return this.bankBic;
    }

    public final Option getBankCity() {
        return this.bankCity;
    }

    public final Option getBankCountry() {
        return this.bankCountry;
    }

    public final Option getBankIban() {
        return this.bankIban;
    }

    public final Option getBankName() {
        return this.bankName;
    }

    public final Option getBankPostalCode() {
        return this.bankPostalCode;
    }

    public final Option getBankRegion() {
        return this.bankRegion;
    }

    /**
     * Two items are equal only when Intrinsics.areEqual holds for all 31 field pairs, name included. Null and
     * any other type fail the instanceof check and give false.
     */
    @Override
    public boolean equals(Object obj) {
        // Identity check: an item compared with itself is equal without reading any field.
        if (this == obj) {
            return true;
        }
        // Because the class is final, instanceof admits only FavoriteFiatDestinationItem itself,
        // so there is no subclass to break symmetry.
        if (!(obj instanceof FavoriteFiatDestinationItem)) {
            return false;
        }
        FavoriteFiatDestinationItem favoriteFiatDestinationItem = (FavoriteFiatDestinationItem) obj;
        // Pairs are compared in declaration order, and the || chain stops at the first mismatch.
        // Two items that differ only in routingNumber run all 31 comparisons, with the first 30
        // passing. Intrinsics.areEqual calls equals on the left value, so for the Option fields
        // the result rests on Option's own equals.
        if (!Intrinsics.areEqual(this.bankAddress, favoriteFiatDestinationItem.bankAddress) ||
            !Intrinsics.areEqual(this.bankBic, favoriteFiatDestinationItem.bankBic) ||
            !Intrinsics.areEqual(this.bankCity, favoriteFiatDestinationItem.bankCity) ||
            !Intrinsics.areEqual(this.bankCountry, favoriteFiatDestinationItem.bankCountry) ||
            !Intrinsics.areEqual(this.bankIban, favoriteFiatDestinationItem.bankIban) ||
            !Intrinsics.areEqual(this.bankName, favoriteFiatDestinationItem.bankName) ||
            !Intrinsics.areEqual(this.bankPostalCode, favoriteFiatDestinationItem.bankPostalCode) ||
            !Intrinsics.areEqual(this.bankRegion, favoriteFiatDestinationItem.bankRegion) ||
            !Intrinsics.areEqual(this.bankSwift, favoriteFiatDestinationItem.bankSwift) ||
            !Intrinsics.areEqual(this.beneficiaryAccountNumber, favoriteFiatDestinationItem.beneficiaryAccountNumber) ||
            !Intrinsics.areEqual(this.beneficiaryAddressLine1, favoriteFiatDestinationItem.beneficiaryAddressLine1) ||
            !Intrinsics.areEqual(this.beneficiaryAddressLine2, favoriteFiatDestinationItem.beneficiaryAddressLine2) ||
            !Intrinsics.areEqual(this.beneficiaryCity, favoriteFiatDestinationItem.beneficiaryCity) ||
            !Intrinsics.areEqual(this.beneficiaryCountry, favoriteFiatDestinationItem.beneficiaryCountry) ||
            !Intrinsics.areEqual(this.beneficiaryEmail, favoriteFiatDestinationItem.beneficiaryEmail) ||
            !Intrinsics.areEqual(this.beneficiaryName, favoriteFiatDestinationItem.beneficiaryName) ||
            !Intrinsics.areEqual(this.beneficiaryPostalCode, favoriteFiatDestinationItem.beneficiaryPostalCode) ||
            !Intrinsics.areEqual(this.beneficiaryRegion, favoriteFiatDestinationItem.beneficiaryRegion) ||
            !Intrinsics.areEqual(this.intermediaryBankName, favoriteFiatDestinationItem.intermediaryBankName) ||
            !Intrinsics.areEqual(this.intermediaryBankPostalCode, favoriteFiatDestinationItem.intermediaryBankPostalCode) ||
            !Intrinsics.areEqual(this.intermediaryBic, favoriteFiatDestinationItem.intermediaryBic) ||
            !Intrinsics.areEqual(this.intermediaryCity, favoriteFiatDestinationItem.intermediaryCity) ||
            !Intrinsics.areEqual(this.intermediaryCountry, favoriteFiatDestinationItem.intermediaryCountry) ||
            !Intrinsics.areEqual(this.intermediaryIban, favoriteFiatDestinationItem.intermediaryIban) ||
            !Intrinsics.areEqual(this.intermediaryRegion, favoriteFiatDestinationItem.intermediaryRegion) ||
            !Intrinsics.areEqual(this.intermediaryStreetAddress, favoriteFiatDestinationItem.intermediaryStreetAddress) ||
            !Intrinsics.areEqual(this.name, favoriteFiatDestinationItem.name) ||
            !Intrinsics.areEqual(this.notes, favoriteFiatDestinationItem.notes) ||
            !Intrinsics.areEqual(this.properties, favoriteFiatDestinationItem.properties) ||
            !Intrinsics.areEqual(this.reference, favoriteFiatDestinationItem.reference) ||
            !Intrinsics.areEqual(this.routingNumber, favoriteFiatDestinationItem.routingNumber)) {
            return false;
        }
        // Reached only when every one of the 31 pairs matched, name included.
        return true;
    }

    /**
     * hashCode folds in the same 31 fields as equals, so equal items hash alike provided each
     * Option's hashCode agrees with its equals.
     */
    @Override
    public int hashCode() {
        // Folds the field hashes with the usual 31 multiplier: start with bankAddress's hash, then
        // for each later field multiply by 31 and add that field's hash. With every field hashing
        // to 1, the first steps give 1*31+1 = 32, then 32*31+1 = 993. int overflow wraps silently.
        // No field can be null here because the constructor rejects null, so none of these calls
        // throws for that reason. Reordering or adding a field changes every hash produced.
        return (((((((((((((((((((((((((((((this.bankAddress.hashCode() * 31 + this.bankBic.hashCode())
                * 31 + this.bankCity.hashCode()) * 31 + this.bankCountry.hashCode())
                * 31 + this.bankIban.hashCode()) * 31 + this.bankName.hashCode())
                * 31 + this.bankPostalCode.hashCode()) * 31 + this.bankRegion.hashCode())
                * 31 + this.bankSwift.hashCode()) * 31 + this.beneficiaryAccountNumber.hashCode())
                * 31 + this.beneficiaryAddressLine1.hashCode()) * 31 + this.beneficiaryAddressLine2.hashCode())
                * 31 + this.beneficiaryCity.hashCode()) * 31 + this.beneficiaryCountry.hashCode())
                * 31 + this.beneficiaryEmail.hashCode()) * 31 + this.beneficiaryName.hashCode())
                * 31 + this.beneficiaryPostalCode.hashCode()) * 31 + this.beneficiaryRegion.hashCode())
                * 31 + this.intermediaryBankName.hashCode()) * 31 + this.intermediaryBankPostalCode.hashCode())
                * 31 + this.intermediaryBic.hashCode()) * 31 + this.intermediaryCity.hashCode())
                * 31 + this.intermediaryCountry.hashCode()) * 31 + this.intermediaryIban.hashCode())
                * 31 + this.intermediaryRegion.hashCode()) * 31 + this.intermediaryStreetAddress.hashCode())
                * 31 + this.name.hashCode()) * 31 + this.notes.hashCode())
                * 31 + this.properties.hashCode()) * 31 + this.reference.hashCode())
                * 31 + this.routingNumber.hashCode();
    }

    /**
     * bankSwift and bankBic are separate fields with separate default bits, 256 and 2, so
     * defaulting one leaves the other as passed.
     */
    public final Option getBankSwift() {
        return this.bankSwift;
    }

    public final Option getBeneficiaryAccountNumber() {
        return this.beneficiaryAccountNumber;
    }

    public final Option getBeneficiaryAddressLine1() {
        return this.beneficiaryAddressLine1;
    }

    public final Option getBeneficiaryAddressLine2() {
        return this.beneficiaryAddressLine2;
    }

    public final Option getBeneficiaryCity() {
        return this.beneficiaryCity;
    }

    public final Option getBeneficiaryCountry() {
        return this.beneficiaryCountry;
    }

    public final Option getBeneficiaryEmail() {
        return this.beneficiaryEmail;
    }

    /**
     * beneficiaryName is an Option distinct from the String name. equals, hashCode and toString
     * treat them as two fields, labelled beneficiary_name and name.
     */
    public final Option getBeneficiaryName() {
        return this.beneficiaryName;
    }

    public final Option getBeneficiaryPostalCode() {
        return this.beneficiaryPostalCode;
    }

    public final Option getBeneficiaryRegion() {
        return this.beneficiaryRegion;
    }

    public final Option getIntermediaryBankName() {
        return this.intermediaryBankName;
    }

    /**
     * intermediaryBankPostalCode (bit 524288) and bankPostalCode (bit 64) are independent, and
     * each is compared and hashed on its own.
     */
    public final Option getIntermediaryBankPostalCode() {
        return this.intermediaryBankPostalCode;
    }

    public final Option getIntermediaryBic() {
        return this.intermediaryBic;
    }

    public final Option getIntermediaryCity() {
        return this.intermediaryCity;
    }

    public final Option getIntermediaryCountry() {
        return this.intermediaryCountry;
    }

    public final Option getIntermediaryIban() {
        return this.intermediaryIban;
    }

    public final Option getIntermediaryRegion() {
        return this.intermediaryRegion;
    }

    /**
     * intermediaryStreetAddress holds position 25, bit 33554432, which is the highest bit below
     * the position taken by name.
     */
    public final Option getIntermediaryStreetAddress() {
        return this.intermediaryStreetAddress;
    }

    /**
     * The text starts with the class name and lists 31 key=value pairs separated by ", ". name
     * appears as its raw characters, without quotes.
     */
    @Override
    public String toString() {
        // Prints every field in declaration order under its snake_case key rather than the Java
        // name. Each Option is rendered by its own toString.
        return "FavoriteFiatDestinationItem(bank_address=" + this.bankAddress + ", bank_bic=" + this.bankBic + ", bank_city=" + this.bankCity + ", bank_country=" + this.bankCountry + ", bank_iban=" + this.bankIban + ", bank_name=" + this.bankName + ", bank_postal_code=" + this.bankPostalCode + ", bank_region=" + this.bankRegion + ", bank_swift=" + this.bankSwift + ", beneficiary_account_number=" + this.beneficiaryAccountNumber + ", beneficiary_address_line_1=" + this.beneficiaryAddressLine1 + ", beneficiary_address_line_2=" + this.beneficiaryAddressLine2 + ", beneficiary_city=" + this.beneficiaryCity + ", beneficiary_country=" + this.beneficiaryCountry + ", beneficiary_email=" + this.beneficiaryEmail + ", beneficiary_name=" + this.beneficiaryName + ", beneficiary_postal_code=" + this.beneficiaryPostalCode + ", beneficiary_region=" + this.beneficiaryRegion + ", intermediary_bank_name=" + this.intermediaryBankName + ", intermediary_bank_postal_code=" + this.intermediaryBankPostalCode + ", intermediary_bic=" + this.intermediaryBic + ", intermediary_city=" + this.intermediaryCity + ", intermediary_country=" + this.intermediaryCountry + ", intermediary_iban=" + this.intermediaryIban + ", intermediary_region=" + this.intermediaryRegion + ", intermediary_street_address=" + this.intermediaryStreetAddress + ", name=" + this.name + ", notes=" + this.notes + ", properties=" + this.properties + ", reference=" + this.reference + ", routing_number=" + this.routingNumber + ")";
    }
}
