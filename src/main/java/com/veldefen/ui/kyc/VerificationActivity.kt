/*
 * Runs a verification flow in Compose with three routes: option selection, an embedded web page
 * and an account-verified screen. onCreate builds the repository and view model, renders the
 * navigation host and hides the action bar. A LaunchedEffect keyed on the view model's viewState
 * turns state changes into navigation. The option route reads the same state to choose between the
 * selection UI and a spinner. The web route's back action writes OptionSelection back into that
 * state before popping.
 */
package com.veldefen.ui.kyc

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.veldefen.data.repository.VerificationRepositoryImpl
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.kyc.components.VerificationScreen
import kotlinx.coroutines.cancel
import unnamed.AccountVerifiedContent
import unnamed.AppSurface
import unnamed.AppTheme
import unnamed.ScaffoldWithTopBarBack
import unnamed.ServiceLocator2
import unnamed.VerificationOption
import unnamed.WebViewScreen

class VerificationActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A new repository and view model are built on every onCreate call, so a recreated
        // activity starts the flow again with fresh state.
        val repository = VerificationRepositoryImpl(ServiceLocator2)
        val viewModel = VerificationViewModel(repository)
        setContent { renderRootContent(viewModel, this) }
        // The view model is not kept by the activity, so its status polling stops as the screen goes,
        // and its scope is cancelled, so a status collection that an option's late answer starts ends too.
        lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) { viewModel.stopListening(); viewModel.viewModelScope.cancel() } })
        // The call is skipped when the controller is null; each route draws its own top bar
        // through ScaffoldWithTopBarBack.
        actionBarController?.hide()
    }

    companion object {
        @Composable
        private fun renderRootContent(
            viewModel: VerificationViewModel,
            activity: VerificationActivity,
        ) {
            AppSurface {
                renderNavHost(viewModel, activity)
            }
        }

        @Composable
        private fun renderNavHost(
            viewModel: VerificationViewModel,
            activity: VerificationActivity,
        ) {
            val navController = rememberNavController()
            val viewState by viewModel.viewState

            // The effect restarts each time viewState changes. OptionSelection and any other state
            // trigger no navigation here, so returning to the option route depends on the back
            // press in returnToOptionSelection.
            LaunchedEffect(viewState) {
                when (viewModel.viewState.value) {
                    // launchSingleTop stops a second WebView entry from stacking when the web
                    // route is already on top.
                    VerificationViewType.WebView -> navController.navigate(RouteWebView) {
                        applySingleTop()
                    }
                    // After the stack is cleared, this route is the only entry. A back press from
                    // it is then not used for navigation and falls through to the activity's own
                    // back handling.
                    VerificationViewType.AccountIsVerified -> navController.navigate(
                        RouteAccountIsVerified
                    ) { popUpToStartSingleTop() }
                    else -> Unit
                }
            }

            NavHost(navController = navController, startDestination = RouteOptionSelection) {
                registerRoutes(activity, viewModel, this)
            }
        }

        /**
         * Receives the NavHost's NavGraphBuilder as a parameter. Each route string registered here
         * must match the strings used in the navigate calls above.
         */
        private fun registerRoutes(
            activity: VerificationActivity,
            viewModel: VerificationViewModel,
            builder: NavGraphBuilder,
        ) {
            builder.composable(RouteOptionSelection) {
                OptionSelectionRoute(activity, viewModel)
            }
            builder.composable(RouteWebView) {
                WebViewRoute(viewModel, activity)
            }
            builder.composable(RouteAccountIsVerified) {
                AccountIsVerifiedRoute(activity)
            }
        }

        @Composable
        private fun OptionSelectionRoute(
            activity: VerificationActivity,
            viewModel: VerificationViewModel,
        ) {
            ScaffoldWithTopBarBack(
                title = "Verification",
                content = { VerificationContent(viewModel) },
                onBackPressed = { navigateBack(activity) },
            )
        }

        @Composable
        private fun VerificationContent(viewModel: VerificationViewModel) {
            // Any state other than OptionSelection shows a spinner. For example, after an option
            // is picked, the spinner stays until the state becomes WebView or AccountIsVerified
            // and the effect navigates.
            if (viewModel.viewState.value == VerificationViewType.OptionSelection) {
                VerificationScreen(viewModel) { option -> onOptionSelected(viewModel, option) }
            } else {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(color = AppTheme.colors.progressIndicator)
                }
            }
        }

        private fun onOptionSelected(
            viewModel: VerificationViewModel,
            option: VerificationOption,
        ) {
            // Any viewState change this call causes is picked up by the LaunchedEffect in
            // renderNavHost.
            viewModel.onOptionSelected(option)
        }

        @Composable
        private fun WebViewRoute(
            viewModel: VerificationViewModel,
            activity: VerificationActivity,
        ) {
            ScaffoldWithTopBarBack(
                title = "Verification",
                content = {
                    WebViewContent(viewModel)
                },
                onBackPressed = { returnToOptionSelection(viewModel, activity) },
            )
        }

        private fun returnToOptionSelection(
            viewModel: VerificationViewModel,
            activity: VerificationActivity,
        ) {
            // The state is reset before popping, so the revealed option route shows the selection
            // screen rather than the spinner. The effect ignores OptionSelection, so the reset
            // itself triggers no navigation.
            viewModel.viewState.value = VerificationViewType.OptionSelection
            activity.onBackPressedDispatcher.onBackPressed()
        }

        @Composable
        private fun WebViewContent(viewModel: VerificationViewModel) {
            // The URL is read from the view model each time this composes.
            WebViewScreen(url = viewModel.verificationUrl)
        }

        @Composable
        private fun AccountIsVerifiedRoute(activity: VerificationActivity) {
            ScaffoldWithTopBarBack(
                title = "Verification",
                content = AccountVerifiedContent.content,
                onBackPressed = { popBack(activity) },
            )
        }

        /**
         * Back presses go through the dispatcher, so the navigation controller's back handling
         * runs before the activity's default.
         */
        private fun navigateBack(activity: VerificationActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        private fun popBack(activity: VerificationActivity) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        private fun NavOptionsBuilder.applySingleTop() {
            launchSingleTop = true
        }

        // Clears the whole back stack before showing the destination.
        private fun NavOptionsBuilder.popUpToStartSingleTop() {
            popUpTo(0) { inclusivePopUp() }
            launchSingleTop = true
        }

        /**
         * With inclusive set, the destination named in popUpTo is removed along with everything
         * above it.
         */
        private fun PopUpToBuilder.inclusivePopUp() {
            inclusive = true
        }

        /**
         * These strings serve as both the registered route names and the navigate targets, so
         * renaming one means changing both uses.
         */
        private const val RouteOptionSelection = "OptionSelection"
        private const val RouteWebView = "WebView"
        private const val RouteAccountIsVerified = "AccountIsVerified"
    }
}
