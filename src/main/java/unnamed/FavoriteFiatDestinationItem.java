package unnamed;

// Favorite fiat destination with bank, beneficiary and intermediary details
public final class FavoriteFiatDestinationItem {

    /**
     * Every field is an a63 except name. Name is the only plain String and the only field the
     * bitmask constructor never replaces.
     */
    public final a63 bankAddress;
    public final a63 bankBic;
    public final a63 bankCity;
    public final a63 bankCountry;
    public final a63 bankIban;
    public final a63 bankName;
    public final a63 bankPostalCode;
    public final a63 bankRegion;
    public final a63 bankSwift;
    public final a63 beneficiaryAccountNumber;
    public final a63 beneficiaryAddressLine1;
    public final a63 beneficiaryAddressLine2;
    public final a63 beneficiaryCity;
    public final a63 beneficiaryCountry;
    public final a63 beneficiaryEmail;
    public final a63 beneficiaryName;
    public final a63 beneficiaryPostalCode;
    public final a63 beneficiaryRegion;
    public final a63 intermediaryBankName;
    public final a63 intermediaryBankPostalCode;
    public final a63 intermediaryBic;
    public final a63 intermediaryCity;
    public final a63 intermediaryCountry;
    public final a63 intermediaryIban;
    public final a63 intermediaryRegion;
    public final a63 intermediaryStreetAddress;
    public final String name;
    public final a63 notes;
    public final a63 properties;
    public final a63 reference;
    public final a63 routingNumber;

    /**
     * Each argument goes through hy1.h with its snake_case key before any field is assigned. If
     * one of those calls throws, no field is set.
     */
    public FavoriteFiatDestinationItem(
            a63 bankAddress,
            a63 bankBic,
            a63 bankCity,
            a63 bankCountry,
            a63 bankIban,
            a63 bankName,
            a63 bankPostalCode,
            a63 bankRegion,
            a63 bankSwift,
            a63 beneficiaryAccountNumber,
            a63 beneficiaryAddressLine1,
            a63 beneficiaryAddressLine2,
            a63 beneficiaryCity,
            a63 beneficiaryCountry,
            a63 beneficiaryEmail,
            a63 beneficiaryName,
            a63 beneficiaryPostalCode,
            a63 beneficiaryRegion,
            a63 intermediaryBankName,
            a63 intermediaryBankPostalCode,
            a63 intermediaryBic,
            a63 intermediaryCity,
            a63 intermediaryCountry,
            a63 intermediaryIban,
            a63 intermediaryRegion,
            a63 intermediaryStreetAddress,
            String name,
            a63 notes,
            a63 properties,
            a63 reference,
            a63 routingNumber) {
        // These keys match the ones printed by toString. Renaming a field means updating both
        // places.
        hy1.h(bankAddress, "bank_address");
        hy1.h(bankBic, "bank_bic");
        hy1.h(bankCity, "bank_city");
        hy1.h(bankCountry, "bank_country");
        hy1.h(bankIban, "bank_iban");
        hy1.h(bankName, "bank_name");
        hy1.h(bankPostalCode, "bank_postal_code");
        hy1.h(bankRegion, "bank_region");
        hy1.h(bankSwift, "bank_swift");
        hy1.h(beneficiaryAccountNumber, "beneficiary_account_number");
        hy1.h(beneficiaryAddressLine1, "beneficiary_address_line_1");
        hy1.h(beneficiaryAddressLine2, "beneficiary_address_line_2");
        hy1.h(beneficiaryCity, "beneficiary_city");
        hy1.h(beneficiaryCountry, "beneficiary_country");
        hy1.h(beneficiaryEmail, "beneficiary_email");
        hy1.h(beneficiaryName, "beneficiary_name");
        hy1.h(beneficiaryPostalCode, "beneficiary_postal_code");
        hy1.h(beneficiaryRegion, "beneficiary_region");
        hy1.h(intermediaryBankName, "intermediary_bank_name");
        hy1.h(intermediaryBankPostalCode, "intermediary_bank_postal_code");
        hy1.h(intermediaryBic, "intermediary_bic");
        hy1.h(intermediaryCity, "intermediary_city");
        hy1.h(intermediaryCountry, "intermediary_country");
        hy1.h(intermediaryIban, "intermediary_iban");
        hy1.h(intermediaryRegion, "intermediary_region");
        hy1.h(intermediaryStreetAddress, "intermediary_street_address");
        hy1.h(name, "name");
        hy1.h(notes, "notes");
        hy1.h(properties, "properties");
        hy1.h(reference, "reference");
        hy1.h(routingNumber, "routing_number");

        // The fields are final and set only here, so an item never changes after construction.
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
        this.name = name;
        this.notes = notes;
        this.properties = properties;
        this.reference = reference;
        this.routingNumber = routingNumber;
    }

    // Constructor with default values for optional fields: each set bit in the mask selects a63.a.b
    public FavoriteFiatDestinationItem(
            a63 bankAddress,
            a63 bankBic,
            a63 bankCity,
            a63 bankCountry,
            a63 bankIban,
            a63 bankName,
            a63 bankPostalCode,
            a63 bankRegion,
            a63 bankSwift,
            a63 beneficiaryAccountNumber,
            a63 beneficiaryAddressLine1,
            a63 beneficiaryAddressLine2,
            a63 beneficiaryCity,
            a63 beneficiaryCountry,
            a63 beneficiaryEmail,
            a63 beneficiaryName,
            a63 beneficiaryPostalCode,
            a63 beneficiaryRegion,
            a63 intermediaryBankName,
            a63 intermediaryBankPostalCode,
            a63 intermediaryBic,
            a63 intermediaryCity,
            a63 intermediaryCountry,
            a63 intermediaryIban,
            a63 intermediaryRegion,
            a63 intermediaryStreetAddress,
            String name,
            a63 notes,
            a63 properties,
            a63 reference,
            a63 routingNumber,
            int i,
            bq0 marker) {
        // Bit n of i (counting from zero) replaces argument n with a63.a.b. For example, i = 33 (1
        // + 32) replaces bankAddress and bankName and keeps the rest. Bit 1<<26 (67108864) is
        // never tested, because name has no default. Notes therefore starts at 1<<27 and
        // routingNumber ends at 1<<30, so the sign bit is ignored too. Adding a field means
        // shifting every later bit.
        this(
                (i & 1) != 0 ? a63.a.b : bankAddress,
                (i & 2) != 0 ? a63.a.b : bankBic,
                (i & 4) != 0 ? a63.a.b : bankCity,
                (i & 8) != 0 ? a63.a.b : bankCountry,
                (i & 16) != 0 ? a63.a.b : bankIban,
                (i & 32) != 0 ? a63.a.b : bankName,
                (i & 64) != 0 ? a63.a.b : bankPostalCode,
                (i & 128) != 0 ? a63.a.b : bankRegion,
                (i & 256) != 0 ? a63.a.b : bankSwift,
                (i & 512) != 0 ? a63.a.b : beneficiaryAccountNumber,
                (i & 1024) != 0 ? a63.a.b : beneficiaryAddressLine1,
                (i & 2048) != 0 ? a63.a.b : beneficiaryAddressLine2,
                (i & 4096) != 0 ? a63.a.b : beneficiaryCity,
                (i & 8192) != 0 ? a63.a.b : beneficiaryCountry,
                (i & 16384) != 0 ? a63.a.b : beneficiaryEmail,
                (i & 32768) != 0 ? a63.a.b : beneficiaryName,
                (i & 65536) != 0 ? a63.a.b : beneficiaryPostalCode,
                (i & 131072) != 0 ? a63.a.b : beneficiaryRegion,
                (i & 262144) != 0 ? a63.a.b : intermediaryBankName,
                (i & 524288) != 0 ? a63.a.b : intermediaryBankPostalCode,
                (i & 1048576) != 0 ? a63.a.b : intermediaryBic,
                (i & 2097152) != 0 ? a63.a.b : intermediaryCity,
                (i & 4194304) != 0 ? a63.a.b : intermediaryCountry,
                (i & 8388608) != 0 ? a63.a.b : intermediaryIban,
                (i & 16777216) != 0 ? a63.a.b : intermediaryRegion,
                (i & 33554432) != 0 ? a63.a.b : intermediaryStreetAddress,
                name,
                (i & 134217728) != 0 ? a63.a.b : notes,
                (i & 268435456) != 0 ? a63.a.b : properties,
                (i & 536870912) != 0 ? a63.a.b : reference,
                (i & 1073741824) != 0 ? a63.a.b : routingNumber
        );
    }

    /**
     * Getters return the stored references directly. Nothing is copied or wrapped.
     */
    public final String getName() {
        return this.name;
    }

    public final a63 getNotes() {
        return this.notes;
    }

    public final a63 getProperties() {
        return this.properties;
    }

    public final a63 getReference() {
        return this.reference;
    }

    public final a63 getRoutingNumber() {
        return this.routingNumber;
    }

    public final a63 getBankAddress() {
        return this.bankAddress;
    }

    public final a63 getBankBic() {
        return this.bankBic;
    }

    public final a63 getBankCity() {
        return this.bankCity;
    }

    public final a63 getBankCountry() {
        return this.bankCountry;
    }

    public final a63 getBankIban() {
        return this.bankIban;
    }

    public final a63 getBankName() {
        return this.bankName;
    }

    public final a63 getBankPostalCode() {
        return this.bankPostalCode;
    }

    public final a63 getBankRegion() {
        return this.bankRegion;
    }

    /**
     * Two items are equal only when hy1.d holds for all 31 field pairs, name included. Null and
     * any other type fail the instanceof check and give false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavoriteFiatDestinationItem)) {
            return false;
        }
        FavoriteFiatDestinationItem favoriteFiatDestinationItem = (FavoriteFiatDestinationItem) obj;
        // Pairs are checked in declaration order, and the first failing pair returns false without
        // checking the rest.
        if (!hy1.d(this.bankAddress, favoriteFiatDestinationItem.bankAddress) ||
            !hy1.d(this.bankBic, favoriteFiatDestinationItem.bankBic) ||
            !hy1.d(this.bankCity, favoriteFiatDestinationItem.bankCity) ||
            !hy1.d(this.bankCountry, favoriteFiatDestinationItem.bankCountry) ||
            !hy1.d(this.bankIban, favoriteFiatDestinationItem.bankIban) ||
            !hy1.d(this.bankName, favoriteFiatDestinationItem.bankName) ||
            !hy1.d(this.bankPostalCode, favoriteFiatDestinationItem.bankPostalCode) ||
            !hy1.d(this.bankRegion, favoriteFiatDestinationItem.bankRegion) ||
            !hy1.d(this.bankSwift, favoriteFiatDestinationItem.bankSwift) ||
            !hy1.d(this.beneficiaryAccountNumber, favoriteFiatDestinationItem.beneficiaryAccountNumber) ||
            !hy1.d(this.beneficiaryAddressLine1, favoriteFiatDestinationItem.beneficiaryAddressLine1) ||
            !hy1.d(this.beneficiaryAddressLine2, favoriteFiatDestinationItem.beneficiaryAddressLine2) ||
            !hy1.d(this.beneficiaryCity, favoriteFiatDestinationItem.beneficiaryCity) ||
            !hy1.d(this.beneficiaryCountry, favoriteFiatDestinationItem.beneficiaryCountry) ||
            !hy1.d(this.beneficiaryEmail, favoriteFiatDestinationItem.beneficiaryEmail) ||
            !hy1.d(this.beneficiaryName, favoriteFiatDestinationItem.beneficiaryName) ||
            !hy1.d(this.beneficiaryPostalCode, favoriteFiatDestinationItem.beneficiaryPostalCode) ||
            !hy1.d(this.beneficiaryRegion, favoriteFiatDestinationItem.beneficiaryRegion) ||
            !hy1.d(this.intermediaryBankName, favoriteFiatDestinationItem.intermediaryBankName) ||
            !hy1.d(this.intermediaryBankPostalCode, favoriteFiatDestinationItem.intermediaryBankPostalCode) ||
            !hy1.d(this.intermediaryBic, favoriteFiatDestinationItem.intermediaryBic) ||
            !hy1.d(this.intermediaryCity, favoriteFiatDestinationItem.intermediaryCity) ||
            !hy1.d(this.intermediaryCountry, favoriteFiatDestinationItem.intermediaryCountry) ||
            !hy1.d(this.intermediaryIban, favoriteFiatDestinationItem.intermediaryIban) ||
            !hy1.d(this.intermediaryRegion, favoriteFiatDestinationItem.intermediaryRegion) ||
            !hy1.d(this.intermediaryStreetAddress, favoriteFiatDestinationItem.intermediaryStreetAddress) ||
            !hy1.d(this.name, favoriteFiatDestinationItem.name) ||
            !hy1.d(this.notes, favoriteFiatDestinationItem.notes) ||
            !hy1.d(this.properties, favoriteFiatDestinationItem.properties) ||
            !hy1.d(this.reference, favoriteFiatDestinationItem.reference) ||
            !hy1.d(this.routingNumber, favoriteFiatDestinationItem.routingNumber)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the field hash codes left to right with multiplier 31, in the same field order as
     * equals. With three fields whose hashes are 1, 2 and 3: 1*31 + 2 = 33, then 33*31 + 3 = 1026.
     * Int overflow wraps as Java defines and never throws.
     */
    @Override
    public int hashCode() {
        // hashCode() is called on each field directly, so every field must be non-null here.
        // Reordering the terms changes every hash value.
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
     * The getters are split around equals and hashCode. Together they cover every field.
     */
    public final a63 getBankSwift() {
        return this.bankSwift;
    }

    public final a63 getBeneficiaryAccountNumber() {
        return this.beneficiaryAccountNumber;
    }

    public final a63 getBeneficiaryAddressLine1() {
        return this.beneficiaryAddressLine1;
    }

    public final a63 getBeneficiaryAddressLine2() {
        return this.beneficiaryAddressLine2;
    }

    public final a63 getBeneficiaryCity() {
        return this.beneficiaryCity;
    }

    public final a63 getBeneficiaryCountry() {
        return this.beneficiaryCountry;
    }

    public final a63 getBeneficiaryEmail() {
        return this.beneficiaryEmail;
    }

    public final a63 getBeneficiaryName() {
        return this.beneficiaryName;
    }

    public final a63 getBeneficiaryPostalCode() {
        return this.beneficiaryPostalCode;
    }

    public final a63 getBeneficiaryRegion() {
        return this.beneficiaryRegion;
    }

    public final a63 getIntermediaryBankName() {
        return this.intermediaryBankName;
    }

    public final a63 getIntermediaryBankPostalCode() {
        return this.intermediaryBankPostalCode;
    }

    public final a63 getIntermediaryBic() {
        return this.intermediaryBic;
    }

    public final a63 getIntermediaryCity() {
        return this.intermediaryCity;
    }

    public final a63 getIntermediaryCountry() {
        return this.intermediaryCountry;
    }

    public final a63 getIntermediaryIban() {
        return this.intermediaryIban;
    }

    public final a63 getIntermediaryRegion() {
        return this.intermediaryRegion;
    }

    public final a63 getIntermediaryStreetAddress() {
        return this.intermediaryStreetAddress;
    }

    @Override
    public String toString() {
        // Prints every field in declaration order under its snake_case key rather than the Java
        // name. Each a63 is rendered by its own toString.
        return "FavoriteFiatDestinationItem(bank_address=" + this.bankAddress + ", bank_bic=" + this.bankBic + ", bank_city=" + this.bankCity + ", bank_country=" + this.bankCountry + ", bank_iban=" + this.bankIban + ", bank_name=" + this.bankName + ", bank_postal_code=" + this.bankPostalCode + ", bank_region=" + this.bankRegion + ", bank_swift=" + this.bankSwift + ", beneficiary_account_number=" + this.beneficiaryAccountNumber + ", beneficiary_address_line_1=" + this.beneficiaryAddressLine1 + ", beneficiary_address_line_2=" + this.beneficiaryAddressLine2 + ", beneficiary_city=" + this.beneficiaryCity + ", beneficiary_country=" + this.beneficiaryCountry + ", beneficiary_email=" + this.beneficiaryEmail + ", beneficiary_name=" + this.beneficiaryName + ", beneficiary_postal_code=" + this.beneficiaryPostalCode + ", beneficiary_region=" + this.beneficiaryRegion + ", intermediary_bank_name=" + this.intermediaryBankName + ", intermediary_bank_postal_code=" + this.intermediaryBankPostalCode + ", intermediary_bic=" + this.intermediaryBic + ", intermediary_city=" + this.intermediaryCity + ", intermediary_country=" + this.intermediaryCountry + ", intermediary_iban=" + this.intermediaryIban + ", intermediary_region=" + this.intermediaryRegion + ", intermediary_street_address=" + this.intermediaryStreetAddress + ", name=" + this.name + ", notes=" + this.notes + ", properties=" + this.properties + ", reference=" + this.reference + ", routing_number=" + this.routingNumber + ")";
    }
}
