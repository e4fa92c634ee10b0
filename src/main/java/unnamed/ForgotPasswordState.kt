package unnamed

/**
 * The password-reset form: the email the code goes to, the code, the new password twice, and
 * where the code was sent.
 */
data class ForgotPasswordState(
    val email: TextFormFieldState = TextFormFieldState("", true, false, DefaultValueSource()),
    val code: TextFormFieldState = TextFormFieldState("", true, false, DefaultValueSource()),
    val newPassword: TextFormFieldState = TextFormFieldState("", true, false, DefaultValueSource()),
    val confirmPassword: TextFormFieldState = TextFormFieldState("", true, false, DefaultValueSource()),
    val codeDeliveryDetails: CodeDeliveryDetails = CodeDeliveryDetails("Unknown", "Unknown", "Unknown"),
)
