package unnamed

import androidx.compose.runtime.Composable

/**
 * The content of the verification screen once the account is verified.
 */
object AccountVerifiedContent {
    val content: @Composable () -> Unit = { AccountVerifiedScreen() }
}
