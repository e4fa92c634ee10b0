package unnamed

/**
 * Kotlin's copy with named arguments for the Java form states (their own copy takes every field
 * by position).
 */
fun TextFormFieldState.copy(
    text: String = this.text,
    hasError: Boolean = this.hasError,
    errorCode: ValueSource = this.errorCode,
) = TextFormFieldState(text, isRequired, hasError, errorCode)

fun CorporateRegisterFormState.copy(
    company: TextFormFieldState = this.company,
    firstName: TextFormFieldState = this.firstName,
    lastName: TextFormFieldState = this.lastName,
    countryOfIncorporation: CountryPickerState = this.countryOfIncorporation,
    email: TextFormFieldState = this.email,
    phoneCountryCode: CountryPickerState = this.phoneCountryCode,
    phoneNumber: TextFormFieldState = this.phoneNumber,
    additionalInfo: TextFormFieldState = this.additionalInfo,
) = CorporateRegisterFormState(
    company, firstName, lastName, countryOfIncorporation, email, phoneCountryCode, phoneNumber, additionalInfo,
)
