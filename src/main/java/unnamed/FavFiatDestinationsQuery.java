/*
 * Describes a GraphQL query, with no variables, for the current user's favourite fiat
 * destinations, and models its response. The operation methods give the query text from Companion,
 * a constant id and name, and an adapter built on UserAdapter for reading the response. User holds
 * the list of FavoriteFiatDestination values, and Data wraps that User as the root of the result.
 * The response classes are final-field value holders whose equals, hashCode and toString cover
 * every field.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class FavFiatDestinationsQuery implements j24 {

    /**
     * Single shared holder for the query text; it carries no state.
     */
    public static final Companion COMPANION = new Companion();

    @Override
    public String document() {
        return COMPANION.getQueryString();
    }

    @Override
    public String id() {
        return "2e0f8cf2d96016165df4482eba3781f41937a8cb320b44797cff347fa1ad6f74";
    }

    @Override
    public String name() {
        return "FavFiatDestinations";
    }

    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
        return;
    }

    @Override
    public ValueAdapter adapter() {
        return Adapters.obj$default(UserAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == FavFiatDestinationsQuery.class;
    }

    @Override
    public int hashCode() {
        return Reflection.getOrCreateKotlinClass(FavFiatDestinationsQuery.class).hashCode();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The selection lists 30 fields under user.favorite_fiat_destinations, in the same order
         * as FavoriteFiatDestination's constructor parameters and its equals checks.
         */
        public final String getQueryString() {
            return "query FavFiatDestinations { user { favorite_fiat_destinations { name bank_name bank_country bank_region bank_city bank_address bank_postal_code bank_bic bank_swift bank_iban routing_number reference notes beneficiary_name beneficiary_email beneficiary_account_number beneficiary_country beneficiary_region beneficiary_city beneficiary_address_line_1 beneficiary_address_line_2 beneficiary_postal_code intermediary_bank_name intermediary_iban intermediary_country intermediary_street_address intermediary_city intermediary_region intermediary_bic intermediary_bank_postal_code } } }";
        }
    }

    /**
     * One saved fiat destination from the response: the destination's own name, then bank,
     * routing, reference, notes, beneficiary and intermediary-bank details, all held as strings.
     */
    public static final class FavoriteFiatDestination {
        /**
         * Fields are declared in a different order from the constructor; the constructor, equals,
         * hashCode and toString all follow the query order, so a new field has to be added to each
         * of them plus a getter.
         */
        public final String intermediaryIban;
        public final String intermediaryRegion;
        public final String intermediaryBic;
        public final String intermediaryBankPostalCode;

        public final String intermediaryCountry;
        public final String intermediaryBankName;
        public final String beneficiaryCity;
        public final String beneficiaryEmail;
        public final String beneficiaryAccountNumber;
        public final String routingNumber;
        public final String reference;
        public final String bankAddress;
        public final String bankCity;
        public final String beneficiaryName;
        public final String bankIban;
        public final String intermediaryStreetAddress;
        public final String bankSwift;
        public final String bankCountry;
        public final String beneficiaryAddressLine2;
        public final String notes;
        public final String beneficiaryRegion;
        public final String beneficiaryCountry;
        public final String beneficiaryAddressLine1;
        public final String beneficiaryPostalCode;
        public final String bankRegion;
        public final String bankBic;
        public final String name;
        public final String intermediaryCity;
        public final String bankName;
        public final String bankPostalCode;

        /**
         * The only accessor for name; it returns the field as stored.
         */
        public final String getNameAlias() {
            return this.name;
        }

        /**
         * Parameters follow the query's field order, from name to intermediaryBankPostalCode;
         * because all 30 are Strings, passing them out of order compiles and silently stores
         * values in the wrong fields.
         */
        public FavoriteFiatDestination(String name, String bankName, String bankCountry, String bankRegion, String bankCity, String bankAddress, String bankPostalCode, String bankBic, String bankSwift, String bankIban, String routingNumber, String reference, String notes, String beneficiaryName, String beneficiaryEmail, String beneficiaryAccountNumber, String beneficiaryCountry, String beneficiaryRegion, String beneficiaryCity, String beneficiaryAddressLine1, String beneficiaryAddressLine2, String beneficiaryPostalCode, String intermediaryBankName, String intermediaryIban, String intermediaryCountry, String intermediaryStreetAddress, String intermediaryCity, String intermediaryRegion, String intermediaryBic, String intermediaryBankPostalCode) {
            this.name = name;
            this.bankName = bankName;
            this.bankCountry = bankCountry;
            this.bankRegion = bankRegion;
            this.bankCity = bankCity;
            this.bankAddress = bankAddress;
            this.bankPostalCode = bankPostalCode;
            this.bankBic = bankBic;
            this.bankSwift = bankSwift;
            this.bankIban = bankIban;
            this.routingNumber = routingNumber;
            this.reference = reference;
            this.notes = notes;
            this.beneficiaryName = beneficiaryName;
            this.beneficiaryEmail = beneficiaryEmail;
            this.beneficiaryAccountNumber = beneficiaryAccountNumber;
            this.beneficiaryCountry = beneficiaryCountry;
            this.beneficiaryRegion = beneficiaryRegion;
            this.beneficiaryCity = beneficiaryCity;
            this.beneficiaryAddressLine1 = beneficiaryAddressLine1;
            this.beneficiaryAddressLine2 = beneficiaryAddressLine2;
            this.beneficiaryPostalCode = beneficiaryPostalCode;
            this.intermediaryBankName = intermediaryBankName;
            this.intermediaryIban = intermediaryIban;
            this.intermediaryCountry = intermediaryCountry;
            this.intermediaryStreetAddress = intermediaryStreetAddress;
            this.intermediaryCity = intermediaryCity;
            this.intermediaryRegion = intermediaryRegion;
            this.intermediaryBic = intermediaryBic;
            this.intermediaryBankPostalCode = intermediaryBankPostalCode;
        }

        /**
         * Accessors from here on return the stored strings unchanged and may return null, since
         * the constructor checks none of its arguments.
         */
        public final String getBankName() {
            return this.bankName;
        }

        public final String getBankCountry() {
            return this.bankCountry;
        }

        public final String getBankRegion() {
            return this.bankRegion;
        }

        public final String getBankCity() {
            return this.bankCity;
        }

        public final String getBankAddress() {
            return this.bankAddress;
        }

        public final String getBankPostalCode() {
            return this.bankPostalCode;
        }

        public final String getBankBic() {
            return this.bankBic;
        }

        public final String getBankSwift() {
            return this.bankSwift;
        }

        public final String getBankIban() {
            return this.bankIban;
        }

        public final String getRoutingNumber() {
            return this.routingNumber;
        }

        public final String getReference() {
            return this.reference;
        }

        public final String getNotes() {
            return this.notes;
        }

        public final String getBeneficiaryName() {
            return this.beneficiaryName;
        }

        public final String getBeneficiaryEmail() {
            return this.beneficiaryEmail;
        }

        public final String getBeneficiaryAccountNumber() {
            return this.beneficiaryAccountNumber;
        }

        public final String getBeneficiaryCountry() {
            return this.beneficiaryCountry;
        }

        public final String getBeneficiaryRegion() {
            return this.beneficiaryRegion;
        }

        public final String getBeneficiaryCity() {
            return this.beneficiaryCity;
        }

        public final String getBeneficiaryAddressLine1() {
            return this.beneficiaryAddressLine1;
        }

        public final String getBeneficiaryAddressLine2() {
            return this.beneficiaryAddressLine2;
        }

        public final String getBeneficiaryPostalCode() {
            return this.beneficiaryPostalCode;
        }

        public final String getIntermediaryBankName() {
            return this.intermediaryBankName;
        }

        public final String getIntermediaryIban() {
            return this.intermediaryIban;
        }

        public final String getIntermediaryCountry() {
            return this.intermediaryCountry;
        }

        public final String getIntermediaryStreetAddress() {
            return this.intermediaryStreetAddress;
        }

        public final String getIntermediaryCity() {
            return this.intermediaryCity;
        }

        public final String getIntermediaryRegion() {
            return this.intermediaryRegion;
        }

        public final String getIntermediaryBic() {
            return this.intermediaryBic;
        }

        public final String getIntermediaryBankPostalCode() {
            return this.intermediaryBankPostalCode;
        }

        @Override
        public boolean equals(Object o) {
            // Identity short-circuits the 30 field comparisons.
            if (this == o) return true;
            // instanceof also rejects null, so equals(null) is false.
            if (!(o instanceof FavoriteFiatDestination)) return false;

            FavoriteFiatDestination that = (FavoriteFiatDestination) o;

            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so absent
            // fields compare without throwing; the first differing field ends the check.
            if (!Intrinsics.areEqual(name, that.name)) return false;
            if (!Intrinsics.areEqual(bankName, that.bankName)) return false;
            if (!Intrinsics.areEqual(bankCountry, that.bankCountry)) return false;
            if (!Intrinsics.areEqual(bankRegion, that.bankRegion)) return false;
            if (!Intrinsics.areEqual(bankCity, that.bankCity)) return false;
            if (!Intrinsics.areEqual(bankAddress, that.bankAddress)) return false;
            if (!Intrinsics.areEqual(bankPostalCode, that.bankPostalCode)) return false;
            if (!Intrinsics.areEqual(bankBic, that.bankBic)) return false;
            if (!Intrinsics.areEqual(bankSwift, that.bankSwift)) return false;
            if (!Intrinsics.areEqual(bankIban, that.bankIban)) return false;
            if (!Intrinsics.areEqual(routingNumber, that.routingNumber)) return false;
            if (!Intrinsics.areEqual(reference, that.reference)) return false;
            if (!Intrinsics.areEqual(notes, that.notes)) return false;
            if (!Intrinsics.areEqual(beneficiaryName, that.beneficiaryName)) return false;
            if (!Intrinsics.areEqual(beneficiaryEmail, that.beneficiaryEmail)) return false;
            if (!Intrinsics.areEqual(beneficiaryAccountNumber, that.beneficiaryAccountNumber)) return false;
            if (!Intrinsics.areEqual(beneficiaryCountry, that.beneficiaryCountry)) return false;
            if (!Intrinsics.areEqual(beneficiaryRegion, that.beneficiaryRegion)) return false;
            if (!Intrinsics.areEqual(beneficiaryCity, that.beneficiaryCity)) return false;
            if (!Intrinsics.areEqual(beneficiaryAddressLine1, that.beneficiaryAddressLine1)) return false;
            if (!Intrinsics.areEqual(beneficiaryAddressLine2, that.beneficiaryAddressLine2)) return false;
            if (!Intrinsics.areEqual(beneficiaryPostalCode, that.beneficiaryPostalCode)) return false;
            if (!Intrinsics.areEqual(intermediaryBankName, that.intermediaryBankName)) return false;
            if (!Intrinsics.areEqual(intermediaryIban, that.intermediaryIban)) return false;
            if (!Intrinsics.areEqual(intermediaryCountry, that.intermediaryCountry)) return false;
            if (!Intrinsics.areEqual(intermediaryStreetAddress, that.intermediaryStreetAddress)) return false;
            if (!Intrinsics.areEqual(intermediaryCity, that.intermediaryCity)) return false;
            if (!Intrinsics.areEqual(intermediaryRegion, that.intermediaryRegion)) return false;
            if (!Intrinsics.areEqual(intermediaryBic, that.intermediaryBic)) return false;
            return Intrinsics.areEqual(intermediaryBankPostalCode, that.intermediaryBankPostalCode);
        }

        @Override
        public int hashCode() {
            // hashCode needs a non-null name; a null name makes this line throw
            // NullPointerException.
            int result = name.hashCode();
            // Each further field is folded in as 31 * result plus its hash, with null counting as
            // 0; for example name "A" (hash 65) and a null bankName give 31 * 65 + 0 = 2015, and
            // int overflow on later fields simply wraps around.
            result = 31 * result + (bankName == null ? 0 : bankName.hashCode());
            result = 31 * result + (bankCountry == null ? 0 : bankCountry.hashCode());
            result = 31 * result + (bankRegion == null ? 0 : bankRegion.hashCode());
            result = 31 * result + (bankCity == null ? 0 : bankCity.hashCode());
            result = 31 * result + (bankAddress == null ? 0 : bankAddress.hashCode());
            result = 31 * result + (bankPostalCode == null ? 0 : bankPostalCode.hashCode());
            result = 31 * result + (bankBic == null ? 0 : bankBic.hashCode());
            result = 31 * result + (bankSwift == null ? 0 : bankSwift.hashCode());
            result = 31 * result + (bankIban == null ? 0 : bankIban.hashCode());
            result = 31 * result + (routingNumber == null ? 0 : routingNumber.hashCode());
            result = 31 * result + (reference == null ? 0 : reference.hashCode());
            result = 31 * result + (notes == null ? 0 : notes.hashCode());
            result = 31 * result + (beneficiaryName == null ? 0 : beneficiaryName.hashCode());
            result = 31 * result + (beneficiaryEmail == null ? 0 : beneficiaryEmail.hashCode());
            result = 31 * result + (beneficiaryAccountNumber == null ? 0 : beneficiaryAccountNumber.hashCode());
            result = 31 * result + (beneficiaryCountry == null ? 0 : beneficiaryCountry.hashCode());
            result = 31 * result + (beneficiaryRegion == null ? 0 : beneficiaryRegion.hashCode());
            result = 31 * result + (beneficiaryCity == null ? 0 : beneficiaryCity.hashCode());
            result = 31 * result + (beneficiaryAddressLine1 == null ? 0 : beneficiaryAddressLine1.hashCode());
            result = 31 * result + (beneficiaryAddressLine2 == null ? 0 : beneficiaryAddressLine2.hashCode());
            result = 31 * result + (beneficiaryPostalCode == null ? 0 : beneficiaryPostalCode.hashCode());
            result = 31 * result + (intermediaryBankName == null ? 0 : intermediaryBankName.hashCode());
            result = 31 * result + (intermediaryIban == null ? 0 : intermediaryIban.hashCode());
            result = 31 * result + (intermediaryCountry == null ? 0 : intermediaryCountry.hashCode());
            result = 31 * result + (intermediaryStreetAddress == null ? 0 : intermediaryStreetAddress.hashCode());
            result = 31 * result + (intermediaryCity == null ? 0 : intermediaryCity.hashCode());
            result = 31 * result + (intermediaryRegion == null ? 0 : intermediaryRegion.hashCode());
            result = 31 * result + (intermediaryBic == null ? 0 : intermediaryBic.hashCode());
            result = 31 * result + (intermediaryBankPostalCode == null ? 0 : intermediaryBankPostalCode.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // Labels use the GraphQL snake_case field names, and null fields print as the text
            // null.
            return "Favorite_fiat_destination(name=" + name + ", bank_name=" + bankName + ", bank_country=" + bankCountry + ", bank_region=" + bankRegion + ", bank_city=" + bankCity + ", bank_address=" + bankAddress + ", bank_postal_code=" + bankPostalCode + ", bank_bic=" + bankBic + ", bank_swift=" + bankSwift + ", bank_iban=" + bankIban + ", routing_number=" + routingNumber + ", reference=" + reference + ", notes=" + notes + ", beneficiary_name=" + beneficiaryName + ", beneficiary_email=" + beneficiaryEmail + ", beneficiary_account_number=" + beneficiaryAccountNumber + ", beneficiary_country=" + beneficiaryCountry + ", beneficiary_region=" + beneficiaryRegion + ", beneficiary_city=" + beneficiaryCity + ", beneficiary_address_line_1=" + beneficiaryAddressLine1 + ", beneficiary_address_line_2=" + beneficiaryAddressLine2 + ", beneficiary_postal_code=" + beneficiaryPostalCode + ", intermediary_bank_name=" + intermediaryBankName + ", intermediary_iban=" + intermediaryIban + ", intermediary_country=" + intermediaryCountry + ", intermediary_street_address=" + intermediaryStreetAddress + ", intermediary_city=" + intermediaryCity + ", intermediary_region=" + intermediaryRegion + ", intermediary_bic=" + intermediaryBic + ", intermediary_bank_postal_code=" + intermediaryBankPostalCode + ")";
        }
    }

    /**
     * The user object of the response; it holds only the destinations list, which may be null.
     */
    public static final class User {
        public final List<FavoriteFiatDestination> favoriteFiatDestinations;

        public final List<FavoriteFiatDestination> getFavoriteFiatDestinations() {
            return favoriteFiatDestinations;
        }

        /**
         * Keeps the caller's list reference, so later changes to that list show through this
         * object.
         */
        public User(List<FavoriteFiatDestination> favoriteFiatDestinations) {
            this.favoriteFiatDestinations = favoriteFiatDestinations;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof User)) return false;

            User user = (User) o;

            // Lists compare with their own equals, so element order and element equality both
            // matter; two null lists are equal.
            return Intrinsics.areEqual(favoriteFiatDestinations, user.favoriteFiatDestinations);
        }

        @Override
        public int hashCode() {
            // A null list hashes to 0, consistent with equals treating two null lists as equal.
            if (favoriteFiatDestinations == null) {
                return 0;
            }
            return favoriteFiatDestinations.hashCode();
        }

        @Override
        public String toString() {
            // The list prints through its own toString, which prints each destination in turn.
            return "User(favorite_fiat_destinations=" + favoriteFiatDestinations + ")";
        }
    }

    /**
     * Root of the query result, holding the user object.
     */
    public static final class Data implements com.apollographql.apollo3.api.Query.Data {
        public final User user;

        @Override
        public String toString() {
            return "Data(user=" + user + ")";
        }

        public final User getUser() {
            return this.user;
        }

        public Data(User user) {
            this.user = user;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;

            Data data = (Data) o;

            // Null-safe comparison of the user objects.
            return Intrinsics.areEqual(user, data.user);
        }

        @Override
        public int hashCode() {
            // Unlike equals, this calls user.hashCode() directly, so it needs a non-null user.
            return user.hashCode();
        }
    }
}
