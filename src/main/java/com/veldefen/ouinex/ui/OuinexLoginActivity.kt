/*
 * Builds the login-flow dependencies, then shows a Compose navigation host with login, register,
 * corporate register and forgot-password destinations, starting at login. One LoginApiAdapter,
 * built from ServiceLocator2, is shared by every view-model factory, and the two register
 * factories also share one ApiListProvider. The same navController goes to each screen so they
 * navigate within this host.
 */
package com.veldefen.ouinex.ui

import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

import com.veldefen.whitelabel.WhiteLabelLoginActivity

import unnamed.AppSurface
import unnamed.ApiListProvider
import unnamed.AuthViewModelFactory
import unnamed.ForgotPasswordViewModelFactory
import unnamed.RegisterViewModelFactory
import unnamed.LoginApiAdapter
import unnamed.ServiceLocator2
import unnamed.ViewModelFactory

class OuinexLoginActivity : WhiteLabelLoginActivity() {
    /**
     * These factories are built before super.onCreate and captured by the composable lambdas
     * below, so recomposition reuses the same instances.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val whiteLabelConfigProvider = ServiceLocator2
        val loginApiAdapter =
            LoginApiAdapter(this, whiteLabelConfigProvider)
        val authViewModelFactory = AuthViewModelFactory(loginApiAdapter)
        val apiListProvider = ApiListProvider(whiteLabelConfigProvider)
        // Register gets ViewModelFactory and RegisterCorporate gets RegisterViewModelFactory; both
        // take the shared adapter and ApiListProvider.
        val registerViewModelFactory =
            ViewModelFactory(loginApiAdapter, apiListProvider)
        val registerCorporationViewModelFactory =
            RegisterViewModelFactory(loginApiAdapter, apiListProvider)

        super.onCreate(savedInstanceState)
        setContent {
            AppSurface {
                val navController = rememberNavController()
                // These route strings are the names the navController resolves, and "Login" opens
                // first.
                NavHost(navController = navController, startDestination = "Login") {
                    composable("Login") {
                        LoginScreen(
                            loginScreenViewModelFactory = authViewModelFactory,
                            navHostController = navController,
                            context = this@OuinexLoginActivity,
                        )
                    }
                    composable("Register") {
                        RegisterScreen(
                            registerScreenViewModelFactory = registerViewModelFactory,
                            navHostController = navController,
                            modifier = Modifier,
                        )
                    }
                    composable("RegisterCorporate") {
                        RegisterCorporateScreen(
                            modifier = Modifier,
                            registerCorporateScreenViewModelFactory = registerCorporationViewModelFactory,
                            navHostController = navController,
                        )
                    }
                    composable("ForgotPassword") {
                        // This factory is created inside the destination lambda, so a new one is
                        // built each time this destination composes. The other three are built
                        // once per onCreate.
                        ForgotPasswordScreen(
                            forgotPasswordFactory = ForgotPasswordViewModelFactory(loginApiAdapter),
                            navHostController = navController,
                        )
                    }
                }
            }
        }
    }
}
