package unnamed

import android.content.Context
import com.veldefen.ouinex.client.messages.ClientError
import com.veldefen.ouinex.ui.OuinexEnvironment

/**
 * Sign-in, registration and password reset as the login screens ask for them; results come back
 * through the callbacks.
 */
interface AuthenticationRepository {
    /** The credentials stored by the last remembered login. */
    fun getSessionStore(): StoredCredentials

    /** Logs in with the credentials in the chosen environment. */
    fun setEnvironment(email: String, password: String, environment: OuinexEnvironment, keepLoggedIn: Boolean)

    fun register(
        context: Context,
        username: String,
        password: String,
        alias: String,
        firstName: String,
        lastName: String,
        birthDate: String,
        countryId: String,
        phone: String,
        emailNotification: Boolean,
        onSuccess: () -> Unit,
        onConfirmation: (CodeDeliveryDetails) -> Unit,
        onError: (ClientError) -> Unit,
    )

    /** Sends the code for a password reset. */
    fun launchPhoneLogin(
        context: Context,
        email: String,
        onCodeSent: (CodeDeliveryDetails) -> Unit,
        onCodeSentError: (ClientError) -> Unit,
    )

    /** Sets a new password with the code sent. */
    fun launchRegistration(
        context: Context,
        email: String,
        confirmCode: String,
        newPassword: String,
        onSuccess: () -> Unit,
        onFailure: (ClientError) -> Unit,
    )

    /** Registers a company. */
    fun launchTradingAccount(
        context: Context,
        company: String,
        firstName: String,
        lastName: String,
        country: String,
        email: String,
        contactNumber: String,
        notes: String,
        onSuccess: () -> Unit,
        onError: (ClientError) -> Unit,
    )

    fun resendConfirmationCode(
        context: Context,
        user: String,
        onSuccess: () -> Unit,
        onError: (ClientError) -> Unit,
    )

    fun confirmRegistration(
        context: Context,
        code: String,
        user: String,
        onSuccess: () -> Unit,
        onError: (ClientError) -> Unit,
    )
}
