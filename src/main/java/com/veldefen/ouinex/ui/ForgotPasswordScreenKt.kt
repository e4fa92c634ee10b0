/*
 * Builds a two-step password reset screen in Compose: first an email field, then, once the view
 * model reports a code was sent, a form for that code and a new password entered twice.
 * ForgotPasswordScreen gets the view model from the supplied factory, listens to its one-off
 * events to show toasts and leave the screen on success, and passes the same view model to
 * whichever form is shown. Each form reads field text and error state from viewModel.uiState and
 * sends typing and button taps back to view model methods, so the forms only display errors and do
 * no checking themselves.
 */
package com.veldefen.ouinex.ui

import android.widget.Toast
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavHostController
import com.veldefen.ouinex.R
import unnamed.AppShapes
import unnamed.ForgotPasswordViewModelFactory
import unnamed.AppTheme
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ForgotPasswordScreen(forgotPasswordFactory: ForgotPasswordViewModelFactory, navHostController: NavHostController) {
    val scrollState: ScrollState = rememberScrollState()

    // viewModel(factory = ...) returns the instance held by the current ViewModelStoreOwner, so
    // recompositions and configuration changes get the same view model back; the factory is only
    // used when none exists yet.
    val viewModel: ForgotPasswordViewModel = viewModel(
        factory = forgotPasswordFactory
    )
    
    // Collect one-off events while the screen is at least started
    val context = LocalContext.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    
    // Keying on Unit starts the collector once when the screen enters composition and cancels it
    // when the screen leaves, so recompositions never start a second collector. flowWithLifecycle
    // stops collection when the lifecycle falls below STARTED and restarts it when STARTED is
    // reached again, so no toast is shown while the screen is in the background.
    LaunchedEffect(Unit) {
        viewModel.events
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collectLatest { event ->
                when (event) {
                    is ForgotPasswordEvent.PasswordUpdateSuccess -> {
                        // The toast is built from the context captured above before navigating, so
                        // it still shows after this screen is popped.
                        Toast.makeText(
                            context,
                            context.getString(R.string.password_updated_successfully),
                            Toast.LENGTH_SHORT
                        ).show()

                        // Popping returns to the previous destination; this screen then leaves
                        // composition, which also cancels this LaunchedEffect.
                        navHostController.popBackStack()
                    }

                    is ForgotPasswordEvent.Error -> {
                        // The event's message is formatted into the error_with_message string, and
                        // the screen stays where it is so the user can correct the input and
                        // retry.
                        Toast.makeText(
                            context,
                            context.getString(R.string.error_with_message, event.message),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
    }

    // verticalScroll keeps every field reachable when the keyboard or a short screen leaves too
    // little height for the whole column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Logo()
        Spacer(modifier = Modifier.height(16.dp))
        Title()
        Spacer(modifier = Modifier.height(40.dp))

        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.forgot_password),
                style = AppTheme.typography.headline.copy(color = AppTheme.colors.textPrimary)
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Reading codeSent.value here means each recomposition picks the form from its current
            // value: the email form is shown until it becomes true, and the update form after
            // that.
            if (viewModel.codeSent.value) {
                UpdatePasswordForm(viewModel)
            } else {
                EmailForm(viewModel)
            }
        }
    }
}

@Composable
fun EmailForm(viewModel: ForgotPasswordViewModel) {
    val emailRequester = remember { FocusRequester() }
    // state is read on each recomposition, so the field below always shows the view model's
    // current email text and error.
    val state = viewModel.uiState
    
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // Supporting text is rendered only while the field is in error, so errorCode is
        // read only then.
        OutlinedTextField(
            value = state.email.text,
            onValueChange = viewModel::setEmail,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(emailRequester),
            placeholder = { Text(text = stringResource(R.string.email)) },
            supportingText = {
                if (state.email.hasError) Text(text = stringResource(state.email.errorCode.value))
            },
            isError = state.email.hasError,
            singleLine = true,
            colors = AppTheme.textFieldColors
        )

        // The button is never disabled, so every tap calls sendResetCode again; any guard against
        // repeated sends would have to be in the view model.
        Button(
            modifier = Modifier
                .fillMaxWidth(),
            shape = AppShapes.defaultCornerShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.onPrimary
            ),
            onClick = { viewModel.sendResetCode() }
        ) { Text(text = stringResource(R.string.send_reset_code)) }
    }
}

@Composable
fun UpdatePasswordForm(viewModel: ForgotPasswordViewModel) {
    val state = viewModel.uiState
    val codeRequester = remember { FocusRequester() }
    val newPasswordRequester = remember { FocusRequester() }
    // Visibility flags are held with remember in this composable, not in the view model, so both
    // fields go back to hidden whenever this form leaves and re-enters composition. Each password
    // field has its own flag, so showing one does not reveal the other.
    var passwordVisible by remember { mutableStateOf(false) }
    val confirmPasswordRequester = remember { FocusRequester() }
    var confirmPasswordVisible by remember { mutableStateOf(false) }
    
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // The destination from codeDeliveryDetails is formatted into the message so the user knows
        // where to look for the code.
        Text(
            text = stringResource(R.string.confirmation_code_sent_destination, state.codeDeliveryDetails.destination),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
        )
        
        Spacer(modifier = Modifier.height(8.dp))
        
        // Typing goes straight to setCode, and the field shows whatever state.code.text holds
        // afterwards, so any trimming or length limit is applied in the view model.
        OutlinedTextField(
            value = state.code.text,
            onValueChange = viewModel::setCode,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(codeRequester),
            placeholder = { Text(text = stringResource(R.string.verification_code)) },
            supportingText = {
                if (state.code.hasError) Text(text = stringResource(state.code.errorCode.value))
            },
            isError = state.code.hasError,
            singleLine = true,
            colors = AppTheme.textFieldColors
        )
        
        Spacer(modifier = Modifier.height(12.dp))

        // PasswordVisualTransformation only changes how the text is drawn; state.newPassword.text
        // always holds the real characters whether or not they are masked.
        OutlinedTextField(
            value = state.newPassword.text,
            onValueChange = viewModel::setNewPassword,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(newPasswordRequester),
            placeholder = { Text(text = stringResource(R.string.new_password)) },
            trailingIcon = {
                IconButton(onClick = { passwordVisible = !passwordVisible }) {
                    // The icon shows what a tap will do: VisibilityOff while the text is visible,
                    // Visibility while it is masked, with a matching content description for
                    // accessibility.
                    Icon(
                        imageVector = if (passwordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                        contentDescription = stringResource(if (passwordVisible) R.string.hide_password else R.string.show_password)
                    )
                }
            },
            supportingText = {
                if (state.newPassword.hasError) Text(text = stringResource(state.newPassword.errorCode.value))
            },
            isError = state.newPassword.hasError,
            visualTransformation = if (passwordVisible)
                VisualTransformation.None else PasswordVisualTransformation(),
            singleLine = true,
            colors = AppTheme.textFieldColors
        )
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // This field mirrors the new-password field but has its own toggle; nothing here compares
        // the two values, so any mismatch error can only come from state.confirmPassword.
        OutlinedTextField(
            value = state.confirmPassword.text,
            onValueChange = viewModel::setConfirmPassword,
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(confirmPasswordRequester),
            placeholder = { Text(text = stringResource(R.string.confirm_new_password)) },
            trailingIcon = {
                IconButton(onClick = { confirmPasswordVisible = !confirmPasswordVisible }) {
                    // Icon and description follow confirmPasswordVisible only, independent of the
                    // new-password toggle above.
                    Icon(
                        imageVector = if (confirmPasswordVisible) Icons.Default.VisibilityOff else Icons.Default.Visibility,
                        contentDescription = stringResource(if (confirmPasswordVisible) R.string.hide_password else R.string.show_password)
                    )
                }
            },
            supportingText = {
                if (state.confirmPassword.hasError) Text(text = stringResource(state.confirmPassword.errorCode.value))
            },
            isError = state.confirmPassword.hasError,
            visualTransformation = if (confirmPasswordVisible)
                VisualTransformation.None else PasswordVisualTransformation(),
            singleLine = true,
            colors = AppTheme.textFieldColors
        )
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // The result of resetPassword is not returned here; success or failure arrives as an event
        // handled by the collector in ForgotPasswordScreen.
        Button(
            modifier = Modifier.fillMaxWidth(),
            shape = AppShapes.defaultCornerShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.onPrimary
            ),
            onClick = { viewModel.resetPassword() }
        ) { Text(text = stringResource(R.string.reset_password)) }
        
        Spacer(modifier = Modifier.height(12.dp))
        
        // Resend calls the same sendResetCode as the email form's button, without showing the
        // email form again, so it uses whatever the view model still holds.
        TextButton(
            onClick = { viewModel.sendResetCode() }
        ) { Text(text = stringResource(R.string.resend_code)) }
    }
}
