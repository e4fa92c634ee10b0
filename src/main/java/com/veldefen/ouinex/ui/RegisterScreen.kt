/*
 * Builds the Compose registration screen around a view model. Every edit goes back through one of
 * the view model's setters, and the screen redraws from the state it reads back. One flag in that
 * state switches the screen between the full sign-up form and a confirmation-code step. One-shot
 * results arrive on an event flow that is collected only while the screen is at least STARTED:
 * completion pops the back stack and failure shows a toast. A lifecycle observer wrapping the view
 * model is registered for as long as the screen is composed, and a date-picker dialog writes the
 * chosen birth date into the view model as soon as it is picked.
 */
package com.veldefen.ouinex.ui

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.veldefen.ouinex.R
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collectLatest
import unnamed.AppTheme
import unnamed.DropdownWithMapper
import unnamed.Country
import unnamed.PhoneNumberComponent
import unnamed.ViewModelFactory
import unnamed.AppShapes

/**
 * Everything the user types is held in the view model's state. The only local state is UI-only:
 * whether the date dialog is open and whether each password is shown. These flags use remember,
 * not rememberSaveable, so they reset to false when the activity is recreated.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RegisterScreen(
    registerScreenViewModelFactory: ViewModelFactory,
    navHostController: NavHostController,
    modifier: Modifier = Modifier
) {
    // The view model comes from the current store owner through the given factory, so
    // recompositions get the same instance. checkNotNull throws IllegalStateException with the
    // quoted message when no owner is provided in the composition.
    val viewModel: RegisterViewModel2 = viewModel(viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) { "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner" }, factory = registerScreenViewModelFactory)
    // State is read again on every recomposition, and every field, flag and error below draws from
    // this one snapshot.
    val state = viewModel.getUiState()

    val scrollState = rememberScrollState()

    // Date of birth formatter
    val dateFormatter = remember { DateTimeFormatter.ofPattern("yyyy-MM-dd") }

    // Date picker state management
    var showDatePicker by remember { mutableStateOf(false) }

    // Password visibility state management
    var passwordVisible by remember { mutableStateOf(false) }
    // The two flags are separate, so revealing one password field never reveals the other.
    var confirmPasswordVisible by remember { mutableStateOf(false) }

    // Focus requesters for email and password fields
    val emailFocusRequester = remember { FocusRequester() }
    // Attached to the email and password fields below through Modifier.focusRequester, which lets
    // them receive programmatic focus.
    val passwordFocusRequester = remember { FocusRequester() }

    // Handle side effects with proper lifecycle
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on Unit, so the collector starts once when the screen enters composition.
    // flowWithLifecycle pauses collection below STARTED and resumes it on return. collectLatest
    // would cancel a running handler if a new event came in, but both handlers here finish without
    // suspending.
    LaunchedEffect(Unit) {
        viewModel.eventFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED).collectLatest { event ->
            when (event) {
                is RegisterEvent2.Completed -> {
                    // Leaves the registration destination and returns to whatever screen sits
                    // under it on the back stack.
                    navHostController.popBackStack()
                }
                is RegisterEvent2.Failed -> {
                    // Shows the failure text carried by the event. Any other event type falls into
                    // the else branch and is ignored.
                    Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                }
                else -> Unit
            }
        }
    }

    // Handle lifecycle events
    DisposableEffect(lifecycleOwner.lifecycle) {
        // Keyed on the lifecycle, so if the owner's lifecycle changes, the old observer is removed
        // before a new one is added for the same view model.
        val observer = RegisterLifecycleObserver(viewModel)
        lifecycleOwner.lifecycle.addObserver(observer)

        onDispose {
            // Removing the observer on dispose stops the lifecycle from keeping a reference to the
            // view model after the screen leaves composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Date picker dialog
    if (showDatePicker) {
        // Confirm and Cancel both only close the dialog. The date has already been sent to the
        // view model by the effect inside, so Cancel does not undo a date picked while the dialog
        // was open.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                TextButton(
                    onClick = { showDatePicker = false }
                ) {
                    Text(text = stringResource(R.string.register_confirm_date))
                }
            },
            dismissButton = {
                TextButton(
                    onClick = { showDatePicker = false }
                ) {
                    Text(text = stringResource(R.string.cancel_action))
                }
            }
        ) {
            // This state is created inside the dialog content, so it starts with no selection each
            // time the dialog opens. It does not show the birth date already held in the view
            // model.
            val datePickerState = rememberDatePickerState()
            DatePicker(
                state = datePickerState
            )

            // Update ViewModel when date changes
            LaunchedEffect(datePickerState.selectedDateMillis) {
                // The effect restarts whenever the selection changes. A null value, meaning
                // nothing is picked yet, sends nothing to the view model.
                val selectedMillis = datePickerState.selectedDateMillis
                if (selectedMillis != null) {
                    // The picker reports a day as midnight UTC in epoch milliseconds, so
                    // converting with UTC gives back the same calendar day. Using the device zone
                    // instead would show the previous day in any zone behind UTC, for example five
                    // hours west.
                    val localDate = Instant.ofEpochMilli(selectedMillis)
                        .atZone(ZoneOffset.UTC)
                        .toLocalDate()
                    viewModel.setBirthDate(localDate)
                }
            }
        }
    }

    // Vertical scrolling keeps the whole form reachable on short screens and when the keyboard is
    // open. The horizontal padding gives every field the same 24dp side inset.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Logo
        Logo()
        Spacer(modifier = Modifier.height(16.dp))

        // Registration section title
        RegisterTitle()
        Spacer(modifier = Modifier.height(40.dp))

        // Passes a fixed type string together with the nav controller. The dropdown gets no other
        // input from this screen.
        RegisterTypeDropdown(
            type = "Individual",
            navHostController = navHostController
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Confirmation code step, otherwise the registration form
        if (state.isConfirmationRequired) {
            // While a confirmation is required, this branch replaces the whole form. The values
            // already entered stay in the view model's state but are not shown.
            Text(
                text = stringResource(R.string.confirm_your_registration),
                style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The delivery destination is filled into the string resource's format argument, so
            // the user can see where the code was sent.
            val destination = state.codeDeliveryDetails.destination
            Text(
                text = stringResource(R.string.confirmation_code_sent_destination, destination),
                style = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(8.dp))

            // The code field follows the same state-in and setter-out pattern as the form fields.
            // Here supportingText is always a lambda that draws nothing unless there is an error,
            // while the form fields pass null when there is no error.
            OutlinedTextField(
                value = state.confirmationCode.text,
                onValueChange = viewModel::setVerificationCode,
                placeholder = { Text(stringResource(R.string.confirmation_code)) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                supportingText = {
                    if (state.confirmationCode.isError) {
                        // error is read only when isError is true.
                        Text(text = stringResource(state.confirmationCode.error.value))
                    }
                },
                isError = state.confirmationCode.isError,
                colors = AppTheme.textFieldColors
            )

            Spacer(modifier = Modifier.height(24.dp))

            // Submitting the code returns nothing here. Its outcome reaches the screen only as a
            // later state change or as an event handled by the collector above.
            Button(
                onClick = viewModel::submitConfirmation,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.onPrimary
                ),
                shape = AppShapes.defaultCornerShape
            ) {
                Text(text = stringResource(R.string.confirm_action))
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Asks the view model to resend the code. The screen changes only if the state or an
            // event changes afterwards.
            TextButton(onClick = viewModel::resendCode) {
                Text(text = stringResource(R.string.resend_code))
            }

            Spacer(modifier = Modifier.height(32.dp))

            Row {
                Text(
                    text = stringResource(R.string.already_have_an_account),
                    style = AppTheme.typography.label.copy(color = AppTheme.colors.textPrimary)
                )

                Spacer(modifier = Modifier.width(4.dp))

                // Sign-in is a plain pop of the back stack, the same action as a Completed event,
                // so it returns to the previous destination.
                Text(
                    text = stringResource(R.string.sign_in_action),
                    style = AppTheme.typography.label.copy(color = AppTheme.colors.accent),
                    modifier = Modifier.clickable { navHostController.popBackStack() }
                )
            }
        } else {
            // First name field
            OutlinedTextField(
                value = state.firstName.text,
                onValueChange = viewModel::setFirstName,
                placeholder = { Text(stringResource(R.string.register_first_name)) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                supportingText = if (state.firstName.isError) {
                    { Text(text = stringResource(state.firstName.error.value)) }
                } else null,
                isError = state.firstName.isError,
                colors = AppTheme.textFieldColors
            )

            // The last-name and email fields repeat the first-name pattern. Text comes from state,
            // edits go to the matching setter, and supportingText is null unless isError is set,
            // in which case error.value is resolved as a string resource id.
            Spacer(modifier = Modifier.height(12.dp))

            // Last Name field
            OutlinedTextField(
                value = state.lastName.text,
                onValueChange = viewModel::setLastName,
                placeholder = { Text(stringResource(R.string.register_last_name)) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                supportingText = if (state.lastName.isError) {
                    { Text(text = stringResource(state.lastName.error.value)) }
                } else null,
                isError = state.lastName.isError,
                colors = AppTheme.textFieldColors
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Email field
            OutlinedTextField(
                value = state.email.text,
                onValueChange = viewModel::setEmail,
                placeholder = { Text(stringResource(R.string.default_email_label)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(emailFocusRequester),
                singleLine = true,
                supportingText = if (state.email.isError) {
                    { Text(text = stringResource(state.email.error.value)) }
                } else null,
                isError = state.email.isError,
                colors = AppTheme.textFieldColors
            )
            Spacer(modifier = Modifier.height(12.dp))

            // Date of Birth field (read-only with calendar picker)
            Box(
                modifier = Modifier.fillMaxWidth()
            ) {
                // Shows the stored date as yyyy-MM-dd, or an empty string when none is set. The
                // field is read-only and its change callback does nothing, so the date can change
                // only through the picker dialog.
                OutlinedTextField(
                    value = if (state.dateOfBirth.hasDate) {
                        // date is formatted only after hasDate is checked, so format is never
                        // called when no date is set.
                        state.dateOfBirth.date.format(dateFormatter)
                    } else "",
                    onValueChange = { /* Read-only field */ },
                    placeholder = { Text(stringResource(R.string.register_date_of_birth)) },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    readOnly = true,
                    supportingText = null,
                    isError = false,
                    colors = AppTheme.textFieldColors
                )

                // This transparent box sits on top of the text field and takes the taps. Otherwise
                // the read-only field would take them for its own focus handling. Clipping to the
                // outlined shape keeps the tap area inside the field's rounded corners, and
                // indication = null turns off the ripple.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(OutlinedTextFieldDefaults.shape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) {
                            // Only opens the dialog. The date itself is written by the effect
                            // inside the dialog.
                            showDatePicker = true
                        }
                )
            }

            // The country dropdown handles untyped options, so the callback and the mapper cast
            // each option with "as Country". An option of any other type would throw
            // ClassCastException. The dropdown can expand only while state.country.enabled is
            // true.
            Spacer(modifier = Modifier.height(12.dp))

            // Country dropdown
            DropdownWithMapper(
                options = state.country.options,
                onSelectedOption = { viewModel.setCountry(it as Country) },
                mapper = { country -> (country as Country).name },
                selectedValue = state.country.selected,
                showSelected = state.country.selected != null,
                label = stringResource(R.string.select_country),
                expandable = state.country.enabled,
            )

            // The phone component gets two lists, all options and the filtered ones for its menu,
            // along with the selected country. It reports changes through setPhoneCountry and
            // setMobileNumber, and isTrading is fixed to false on this screen.
            Spacer(modifier = Modifier.height(12.dp))

            // Phone number input with country code dropdown
            PhoneNumberComponent(
                countries = state.phoneCountryCode.options,
                menuCountries = state.phoneCountryCode.filteredOptions,
                onSelectedCountry = { country -> viewModel.setPhoneCountry(country) },
                selectedCountry = state.phoneCountryCode.selected,
                enabled = state.phoneCountryCode.enabled,
                isTrading = false,
                phoneNumber = state.phoneNumber.text,
                onPhoneNumberChanged = viewModel::setMobileNumber,
                placeHolderString = stringResource(R.string.phone_number),
                prefixPlaceHolder = stringResource(R.string.phone_prefix),
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Password field
            OutlinedTextField(
                value = state.password.text,
                onValueChange = viewModel::setPassword,
                placeholder = { Text(stringResource(R.string.register_password_label)) },
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(passwordFocusRequester),
                singleLine = true,
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { passwordVisible = !passwordVisible }) {
                        // The icon shows the action the button performs: VisibilityOff while the
                        // text is visible, Visibility while it is masked. The spoken description
                        // follows the same flag.
                        Icon(
                            imageVector = if (passwordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = if (passwordVisible) {
                                stringResource(R.string.hide_password)
                            } else {
                                stringResource(R.string.show_password)
                            }
                        )
                    }
                },
                supportingText = if (state.password.isError) {
                    { Text(text = stringResource(state.password.error.value)) }
                } else null,
                isError = state.password.isError,
                colors = AppTheme.textFieldColors
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Confirm Password field
            OutlinedTextField(
                value = state.confirmPassword.text,
                onValueChange = viewModel::setConfirmPassword,
                placeholder = { Text(stringResource(R.string.confirm_password)) },
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                visualTransformation = if (confirmPasswordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                trailingIcon = {
                    IconButton(onClick = { confirmPasswordVisible = !confirmPasswordVisible }) {
                        // Same toggle as the password field, driven by its own flag.
                        // PasswordVisualTransformation masks only what is displayed; the real text
                        // in state is unchanged.
                        Icon(
                            imageVector = if (confirmPasswordVisible) Icons.Filled.VisibilityOff else Icons.Filled.Visibility,
                            contentDescription = if (confirmPasswordVisible) {
                                stringResource(R.string.hide_password)
                            } else {
                                stringResource(R.string.show_password)
                            }
                        )
                    }
                },
                supportingText = if (state.confirmPassword.isError) {
                    { Text(text = stringResource(state.confirmPassword.error.value)) }
                } else null,
                isError = state.confirmPassword.isError,
                colors = AppTheme.textFieldColors
            )

            // Continue calls submitRegistration and ignores any return value. The result reaches
            // the screen only through the state, such as the confirmation flag, or through the
            // event collector above.
            Spacer(modifier = Modifier.height(12.dp))

            // Continue button
            Button(
                onClick = {
                    viewModel.submitRegistration()
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.primary,
                    contentColor = AppTheme.colors.onPrimary
                ),
                shape = AppShapes.defaultCornerShape
            ) {
                Text(text = stringResource(R.string.continue_action))
            }

            // Same sign-in link as in the confirmation branch, so both modes give the same way
            // back.
            Spacer(modifier = Modifier.height(32.dp))

            // Sign in link
            Row(
                modifier = Modifier.padding(top = 0.dp)
            ) {
                Text(
                    text = stringResource(R.string.already_have_an_account),
                    style = AppTheme.typography.label.copy(color = AppTheme.colors.textPrimary)
                )

                Spacer(modifier = Modifier.width(4.dp))

                Text(
                    text = stringResource(R.string.sign_in_action),
                    style = AppTheme.typography.label.copy(color = AppTheme.colors.accent),
                    modifier = Modifier.clickable { navHostController.popBackStack() }
                )
            }
        }
    }
}

/**
 * Draws the centered two-line heading. The second line is an annotated string so that only the
 * trailing period is drawn in the accent color.
 */
@Composable
fun RegisterTitle() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.register_now),
            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary),
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = buildAnnotatedString {
                append(stringResource(R.string.and_start_trading))
                // toSpanStyle keeps only the character styling of the title style, such as color,
                // font and size. Paragraph settings are left to the Text's own style and
                // textAlign.
                withStyle(
                    style = AppTheme.typography.title.copy(
                        color = AppTheme.colors.accent
                    ).toSpanStyle()
                ) {
                    append(stringResource(R.string.period))
                }
            },
            style = AppTheme.typography.title.copy(color = AppTheme.colors.textPrimary),
            textAlign = TextAlign.Center
        )
    }
}
