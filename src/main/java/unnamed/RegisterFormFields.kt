package unnamed

import java.time.LocalDate
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A text field of the personal registration form: its text, whether it must be filled, the error
 * flag and the error message.
 */
data class TextFieldState(
    val text: String,
    val isRequired: Boolean,
    val isError: Boolean,
    val error: ValueSource,
) {

    /** Kotlin's default-argument form: each set bit of mask takes that argument's default. */
    constructor(
        text: String?, isRequired: Boolean, isError: Boolean, error: ValueSource?,
        mask: Int, marker: DefaultConstructorMarker?,
    ) : this(
        if (mask and 1 != 0) "" else text!!,
        if (mask and 2 != 0) true else isRequired,
        if (mask and 4 != 0) false else isError,
        if (mask and 8 != 0) DefaultValueSource() else error!!,
    )

    /** Trims the text; a required field left empty is flagged. */
    fun normalize(): TextFieldState {
        val trimmed = text.trim()
        return when {
            isRequired && trimmed.isEmpty() -> copy(text = trimmed, isError = true, error = ConstantValueProvider())
            trimmed != text -> copy(text = trimmed, isError = false, error = DefaultValueSource())
            else -> this
        }
    }
}

/**
 * The date field of the personal registration form: the date picked (null while none), whether it
 * must be filled, the error flag, whether the picker is open, and the error message.
 */
data class DateFieldState(
    val value: LocalDate?,
    val isRequired: Boolean,
    val isError: Boolean,
    val showPicker: Boolean,
    val error: ValueSource,
) {

    /** Kotlin's default-argument form: each set bit of mask takes that argument's default. */
    constructor(
        value: LocalDate?, isRequired: Boolean, isError: Boolean, showPicker: Boolean, error: ValueSource?,
        mask: Int, marker: DefaultConstructorMarker?,
    ) : this(
        if (mask and 1 != 0) null else value,
        if (mask and 2 != 0) true else isRequired,
        if (mask and 4 != 0) false else isError,
        if (mask and 8 != 0) false else showPicker,
        if (mask and 16 != 0) DefaultValueSource() else error!!,
    )

    val hasDate: Boolean get() = value != null
    val date: LocalDate get() = value!!

    /** Sets the date, closes the picker and clears the error. */
    fun withValue(date: LocalDate): DateFieldState =
        copy(value = date, showPicker = false, isError = false, error = DefaultValueSource())

    /** A required field without a date is flagged. */
    fun normalize(): DateFieldState =
        if (isRequired && value == null) copy(isError = true, error = ConstantValueProvider()) else this
}

/** Kotlin's copy with named arguments for the Java [RegisterFormState]. */
fun RegisterFormState.copy(
    firstName: TextFieldState = this.firstName,
    lastName: TextFieldState = this.lastName,
    email: TextFieldState = this.email,
    dateOfBirth: DateFieldState = this.dateOfBirth,
    country: CountryPickerState = this.country,
    phoneCountryCode: CountryPickerState = this.phoneCountryCode,
    phoneNumber: TextFieldState = this.phoneNumber,
    password: TextFieldState = this.password,
    confirmPassword: TextFieldState = this.confirmPassword,
    isConfirmationRequired: Boolean = this.isConfirmationRequired,
    confirmationCode: TextFieldState = this.confirmationCode,
    codeDeliveryDetails: CodeDeliveryDetails = this.codeDeliveryDetails,
) = RegisterFormState(
    firstName, lastName, email, dateOfBirth, country, phoneCountryCode, phoneNumber, password,
    confirmPassword, isConfirmationRequired, confirmationCode, codeDeliveryDetails,
)
