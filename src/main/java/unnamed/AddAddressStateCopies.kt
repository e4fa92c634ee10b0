/*
 * Gives Kotlin callers named-argument copy functions for three form state classes, and no-argument
 * factories for two of them. Each copy defaults every parameter to the receiver's current value
 * and passes them all by position to the full constructor. So state.copy(isSubmitEnabled = true)
 * changes one field and keeps the rest.
 */
package unnamed

/**
 * Kotlin's copy with named arguments, and the all-default forms, for the Java states of the
 * add-address forms (their own copy takes every field by position).
 */
fun DropDownFormFieldState.copy(
    availableOptions: List<*> = this.availableOptions,
    disabledOptions: List<*> = this.disabledOptions,
    selectedOption: String = this.selectedOption,
    isSelected: Boolean = this.isSelected,
    isRequired: Boolean = this.isRequired,
    isEnabled: Boolean = this.isEnabled,
    hasError: Boolean = this.hasError,
    errorMessage: String = this.errorMessage,
) = DropDownFormFieldState(availableOptions, disabledOptions, selectedOption, isSelected, isRequired, isEnabled, hasError, errorMessage)

/**
 * The four nulls and false fill the five field slots. The mask 31 (binary 11111) sets one bit per
 * field in Kotlin's default-argument form, so every field takes its declared default.
 */
fun AddCryptoAddressState(): AddCryptoAddressState = AddCryptoAddressState(null, null, null, null, false, 31, null)

fun AddCryptoAddressState.copy(
    asset: DropDownFormFieldState = this.asset,
    addressName: TextFormFieldState = this.addressName,
    address: TextFormFieldState = this.address,
    network: DropDownFormFieldState = this.network,
    isSubmitEnabled: Boolean = this.isSubmitEnabled,
) = AddCryptoAddressState(asset, addressName, address, network, isSubmitEnabled)

/**
 * Same form with nineteen slots: (1 shl 19) - 1 is 524287, one bit for each of the eighteen text
 * and drop-down fields and one for the submit flag.
 */
fun FiatAddressState(): FiatAddressState = FiatAddressState(
    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
    false, (1 shl 19) - 1, null,
)

/**
 * The last parameter is named submitEnabled but defaults from isSubmitEnabled. Many neighbouring
 * parameters share the TextFormFieldState type, so an argument passed in the wrong position would
 * still compile.
 */
fun FiatAddressState.copy(
    accountName: TextFormFieldState = this.accountName,
    beneficiaryName: TextFormFieldState = this.beneficiaryName,
    beneficiaryStreetAddress: TextFormFieldState = this.beneficiaryStreetAddress,
    beneficiaryCity: TextFormFieldState = this.beneficiaryCity,
    beneficiaryRegion: TextFormFieldState = this.beneficiaryRegion,
    beneficiaryCountry: DropDownFormFieldState = this.beneficiaryCountry,
    beneficiaryPostalCode: TextFormFieldState = this.beneficiaryPostalCode,
    bankName: TextFormFieldState = this.bankName,
    accountNumber: TextFormFieldState = this.accountNumber,
    swiftBicCode: TextFormFieldState = this.swiftBicCode,
    bankRoutingNumber: TextFormFieldState = this.bankRoutingNumber,
    bankStreetAddress: TextFormFieldState = this.bankStreetAddress,
    bankCity: TextFormFieldState = this.bankCity,
    bankRegion: TextFormFieldState = this.bankRegion,
    bankCountry: DropDownFormFieldState = this.bankCountry,
    bankPostalCode: TextFormFieldState = this.bankPostalCode,
    reference: TextFormFieldState = this.reference,
    notes: TextFormFieldState = this.notes,
    submitEnabled: Boolean = this.isSubmitEnabled,
) = FiatAddressState(
    accountName, beneficiaryName, beneficiaryStreetAddress, beneficiaryCity, beneficiaryRegion, beneficiaryCountry,
    beneficiaryPostalCode, bankName, accountNumber, swiftBicCode, bankRoutingNumber, bankStreetAddress, bankCity,
    bankRegion, bankCountry, bankPostalCode, reference, notes, submitEnabled,
)
