package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.veldefen.ouinex.ui.OuinexEnvironment
import com.veldefen.ui.AbstractBaseApplication

/**
 * State and actions of the login screen. initialize() fills the form from the stored credentials
 * and the environment of the last login; login() hands the form to the repository.
 */
class LoginScreenViewModel(private val authenticationRepository: AuthenticationRepository) : ViewModel() {
    val environment: MutableState<OuinexEnvironment> = mutableStateOf(OuinexEnvironment.Live)
    val email: MutableState<String> = mutableStateOf("")
    val password: MutableState<String> = mutableStateOf("")
    val passwordVisible: MutableState<Boolean> = mutableStateOf(false)
    val rememberPassword: MutableState<Boolean> = mutableStateOf(false)

    fun initialize() {
        val stored = authenticationRepository.getSessionStore()
        email.value = stored.username
        password.value = stored.password
        // A stored password means the last login was remembered.
        rememberPassword.value = stored.password.isNotEmpty()
        // The login stores the environment's ordinal; -1 when there was none.
        val saved = ConfigFileStore(AbstractBaseApplication.appContext).preferences.getInt("environment", -1)
        if (saved in OuinexEnvironment.entries.indices) {
            environment.value = OuinexEnvironment.entries[saved]
        }
    }

    fun environmentSelected(selected: OuinexEnvironment) {
        environment.value = selected
    }

    fun emailChanged(value: String) {
        email.value = value
    }

    fun passwordChanged(value: String) {
        password.value = value
    }

    fun passwordVisibilitySwitched() {
        passwordVisible.value = !passwordVisible.value
    }

    fun rememberPasswordSwitched(checked: Boolean) {
        rememberPassword.value = checked
    }

    fun login() {
        authenticationRepository.setEnvironment(email.value, password.value, environment.value, rememberPassword.value)
    }
}
