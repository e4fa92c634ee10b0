/*
 * Builds the corporate registration form and connects it to a RegisterViewModel made by the
 * supplied factory. Each field reads its text and error state from the view model's uiState and
 * sends edits back through view-model setters. Submitting calls submitRegistration, and the result
 * comes back later as a RegisterEvent collected here: success shows a dialog that pops the back
 * stack, and failure shows a toast. A lifecycle observer reloads countries on every resume, and
 * the type dropdown switches between the individual and corporate routes with navigateToRoute,
 * which replaces the current back-stack entry instead of stacking another.
 */
package com.veldefen.ouinex.ui

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import com.veldefen.ouinex.R
import kotlinx.coroutines.flow.collectLatest
import unnamed.AppShapes
import unnamed.AppTheme
import unnamed.RegisterViewModelFactory
import unnamed.Country
import unnamed.Dropdown
import unnamed.DropdownWithMapper
import unnamed.PhoneNumberComponent

/**
 * Takes a NavHostController because both the success dialog and the type dropdown navigate; the
 * form state lives in the view model, not in this composable.
 */
@Composable
fun RegisterCorporateScreen(
    modifier: Modifier = Modifier,
    registerCorporateScreenViewModelFactory: RegisterViewModelFactory,
    navHostController: NavHostController
) { 
    // viewModel() reuses an existing RegisterViewModel from the current ViewModelStoreOwner and
    // calls the factory only when none exists, so recomposition never creates a second instance.
    val registerViewModel: RegisterViewModel = viewModel(
            factory = registerCorporateScreenViewModelFactory
    )
    val uiState = registerViewModel.uiState
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val lifecycle = lifecycleOwner.lifecycle
    // Plain remember, not rememberSaveable, so the flag resets to false if the composition is
    // recreated, for example on rotation before the user taps OK.
    val showSuccessDialog = remember { mutableStateOf(false) }
    
    // Collect events from ViewModel
    LaunchedEffect(Unit) {
        // Keyed on Unit, so the collector starts once per entry into composition;
        // flowWithLifecycle stops collecting below STARTED, so no toast or dialog fires while the
        // screen is in the background, and collectLatest cancels an unfinished handler when a
        // newer event arrives.
        registerViewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collectLatest { event ->
                when (event) {
                    is RegisterEvent.RegistrationSuccess -> {
                        showSuccessDialog.value = true
                    }
                    is RegisterEvent.RegistrationFailure -> {
                        // The message is the registration_failed format string filled in with
                        // event.error.
                        Toast.makeText(
                            context, 
                            context.getString(R.string.registration_failed, event.error), 
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
    }
    
    // Lifecycle observer for onResume
    DisposableEffect(lifecycle) {
        // When an observer is added to a lifecycle that is already resumed, the lifecycle replays
        // the missed events, so loadCountries runs at once and again on every later return to the
        // foreground.
        val observer = LifecycleResumeObserver(registerViewModel)
        lifecycle.addObserver(observer)
        onDispose {
            // Removing the observer on dispose stops a screen that has left composition from
            // reloading countries; because the effect is keyed on lifecycle, a new lifecycle gets
            // a fresh observer instead of a second one.
            lifecycle.removeObserver(observer)
        }
    }
    
    // Handle success dialog
    if (showSuccessDialog.value) {
        // Dismissing by tapping outside or pressing back does the same as OK: it clears the flag
        // and pops this screen, returning to the destination below it.
        AlertDialog(
            onDismissRequest = {
                showSuccessDialog.value = false
                navHostController.popBackStack()
            },
            confirmButton = {
                Button(onClick = {
                    showSuccessDialog.value = false
                    navHostController.popBackStack()
                }) {
                    Text(stringResource(R.string.ok))
                }
            },
            title = { Text(stringResource(R.string.registration_successful)) },
            text = { Text(stringResource(R.string.registration_successful_message)) }
        )
    }

    // verticalScroll comes before padding, so the scroll container spans the full width and the
    // 24dp side padding scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Logo()
        Spacer(Modifier.height(16.dp))
        RegisterTitle()

        // Register Type Dropdown
        RegisterTypeDropdown(stringResource(R.string.corporate), navHostController)
        Spacer(Modifier.height(24.dp))

        // supportingText is null rather than an empty lambda when the field is valid, so no
        // supporting line is drawn; errorCode.value is a string resource id resolved through
        // stringResource.
        OutlinedTextField(
            value = uiState.company.text,
            onValueChange = registerViewModel::setUsername,
            placeholder = { Text(stringResource(R.string.company_name)) },
            supportingText = if (uiState.company.isError) {
                { Text(stringResource(uiState.company.errorCode.value)) }
            } else null,
            isError = uiState.company.isError,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            colors = AppTheme.textFieldColors
        )

        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = uiState.firstName.text,
            onValueChange = registerViewModel::setFirstName,
            placeholder = { Text(stringResource(R.string.first_name)) },
            supportingText = if (uiState.firstName.isError) {
                { Text(stringResource(uiState.firstName.errorCode.value)) }
            } else null,
            isError = uiState.firstName.isError,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            colors = AppTheme.textFieldColors
        )

        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = uiState.lastName.text,
            onValueChange = registerViewModel::setLastName,
            placeholder = { Text(stringResource(R.string.last_name)) },
            supportingText = if (uiState.lastName.isError) {
                { Text(stringResource(uiState.lastName.errorCode.value)) }
            } else null,
            isError = uiState.lastName.isError,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            colors = AppTheme.textFieldColors
        )

        Spacer(Modifier.height(12.dp))
        // Options are untyped, so both mapper and the selection callback cast each item to
        // Country, and a non-Country item would throw ClassCastException; showSelected hides the
        // selection until one exists, and the error flag has no message text.
        DropdownWithMapper(
            options = uiState.countryOfIncorporation.items,
            mapper = { (it as Country).name },
            onSelectedOption = { country ->
                registerViewModel.selectCountry(country as Country)
            },
            selectedValue = uiState.countryOfIncorporation.selected,
            showSelected = uiState.countryOfIncorporation.selected != null,
            label = stringResource(R.string.select_country),
            isError = uiState.countryOfIncorporation.isError
        )

        Spacer(Modifier.height(12.dp))
        OutlinedTextField(
            value = uiState.email.text,
            onValueChange = registerViewModel::setEmail,
            placeholder = { Text(stringResource(R.string.email)) },
            supportingText = if (uiState.email.isError) {
                { Text(stringResource(uiState.email.errorCode.value)) }
            } else null,
            isError = uiState.email.isError,
            modifier = Modifier.fillMaxWidth(),
            singleLine = true,
            colors = AppTheme.textFieldColors
        )

        Spacer(Modifier.height(12.dp))
        val phoneNumberString = stringResource(R.string.phone_number)
        val phonePrefixString = stringResource(R.string.phone_prefix)
        // Both the full country list and its filteredOptions subset are passed, and the chosen
        // country goes straight to the view model rather than being held here.
        PhoneNumberComponent(
            countries = uiState.phoneCountryCode.items,
            menuCountries = uiState.phoneCountryCode.filteredOptions,
            onSelectedCountry = { countryDetail -> registerViewModel.selectPhoneCountry(countryDetail) },
            selectedCountry = uiState.phoneCountryCode.selected,
            placeHolderString = phonePrefixString,
            isTrading = false,
            phoneNumber = uiState.phoneNumber.text,
            onPhoneNumberChanged = registerViewModel::setPhoneNumber,
            prefixPlaceHolder = phoneNumberString
        )

        Spacer(Modifier.height(12.dp))
        // Not single-line and at least five lines tall, so this field grows with its text instead
        // of scrolling sideways.
        OutlinedTextField(
            value = uiState.additionalInfo.text,
            onValueChange = registerViewModel::setConfirmPassword,
            placeholder = { Text(stringResource(R.string.additional_info)) },
            supportingText = if (uiState.additionalInfo.isError) {
                { Text(stringResource(uiState.additionalInfo.errorCode.value)) }
            } else null,
            isError = uiState.additionalInfo.isError,
            modifier = Modifier.fillMaxWidth(),
            singleLine = false,
            minLines = 5,
            colors = AppTheme.textFieldColors
        )

        Spacer(Modifier.height(24.dp))
        // The click only starts the submission; success or failure arrives asynchronously through
        // the events collector above, not as a return value.
        Button(
            onClick = { registerViewModel.submitRegistration() },
            modifier = Modifier.fillMaxWidth(),
            shape = AppShapes.defaultCornerShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.onPrimary
            )
        ) {
            Text(stringResource(R.string.register))
        }
    }
}

/**
 * Changing the type is done by navigation, not by local state, and type must equal one of the two
 * localized labels for the current choice to show as selected.
 */
@Composable
fun RegisterTypeDropdown(type: String, navHostController: NavHostController) {
    val individualString = stringResource(R.string.individual)
    val corporateString = stringResource(R.string.corporate)
    Dropdown(
        options = listOf(individualString, corporateString),
        selectedOption = type,
        onSelectedOption = { selected ->
            when (selected) {
                // Matching is on the displayed text, so a selection equal to neither label falls
                // through and does nothing.
                individualString -> {
                    navHostController.navigateToRoute("Register")
                }
                corporateString -> {
                    navHostController.navigateToRoute("RegisterCorporate")
                }
            }
        },
    )
}

// Navigates to [route], removing the current destination from the back stack
fun NavController.navigateToRoute(route: String) {
    // Read before navigate, because afterwards the current entry is the new destination.
    val currentRoute = currentBackStackEntry?.destination?.route
    navigate(route, navOptions {
        // Example: [Login, Register] becomes [Login, RegisterCorporate], so Back returns to Login
        // and not to the other form; with no current route, the target is simply pushed.
        if (currentRoute != null) {
            popUpTo(currentRoute) { inclusive = true }
        }
        // launchSingleTop avoids stacking a duplicate when the target is already on top, and
        // restoreState = false keeps any state saved earlier for the target from being brought
        // back.
        launchSingleTop = true
        restoreState = false
    })
}
