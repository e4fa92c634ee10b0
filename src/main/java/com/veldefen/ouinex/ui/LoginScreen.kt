/*
 * Builds the login screen in Jetpack Compose: a logo chosen by theme, a slogan, an environment
 * dropdown, id and password fields, a remember switch, login and register buttons, a
 * forgot-password link and a tappable legal text. LoginScreen gets LoginScreenViewModel through
 * the given factory, scoped to the current ViewModelStoreOwner, and calls its initialize once. It
 * then reads the view model's values while drawing and passes each user change back to the view
 * model's handlers, so the screen keeps no form values of its own. A login request reaches the
 * view model only after both fields pass a blank check. The register button and the
 * forgot-password link move on by route name through the NavHostController.
 */
package com.veldefen.ouinex.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.veldefen.ouinex.R
import com.veldefen.ui.AbstractBaseApplication
import unnamed.ActivityHolder
import unnamed.AppTheme
import unnamed.DropdownField
import unnamed.LoginScreenViewModel
import unnamed.AuthViewModelFactory
import unnamed.ScreenContainer
import unnamed.AppShapes

/**
 * Draws the two-line slogan. Each trailing period is a span in the accent color, while the rest of
 * the text uses the headline style in the text color.
 */
@Composable
fun Title() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                buildAnnotatedString {
                    append("Buy & Sell")
                    // The span style is built from the same headline style, so the dot keeps the
                    // font and size of the words and differs only in color.
                    withStyle(style = AppTheme.typography.headline.copy(color = AppTheme.colors.accent).toSpanStyle()) {
                        append(".")
                    }
                },
                style = AppTheme.typography.headline.copy(color = AppTheme.colors.text),
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                buildAnnotatedString {
                    append("Trade")
                    withStyle(style = AppTheme.typography.headline.copy(color = AppTheme.colors.accent).toSpanStyle()) {
                        append(".")
                    }
                    // No space is added between the words, so the second line reads as the two
                    // words joined by accent dots.
                    append("Earn")
                    withStyle(style = AppTheme.typography.headline.copy(color = AppTheme.colors.accent).toSpanStyle()) {
                        append(".")
                    }
                },
                style = AppTheme.typography.headline.copy(color = AppTheme.colors.text),
                textAlign = TextAlign.Center
            )
        }
}

/**
 * Takes a factory rather than a ready view model, so the instance is created or reused from the
 * owner's store. The context argument is used only to show the validation toasts.
 */
@Composable
fun LoginScreen(
    loginScreenViewModelFactory: AuthViewModelFactory,
    navHostController: NavHostController,
    context: Context
) {
    // Throws IllegalStateException when composed without an owner, because viewModel needs a store
    // to keep the instance across recompositions and configuration changes.
    val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // With a null key there is one LoginScreenViewModel per owner. Later calls with the same owner
    // return the stored instance, and the factory runs only the first time.
    val loginScreenViewModel: LoginScreenViewModel = viewModel(
        modelClass = LoginScreenViewModel::class,
        viewModelStoreOwner = viewModelStoreOwner,
        key = null,
        factory = loginScreenViewModelFactory,
        extras = if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
            // Owners that have a default factory supply their default creation extras, which are
            // then handed to the custom factory.
            viewModelStoreOwner.defaultViewModelCreationExtras
        } else {
            // Owners without a default factory get empty extras instead.
            CreationExtras.Empty
        }
    )

    // The remembered scroll position lets the column scroll when the screen is too short for all
    // the fields and buttons.
    val scrollState = rememberScrollState()
    // Both requesters are remembered so each stays attached to its field across recompositions.
    // The login handler uses them to move focus to whichever field is blank.
    val idFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }

    // Keyed on Unit, so initialize runs once when the screen enters composition and not on each
    // recomposition. It runs again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        loginScreenViewModel.initialize()
    }
    ScreenContainer {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Logo()
            Spacer(modifier = Modifier.height(16.dp))

            Title()
            Spacer(modifier = Modifier.height(16.dp))

            // The dropdown works with strings, so the enum entries are turned into their toString
            // forms, and the choice comes back as a string.
            val ouinexEnvironments = OuinexEnvironment.entries.map { it.toString() }
            val selectedEnvironment = loginScreenViewModel.environment.value.toString()
            DropdownField(
                environments = ouinexEnvironments,
                onEnvironmentSelected = {
                    when (it) {
                        // Maps the chosen string back to its entry by comparing it with each
                        // entry's toString. A string that matches neither of these two entries is
                        // ignored.
                        OuinexEnvironment.Live.toString() -> loginScreenViewModel.environmentSelected(OuinexEnvironment.Live)
                        OuinexEnvironment.Demo.toString() -> loginScreenViewModel.environmentSelected(OuinexEnvironment.Demo)
                    }
                },
                selectedEnvironment = selectedEnvironment,
                label = "",
                isFullWidth = true
            )
            Spacer(modifier = Modifier.height(16.dp))

            // Email TextField
            OutlinedTextField(
                value = loginScreenViewModel.email.value,
                onValueChange = loginScreenViewModel::emailChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(idFocusRequester),
                placeholder = { Text(stringResource(R.string.user_id)) },
                singleLine = true,
                colors = AppTheme.textFieldColors
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Password TextField
            val passwordVisualTransformation = if (loginScreenViewModel.passwordVisible.value) {
                VisualTransformation.None
            } else {
                PasswordVisualTransformation()
            }
            OutlinedTextField(
                value = loginScreenViewModel.password.value,
                onValueChange = loginScreenViewModel::passwordChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .focusRequester(passwordFocusRequester),
                placeholder = { Text(stringResource(R.string.password)) },
                singleLine = true,
                trailingIcon = {
                    IconButton(
                        onClick = loginScreenViewModel::passwordVisibilitySwitched
                    ) {
                        // The icon shows what a tap will do: VisibilityOff while the password is
                        // shown, Visibility while it is masked.
                        val passwordVisibilityIcon = if (loginScreenViewModel.passwordVisible.value) {
                            Icons.Default.VisibilityOff
                        } else {
                            Icons.Default.Visibility
                        }
                        Icon(imageVector = passwordVisibilityIcon, contentDescription = "Show Password")
                    }
                },
                visualTransformation = passwordVisualTransformation,
                colors = AppTheme.textFieldColors
            )

            // Pushes the label and the switch to the right edge of the row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    stringResource(R.string.remember_credentials),
                    style = AppTheme.typography.body.copy(color = AppTheme.colors.text)
                )
                Spacer(modifier = Modifier.width(8.dp))
                // The switch shows rememberPassword, and a tap only asks rememberPasswordSwitched
                // to change it. Its position moves only if the view model updates that value.
                Switch(
                    checked = loginScreenViewModel.rememberPassword.value,
                    onCheckedChange = loginScreenViewModel::rememberPasswordSwitched
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // Login button
            Button(
                onClick = {
                    // Both the id and the password must be entered before logging in
                    if (loginScreenViewModel.email.value.isBlank()) {
                        // The checks run in order, so when both fields are blank only the id
                        // message appears and focus goes to the id field. Input made only of
                        // whitespace counts as blank.
                        idFocusRequester.requestFocus()
                        // The message text comes from the application context, while the toast
                        // itself is shown with the context passed to this screen.
                        Toast.makeText(context, AbstractBaseApplication.appContext.getString(R.string.you_must_introduce_id), Toast.LENGTH_SHORT).show()
                    } else if (loginScreenViewModel.password.value.isBlank()) {
                        passwordFocusRequester.requestFocus()
                        Toast.makeText(context, AbstractBaseApplication.appContext.getString(R.string.you_must_introduce_pass), Toast.LENGTH_SHORT).show()
                    } else {
                        // Reached only when neither field is blank. No values are passed here,
                        // because the view model already holds them from the change handlers.
                        loginScreenViewModel.login()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.primaryButton,
                    contentColor = AppTheme.colors.onPrimaryButton
                )
            ) {
                Text(stringResource(R.string.login))
            }

            Spacer(modifier = Modifier.height(16.dp)) // 버튼 사이 간격

            // Register button
            Button(
                onClick = { navHostController.navigate("Register") },
                modifier = Modifier.fillMaxWidth(),
                shape = AppShapes.defaultCornerShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.secondaryButton,
                    contentColor = AppTheme.colors.foreground
                )
            ) {
                Text(stringResource(R.string.register))
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Routes are plain strings, so "ForgotPassword" and "Register" must match the names
            // registered in the navigation graph.
            Text(
                text = stringResource(R.string.forgot_password),
                modifier = Modifier.clickable { navHostController.navigate("ForgotPassword") },
                style = AppTheme.typography.label.copy(
                    color = AppTheme.colors.accent,
                    textDecoration = TextDecoration.Underline
                )
            )
            Spacer(modifier = Modifier.height(40.dp))
            TermsAndConditionsText()
        }
    }
}

@Composable
fun Logo() {
    // Uses the white logo when the ActivityHolder singleton reports a dark theme, and the black
    // logo otherwise.
    val logoImageResourceId = if (ActivityHolder.getInstance().isDarkTheme()) {
        R.drawable.logo_wl_white
    } else {
        R.drawable.logo_wl_black
    }
    // Drawn as an Icon, so the tint repaints the whole drawable in the foreground color, whichever
    // logo file was chosen.
    Icon(
        painter = painterResource(id = logoImageResourceId),
        contentDescription = "Broker Logo",
        modifier = Modifier.size(150.dp),
        tint = AppTheme.colors.foreground
    )
}

@Composable
fun TermsAndConditionsText() {
    // Read here during composition, because the click callback runs outside composition, where
    // LocalContext cannot be read.
    val context = LocalContext.current

    // 텍스트와 링크 정의
    val annotatedString = buildAnnotatedString {
        append(stringResource(R.string.ouinex_you_agree_to_our) + " ")

        // 약관 링크
        pushStringAnnotation(tag = "terms", annotation = "https://broker.example/en/terms")
        // Each link is an annotation pushed before its styled text and popped after it, so the
        // annotation covers exactly the characters of that link name.
        withStyle(
            style = AppTheme.typography.label.copy(
                color = AppTheme.colors.accent,
                textDecoration = TextDecoration.Underline
            ).toSpanStyle()
        ) {
            append(stringResource(R.string.termsConditions))
        }
        // pop closes the most recently pushed annotation. Without it, the text that follows would
        // carry the same link.
        pop()

        append(", ")

        // 개인정보 정책 링크
        pushStringAnnotation(tag = "privacy", annotation = "https://broker.example/en/privacy-policy")
        withStyle(
            style = AppTheme.typography.label.copy(
                color = AppTheme.colors.accent,
                textDecoration = TextDecoration.Underline
            ).toSpanStyle()
        ) {
            append(stringResource(R.string.ouinex_privacy_policy))
        }
        pop()

        // The separators are plain text outside any annotation, so a tap on them opens nothing.
        append(" " + stringResource(R.string.and) + " ")

        // 쿠키 정책 링크
        pushStringAnnotation(tag = "privacy", annotation = "https://broker.example/en/cookies-policy")
        withStyle(
            style = AppTheme.typography.label.copy(
                color = AppTheme.colors.accent,
                textDecoration = TextDecoration.Underline
            ).toSpanStyle()
        ) {
            append(stringResource(R.string.ouinexCookiePolicy))
        }
        pop()
    }

    // ClickableText reports the character offset of the tap, and that offset is matched against
    // the annotation ranges built above.
    ClickableText(
        text = annotatedString,
        style = AppTheme.typography.label.copy(color = AppTheme.colors.text),
        onClick = { offset ->
            // Open the link annotated at the tapped position, if any
            annotatedString.getStringAnnotations(offset, offset)
                .firstOrNull()
                ?.let { annotation ->
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(annotation.item))
                    // Hands the annotation's URI to whatever app handles ACTION_VIEW for it,
                    // usually a browser.
                    context.startActivity(intent)
                }
        }
    )

    // Leaves a small gap below the legal text at the end of the scrolling column.
    Spacer(modifier = Modifier.height(8.dp))
}
