/*
 * Builds a scrollable account-security screen in Jetpack Compose from four stacked sections:
 * anti-phishing code, two-factor setup and toggle, password change, and account deletion. The root
 * composable collects the view model's uiState once and passes that snapshot, with the view model,
 * down to each section. The sections read flags such as mfaEnabled and antiPhishingEnabled from it
 * and send their actions to the view model. Each section keeps its own dialog-visibility and
 * loading flags in remembered state, so opening a dialog means setting a flag that the next
 * recomposition reads. Flows that need a second factor open TwoFactorConfirmationDialog and go on
 * only once verifyCode returns true.
 */
package unnamed

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.veldefen.ui.two_factor_authentication.OuinexTwoFactorViewModel
import com.veldefen.ui.two_factor_authentication.TwoFactorConfirmationError

/**
 * Root composable of the screen; every section below is recomposed from the same collected
 * uiState, so within one frame they all agree on flags such as mfaEnabled.
 */
@Composable
fun TwoFactorAuthenticationScreen(
    viewModel: OuinexTwoFactorViewModel,
    context: Context
) {
    // collectAsState subscribes while this composable is in the composition, and the `by` delegate
    // makes each read of uiState register a recomposition dependency.
    val uiState by viewModel.uiState.collectAsState()

    // The whole page scrolls as one, so the four sections together may be taller than the screen
    // and stay reachable.
    Column(

        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
            .verticalScroll(rememberScrollState())

    ) {

        // The section order here is the visual order, top to bottom, with 24 dp spacers between
        // sections.
        AntiPhishingSection(viewModel, uiState, context)

        Spacer(modifier = Modifier.height(24.dp))

        TwoFactorSection(viewModel, context, uiState)

        Spacer(modifier = Modifier.height(24.dp))

        ChangePasswordSection(viewModel, uiState, context)

        Spacer(modifier = Modifier.height(24.dp))

        // Unlike the other sections, this one takes no context; it needs only the view model and
        // the 2FA flag.
        DeleteAccountSection(viewModel, uiState)
    }

}

/**
 * Shows the password-change card and drives two dialogs in turn. ChangePasswordDialog collects the
 * old and new passwords. When 2FA is on, TwoFactorConfirmationDialog then takes a code before any
 * change is sent.
 */
@Composable
fun ChangePasswordSection(
    viewModel: OuinexTwoFactorViewModel,
    uiState: TwoFactorUiState,
    context: Context
) {
    // Plain remember keeps these flags across recompositions but not across activity recreation,
    // unless the activity handles configuration changes itself.
    var showChangePassword by remember {
        mutableStateOf(false)
    }
    var showTwoFactorConfirm by remember { mutableStateOf(false) }
    // Shared by the callbacks of both dialogs; the loading overlay is shown in any composition
    // where this is true.
    var loading by remember { mutableStateOf(false) }
    if (loading) {
        LoadingDialog()
    }
    if (showChangePassword) {
        // Declared inside the if, so these remembered values live only while the dialog is shown;
        // closing and reopening the dialog starts again with no error.
        var hasError by remember { mutableStateOf(false) }
        var errorMessage by remember { mutableStateOf("") }
        // The arguments are positional: dismiss, submit with old and new passwords, a provider for
        // the error text, and a lambda that passes a password and the context to
        // viewModel.encryptPassword.
        ChangePasswordDialog(
            { showChangePassword = false },
            { oldPass, newPass ->
                loading = true
                // With 2FA on, the password is not changed here. The old and new passwords are
                // handed to the view model, and the change runs only after the code dialog passes
                // verifyCode.
                if (uiState.mfaEnabled) {
                    // With 2FA on, the change is completed after the code is confirmed
                    showChangePassword = false
                    // Hiding one dialog and showing the other in the same callback swaps them on
                    // the next recomposition.
                    showTwoFactorConfirm = true
                    // The pair is handed over here so the confirm dialog's callback can later read
                    // it back as uiState.oldPassword and uiState.newPassword. That callback calls
                    // changePassword with whatever values uiState holds when the code is checked.
                    viewModel.updatePasswordFields(oldPass, newPass)
                } else if (viewModel.changePassword(oldPass, newPass)) {
                    // Without 2FA the change is sent at once; a true result from changePassword
                    // closes the dialog.
                    showChangePassword = false
                } else {
                    // On failure the dialog stays open. With hasError set to true, the error
                    // provider returns the change_password_failed text instead of an empty string.
                    hasError = true
                    errorMessage = context.getString(Strings.change_password_failed)
                }
                // loading is reset on every branch, whether the change succeeded, failed or was
                // deferred to the code dialog.
                loading = false
            },
            { if (hasError) errorMessage else "" },
            { pass -> viewModel.encryptPassword(pass, context) }
        )
    }
    // Kept outside the if, so the value outlives each showing of the confirm dialog; each
    // onValidate resets it to false before checking.
    var confirmFailed by remember { mutableStateOf(false) }
    if (showTwoFactorConfirm) {
        // onValidate runs the check and returns a TwoFactorConfirmationError. onSubmit reads the
        // confirmFailed value left by the most recent onValidate and closes the dialog only when
        // that check did not fail.
        TwoFactorConfirmationDialog(
            onDismiss = {
                showTwoFactorConfirm = false
            },
            onSubmit = { code ->
                if (!confirmFailed) {
                    showTwoFactorConfirm = false
                }
            },
            onValidate = { code ->
                loading = true
                confirmFailed = false
                if (!viewModel.verifyCode(code)) {
                    // A wrong code never reaches changePassword. INVALID_CODE is returned and
                    // confirmFailed stays true, so a following onSubmit leaves the dialog open.
                    loading = false
                    confirmFailed = true
                    TwoFactorConfirmationError.INVALID_CODE
                } else if (viewModel.changePassword(uiState.oldPassword, uiState.newPassword)) {
                    loading = false
                    TwoFactorConfirmationError.NONE
                } else {
                    // The code was right but the change itself failed; confirmFailed keeps the
                    // dialog open while PASSWORD_CHANGE_FAILED is returned.
                    confirmFailed = true
                    loading = false
                    TwoFactorConfirmationError.PASSWORD_CHANGE_FAILED
                }
            }
        )
    }
    // The card's static part: title, description and a button. The button only opens the first
    // dialog; nothing is sent until that dialog submits.
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(Strings.change_password_title),
            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary),
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(Strings.change_password_description),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary),
        )

        Spacer(modifier = Modifier.height(16.dp))

        Button(
            onClick = {
                showChangePassword = true
            },
            modifier = Modifier
                .fillMaxWidth(),
            shape = AppShapes.defaultCornerShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.buttonBackground,
                contentColor = AppTheme.colors.buttonText
            )
        ) {
            Text(stringResource(Strings.change_password_title))
        }
    }
}

/**
 * The delete dialog gets the current 2FA flag, and its code check goes through verifyCode.
 */
@Composable
fun DeleteAccountSection(viewModel: OuinexTwoFactorViewModel, uiState: TwoFactorUiState) {
    // A single flag controls whether the delete dialog is shown; it is reset by both the dismiss
    // and the confirm callbacks.
    var showDeleteAccount by remember { mutableStateOf(false) }
    if (showDeleteAccount) {
        DeleteAccountDialog(
            uiState.mfaEnabled,
            { showDeleteAccount = false },
            {
                // On confirm, the 2FA status is reloaded before the dialog closes, so the next
                // recomposition reads a refreshed mfaEnabled.
                viewModel.loadMfaStatus()
                showDeleteAccount = false
            },
            { code -> viewModel.verifyCode(code) }
        )
    }
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(Strings.delete_account_title),
            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary),
        )
        Spacer(modifier = Modifier.height(16.dp))
        // background comes before padding, so the error colour fills the full rounded box and only
        // the warning text is inset by 16 dp.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.errorBackground, RoundedCornerShape(10.dp))
                .padding(16.dp)
        ) {
            Text(
                text = stringResource(Strings.delete_account_warning),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),

            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Opening the dialog reloads the 2FA status only when mfaEnabled is already true. When it
        // is false, no reload happens and the dialog receives false.
        OutlinedButton(
            onClick = {
                showDeleteAccount = true
                if (uiState.mfaEnabled) {
                    viewModel.loadMfaStatus()
                }
            },
            modifier = Modifier
                .align(Alignment.Start),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.outlinedButtonColors().copy(
                containerColor = AppTheme.colors.background,
                contentColor = AppTheme.colors.error
            ),
            border = BorderStroke(width = 1.dp, color = AppTheme.colors.error)
        ) {
            Text(stringResource(Strings.delete_account_title))
        }
    }
}

/**
 * Shows the 2FA status line. While 2FA is off it also shows the install and QR steps.
 * EnterCodeSection is always shown and switches between enabling and disabling on mfaEnabled.
 */
@Composable
fun TwoFactorSection(
    viewModel: OuinexTwoFactorViewModel,
    context: Context,
    uiState: TwoFactorUiState
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
    ) {
        Text(
            stringResource(Strings.two_factor_title),
            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary),
        )
        Text(
            text = stringResource(
                if (uiState.mfaEnabled) Strings.two_factor_enabled
                else Strings.two_factor_disabled
            ),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
        )

        // Once mfaEnabled turns true, these two steps leave the composition, and ScanQRSection's
        // remembered loading flag is dropped with them.
        if (!uiState.mfaEnabled) {
            InstallAppSection(viewModel, context)
            Spacer(modifier = Modifier.height(24.dp))
            ScanQRSection(viewModel, uiState, context)
        }

        Spacer(modifier = Modifier.height(24.dp))
        EnterCodeSection(viewModel, uiState)
    }
}

/**
 * A single code field and button that turn 2FA on or off depending on mfaEnabled. When 2FA is off,
 * the code goes to onActivateMfa and the field is cleared. When it is on, the code goes to
 * setMfaEnabled(false, code), and the Boolean result is reported in a toast.
 */
@Composable
fun EnterCodeSection(
    viewModel: OuinexTwoFactorViewModel,
    uiState: TwoFactorUiState
) {
    // Local UI state only. Nothing here limits the length or the characters; KeyboardType.Number
    // below only picks the soft keyboard.
    var enterCode by remember {
        mutableStateOf("")
    }
    var loading by remember { mutableStateOf(false) }
    // Context comes from the composition here rather than from a parameter, and is used only for
    // the toasts.
    val context = LocalContext.current
    if (loading) {
        LoadingDialog()
    }
    StepCard2FA {
        // StepCard2FA already pads its content by 16 dp, so with this Column's own 16 dp the
        // content sits 32 dp inside the card border.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The QR icon and the hint are shown only in enable mode; in disable mode only the
            // title, field and button remain.
            if (!uiState.mfaEnabled) {
                Image(
                    painter = painterResource(Drawables.ic_qr_code),
                    contentDescription = "QR Code",
                    modifier = Modifier
                        .size(200.dp)
                        .padding(bottom = 32.dp)
                        .background(Color.Transparent)
                    ,
                    colorFilter = ColorFilter.tint(AppTheme.colors.primary)
                )

                Text(
                    text = stringResource(Strings.enter_code_hint),
                    style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
                )
            }

            Text(
                text = stringResource(Strings.enter_code_title),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
            )
            // The placeholder is hint text only and is never submitted; an empty field sends an
            // empty string to the view model.
            TextField(
                value = enterCode,
                onValueChange = { newValue ->
                    enterCode = newValue
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                textStyle = AppTheme.typography.input.copy(color = AppTheme.colors.primary),
                placeholder = { Text("000000") },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),
                singleLine = true,
                colors = TextFieldDefaults.colors().copy(
                    focusedTextColor = AppTheme.colors.accent,
                    unfocusedTextColor = AppTheme.colors.primary,
                    focusedContainerColor = AppTheme.colors.inputBackground,
                    unfocusedContainerColor = AppTheme.colors.inputBackground,
                    cursorColor = AppTheme.colors.accent,
                    focusedLeadingIconColor = AppTheme.colors.accent,
                    unfocusedLeadingIconColor = AppTheme.colors.primary
                )
            )
            Spacer(
                modifier = Modifier.height(16.dp)
            )
            Button(
                onClick = {
                    loading = true
                    when (uiState.mfaEnabled) {
                        true -> {
                            // setMfaEnabled returns a Boolean; any false result shows the
                            // invalid-code toast. The field keeps its text after a disable
                            // attempt.
                            if (viewModel.setMfaEnabled(enabled = false, token = enterCode)) {
                                Toast.makeText(context, "2FA turned off", Toast.LENGTH_SHORT).show()
                            } else {
                                Toast.makeText(context, "Invalid authentication code", Toast.LENGTH_SHORT).show()
                            }
                        }

                        false -> {
                            // The return value of onActivateMfa is not read here, and the field is
                            // cleared right away whatever the outcome.
                            viewModel.onActivateMfa(enterCode)
                            enterCode = ""
                        }
                    }
                    loading = false

                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.buttonBackground,
                    contentColor = AppTheme.colors.buttonText
                )

            ) {
                // The label follows the same flag as the click branch, so within one composition
                // the text and the action match.
                Text(
                    if (uiState.mfaEnabled) stringResource(Strings.disable_two_factor)
                    else stringResource(Strings.enable_two_factor),
                    style = AppTheme.typography.button.copy(color = LocalContentColor.current)
                )
            }
        }
    }
}

/**
 * Manages the anti-phishing code with two dialogs. When a code is already set, the button opens
 * ConfirmationDialog to enter a new one. Its submit passes the code to setAntiPhishingCode and
 * moves on to TwoFactorConfirmationDialog. When no code is set, the button goes straight to the
 * 2FA dialog. A correct 2FA code then triggers verifyAntiPhishingCode, and dismissing the 2FA
 * dialog reloads the status.
 */
@Composable
fun AntiPhishingSection(
    viewModel: OuinexTwoFactorViewModel,
    uiState: TwoFactorUiState,
    context: Context
) {

    // showPhishingConfirm opens the code-entry ConfirmationDialog. showConfirmPhishing, declared
    // next, opens the 2FA code dialog.
    var showPhishingConfirm by remember { mutableStateOf(false) }
    var showConfirmPhishing by remember { mutableStateOf(false) }
    // Set and cleared only inside the 2FA dialog's onSubmit.
    var loading by remember { mutableStateOf(false) }

    // The two-line text appears with anti-phishing on, whether 2FA is on or off.
    val description = when {
        uiState.antiPhishingEnabled -> "${stringResource(Strings.anti_phishing_status)}\n${stringResource(Strings.anti_phishing_status_enabled)}"
        else -> stringResource(Strings.anti_phishing_status_disabled)
    }

    if (loading) {
        LoadingDialog()
    }

    if (showPhishingConfirm) {
        // loadAntiPhishingCode() is called during composition each time this branch recomposes,
        // and the code it returns is shown as the current value.
        ConfirmationDialog(
            uiState.antiPhishingEnabled,
            viewModel.loadAntiPhishingCode(),
            { showPhishingConfirm = false },
            { code ->
                showConfirmPhishing = true
                // Swaps the dialogs. The new code is passed to setAntiPhishingCode before any 2FA
                // check, so it has already been handed over when verifyAntiPhishingCode runs.
                showPhishingConfirm = false
                viewModel.setAntiPhishingCode(code)
            },
            { code -> viewModel.validateAntiPhishingCode(code) }
        )
    }

    if (showConfirmPhishing) {
        // onValidate only reports whether the 2FA code is right, and onSubmit checks it again with
        // verifyCode. If the dialog calls both, one accepted code is verified twice. Dismissing
        // refreshes uiState through loadAntiPhishingStatus after an abandoned confirmation.
        TwoFactorConfirmationDialog(
            onDismiss = {
                showConfirmPhishing = false
                viewModel.loadAntiPhishingStatus()
            },
            onSubmit = { code ->
                if (viewModel.verifyCode(code)) {
                    // A wrong code leaves the dialog open and calls nothing. A passing code calls
                    // verifyAntiPhishingCode with that same 2FA code and then closes the dialog.
                    loading = true
                    viewModel.verifyAntiPhishingCode(code)
                    loading = false
                    showConfirmPhishing = false
                }
            },
            onValidate = { code ->
                if (viewModel.verifyCode(code)) {
                    TwoFactorConfirmationError.NONE
                } else {
                    TwoFactorConfirmationError.INVALID_CODE
                }
            }
        )
    }

    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.fillMaxWidth()
    ) {
        Text(
            text = stringResource(Strings.anti_phishing_title),
            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = stringResource(Strings.anti_phishing_description),
            style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
        )

        Spacer(modifier = Modifier.height(16.dp))

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppTheme.colors.surface, RoundedCornerShape(4.dp))
                .padding(16.dp)
        ) {
            Text(
                text = description,
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        // The positional arguments are: label, the current code from uiState, a change handler, a
        // validation call and a last flag that is the negation of antiPhishingEnabled. Each edit
        // goes straight to setAntiPhishingCode, the same call the dialog's submit uses. For
        // example, antiPhishingEnabled=true passes false as the last argument.
        AntiPhishingCodeInput(
            if (uiState.antiPhishingEnabled) stringResource(Strings.anti_phishing_title)
            else stringResource(Strings.anti_phishing_code_label),
            uiState.antiPhishingCode,
            { new -> viewModel.setAntiPhishingCode(new) },
            { viewModel.validateAntiPhishingCode(uiState.antiPhishingCode) },
            !uiState.antiPhishingEnabled
        )

        Spacer(modifier = Modifier.height(16.dp))
        // Tied to mfaEnabled, so anti-phishing can be set or changed only while 2FA is on; both
        // paths here end in a 2FA code check.
        Button(
            onClick = {
                if (uiState.antiPhishingEnabled) {
                    showPhishingConfirm = true
                } else {
                    showConfirmPhishing = true
                }
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = uiState.mfaEnabled,
            shape = AppShapes.defaultCornerShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.buttonBackground,
                contentColor = AppTheme.colors.buttonText
            )
        ) {
            Text(
                text = stringResource(
                    if (uiState.antiPhishingEnabled) Strings.change_anti_phishing_code
                    else Strings.set_anti_phishing_code
                ),
                style = AppTheme.typography.button.copy(color = LocalContentColor.current)
            )
        }
    }
}

/**
 * First setup step: a phone image, install instructions and a store badge. Tapping the badge asks
 * the view model to open the authenticator install with this context.
 */
@Composable
fun InstallAppSection(viewModel: OuinexTwoFactorViewModel, context: Context) {
    StepCard2FA {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(Drawables.ic_phone),
                contentDescription = stringResource(Strings.authenticator_app_image),
                modifier = Modifier
                    .size(150.dp)
                    .padding(bottom = 16.dp)
                    .background(Color.Transparent)

            )

            Text(
                text = stringResource(Strings.install_app_title),
                style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
            )

            Text(
                text = stringResource(Strings.install_app_description),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
            )

            // The badge image follows the dark-theme flag held by the ActivityHolder instance, not
            // the Compose theme.
            val isDarkTheme = ActivityHolder.getInstance().isDarkTheme
            // ContentScale.Crop fills the 150 by 100 dp box and cuts off whatever part of the
            // badge overflows that aspect ratio.
            Image(
                painter = painterResource(if (isDarkTheme) Drawables.ic_googleplay_dark else Drawables.ic_googleplay_light),
                contentDescription = stringResource(Strings.google_play),
                modifier = Modifier
                    .width(150.dp)
                    .height(100.dp)
                    .background(Color.Transparent)
                    .clickable { viewModel.openAuthenticatorInstall(context) },
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * Second setup step. It shows the QR code when uiState.qrCodeUrl has a value and the secret key in
 * a read-only field with a copy button. A button asks the view model to refresh the secret for the
 * current user id.
 */
@Composable
fun ScanQRSection(viewModel: OuinexTwoFactorViewModel, uiState: TwoFactorUiState, context: Context) {
    var loading by remember { mutableStateOf(false) }
    if (loading) {
        LoadingDialog()
    }
    StepCard2FA {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // isNullOrEmpty treats null and "" alike; either one skips the QR image and switches
            // the title below to the unavailable text.
            if (!uiState.qrCodeUrl.isNullOrEmpty()) {
                // 200 is passed as the display size; how QrCodeDisplay applies it is decided
                // inside that function.
                QrCodeDisplay(uiState.qrCodeUrl, 200)
            }

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(
                    if (uiState.qrCodeUrl.isNullOrEmpty()) Strings.scan_qr_unavailable_title
                    else Strings.scan_qr_title
                ),
                style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary)
            )

            Text(
                text = stringResource(Strings.scan_qr_description),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textSecondary)
            )

            Spacer(modifier = Modifier.height(16.dp))

            // With enabled=false and an onValueChange that does nothing, the field cannot be
            // edited and always shows uiState.secretKey.
            TextField(
                value = uiState.secretKey,
                onValueChange = {
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(56.dp),
                enabled = false,
                textStyle = AppTheme.typography.input.copy(color = AppTheme.colors.primary),
                placeholder = { Text("") },
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),
                trailingIcon = {
                    if (uiState.secretKey.isNotEmpty()) {
                        // The copy button exists only when there is a key to copy; it passes the
                        // key and the context to copySecretCode.
                        IconButton(onClick = {
                            viewModel.copySecretCode(uiState.secretKey, context)
                        }) {
                            Image(
                                painter = painterResource(Drawables.ic_copy),
                                contentDescription = null,
                            )
                        }
                    }
                },
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = AppTheme.colors.accent,
                    unfocusedTextColor = AppTheme.colors.primary,
                    focusedContainerColor = AppTheme.colors.inputBackground,
                    unfocusedContainerColor = AppTheme.colors.inputBackground,
                    cursorColor = AppTheme.colors.accent,
                    focusedLeadingIconColor = AppTheme.colors.accent,
                    unfocusedLeadingIconColor = AppTheme.colors.primary
                )
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The user id is fetched from getUserId at click time, not at composition.
            Button(
                onClick = {
                    loading = true
                    viewModel.refreshSecret(viewModel.getUserId())
                    loading = false
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                shape = MaterialTheme.shapes.medium,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.buttonBackground,
                    contentColor = AppTheme.colors.buttonText
                )
            ) {
                Text(
                    text = stringResource(Strings.change_password_title)
                )
            }
        }
    }
}

/**
 * Shared card wrapper for the 2FA steps: full width, card background, a 1 dp border with the same
 * 4 dp rounded corners, then 16 dp inner padding. Background and border are drawn on the outer
 * bounds, and the padding after them only insets the content. The caller's modifier is applied
 * first, so its size or padding sits outside this styling. content runs in ColumnScope, so
 * children can use Column-only modifiers such as align.
 */
@Composable
fun StepCard2FA(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.cardBackground, RoundedCornerShape(4.dp))
            .border(
                1.dp,
                AppTheme.colors.border,
                RoundedCornerShape(4.dp)
            )
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content

    )
}
