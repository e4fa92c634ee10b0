/*
 * Converts between the exchange's saved fiat destinations and the local FiatAddress used by the
 * address book. toLocalAddress copies each remote field into its local counterpart, and
 * toRemoteAddress builds the item sent back, wrapping each local value it sends as present.
 */
package unnamed

/**
 * Turns the exchange's stored fiat destinations into address-book entries and back. Fields the
 * address book does not hold are sent as absent; absent values come back as empty strings.
 */
class FiatAddressMapper {
    /**
     * Each nullable remote field goes through orEmpty, so a missing bank city arrives as an empty
     * string rather than null.
     */
    fun toLocalAddress(address: FavFiatDestinationsQuery.FavoriteFiatDestination) = FiatAddress(
        accountName = address.name.orEmpty(),
        beneficiaryName = address.beneficiaryName.orEmpty(),
        beneficiaryStreetAddress = address.beneficiaryAddressLine1.orEmpty(),
        beneficiaryCity = address.beneficiaryCity.orEmpty(),
        beneficiaryRegion = address.beneficiaryRegion.orEmpty(),
        beneficiaryCountry = address.beneficiaryCountry.orEmpty(),
        beneficiaryPostalCode = address.beneficiaryPostalCode.orEmpty(),
        bankName = address.bankName.orEmpty(),
        accountNumber = address.beneficiaryAccountNumber.orEmpty(),
        swiftBicCode = address.bankSwift.orEmpty(),
        bankRoutingNumber = address.routingNumber.orEmpty(),
        bankStreetAddress = address.bankAddress.orEmpty(),
        bankCity = address.bankCity.orEmpty(),
        bankRegion = address.bankRegion.orEmpty(),
        bankCountry = address.bankCountry.orEmpty(),
        bankPostalCode = address.bankPostalCode.orEmpty(),
        reference = address.reference.orEmpty(),
        notes = address.notes.orEmpty(),
    )

    fun toRemoteAddress(address: FiatAddress): FavoriteFiatDestinationItem {
        // One shared absent option fills every slot the local address has no field for.
        val none = Option.absent<String>()
        // The arguments are positional, so their order must follow the item's parameters exactly;
        // moving one sends a value under another field. accountName goes in unwrapped, and an
        // empty local string is still sent as present, so a bank city that came in as null goes
        // back as a present empty string.
        return FavoriteFiatDestinationItem(
            Option.present(address.bankStreetAddress), none, Option.present(address.bankCity),
            Option.present(address.bankCountry), none, Option.present(address.bankName),
            Option.present(address.bankPostalCode), Option.present(address.bankRegion),
            Option.present(address.swiftBicCode), Option.present(address.accountNumber),
            Option.present(address.beneficiaryStreetAddress), none, Option.present(address.beneficiaryCity),
            Option.present(address.beneficiaryCountry), none, Option.present(address.beneficiaryName),
            Option.present(address.beneficiaryPostalCode), Option.present(address.beneficiaryRegion),
            none, none, none, none, none, none, none, none,
            address.accountName, Option.present(address.notes), none, Option.present(address.reference),
            Option.present(address.bankRoutingNumber),
        )
    }
}
