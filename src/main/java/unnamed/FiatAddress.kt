/*
 * Holds eighteen read-only, non-null strings that describe a beneficiary, their bank and a payment
 * reference with notes. It has field-by-field value equality and a matching hash, so instances
 * with identical text in every field are interchangeable as map keys or set members.
 */
package unnamed

/**
 * Kotlin classes are final by default, so no subclass can break the exact-class check in equals.
 */
class FiatAddress(
    val accountName: String,
    val beneficiaryName: String,
    val beneficiaryStreetAddress: String,
    val beneficiaryCity: String,
    val beneficiaryRegion: String,
    val beneficiaryCountry: String,
    val beneficiaryPostalCode: String,
    val bankName: String,
    val accountNumber: String,
    val swiftBicCode: String,
    val bankRoutingNumber: String,
    val bankStreetAddress: String,
    val bankCity: String,
    val bankRegion: String,
    val bankCountry: String,
    val bankPostalCode: String,
    val reference: String,
    val notes: String,
) {
    /**
     * Two instances are equal only when both are exactly FiatAddress and all eighteen strings
     * match by content. The checks run in declaration order and stop at the first field that
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // When other is null, other?.javaClass is null and cannot equal this class, so a null
        // argument returns false here.
        if (javaClass != other?.javaClass) return false
        other as FiatAddress
        if (accountName != other.accountName) return false
        if (beneficiaryName != other.beneficiaryName) return false
        if (beneficiaryStreetAddress != other.beneficiaryStreetAddress) return false
        if (beneficiaryCity != other.beneficiaryCity) return false
        if (beneficiaryRegion != other.beneficiaryRegion) return false
        if (beneficiaryCountry != other.beneficiaryCountry) return false
        if (beneficiaryPostalCode != other.beneficiaryPostalCode) return false
        if (bankName != other.bankName) return false
        if (accountNumber != other.accountNumber) return false
        if (swiftBicCode != other.swiftBicCode) return false
        if (bankRoutingNumber != other.bankRoutingNumber) return false
        if (bankStreetAddress != other.bankStreetAddress) return false
        if (bankCity != other.bankCity) return false
        if (bankRegion != other.bankRegion) return false
        if (bankCountry != other.bankCountry) return false
        if (bankPostalCode != other.bankPostalCode) return false
        if (reference != other.reference) return false
        if (notes != other.notes) return false
        return true
    }

    /**
     * Folds the same eighteen fields as equals, with multiplier 31, so equal objects always get
     * equal hashes. Int arithmetic wraps silently on overflow. Example: if accountName hashed to 1
     * and beneficiaryName to 2, the result after the second step is 31*1+2 = 33.
     */
    override fun hashCode(): Int {
        var result = accountName.hashCode()
        result = 31 * result + beneficiaryName.hashCode()
        result = 31 * result + beneficiaryStreetAddress.hashCode()
        result = 31 * result + beneficiaryCity.hashCode()
        result = 31 * result + beneficiaryRegion.hashCode()
        result = 31 * result + beneficiaryCountry.hashCode()
        result = 31 * result + beneficiaryPostalCode.hashCode()
        result = 31 * result + bankName.hashCode()
        result = 31 * result + accountNumber.hashCode()
        result = 31 * result + swiftBicCode.hashCode()
        result = 31 * result + bankRoutingNumber.hashCode()
        result = 31 * result + bankStreetAddress.hashCode()
        result = 31 * result + bankCity.hashCode()
        result = 31 * result + bankRegion.hashCode()
        result = 31 * result + bankCountry.hashCode()
        result = 31 * result + bankPostalCode.hashCode()
        result = 31 * result + reference.hashCode()
        result = 31 * result + notes.hashCode()
        return result
    }


}
