/*
 * Shows the two-factor verification screen in Compose, inside a surface and a scaffold with a
 * title and a back arrow. The screen's view model is built from a delegate that takes the
 * application and this activity, together with the current user's name.
 */
package com.veldefen.ui.two_factor_authentication

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import unnamed.AccountSecurityDelegate
import unnamed.AppContext
import unnamed.AppSurface
import unnamed.ScaffoldWithTopBarBack
import unnamed.StringRes
import unnamed.TwoFactorAuthenticationScreen

class TwoFactorVerificationActivity : BaseActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContent {
      content()
    }
    // The scaffold draws its own title and back arrow, so the platform action bar is hidden. The
    // safe call skips this when no controller exists.
    actionBarController?.hide()
  }

  @Composable
  private fun content() {
    AppSurface {
      topBarContent()
    }
  }

  @Composable
  private fun topBarContent() {
    ScaffoldWithTopBarBack(
      title = stringResource(StringRes.two_factor_verification_title),
      content = { verificationContent() },
      onBackPressed = { goBack() }
    )
  }

  @Composable
  private fun verificationContent() {
    val application = application as AbstractBaseApplication
    // remember keeps one delegate and one view model across recompositions, but not across
    // activity recreation.
    val lm = remember { AccountSecurityDelegate(application,this) }
    val vm = remember { OuinexTwoFactorViewModel(lm, AppContext.getInstance().getUser().getUserName()) }
    TwoFactorAuthenticationScreen(vm, applicationContext)
  }

  private fun goBack() {
    // Going through the dispatcher lets registered back callbacks run first, before the default
    // behaviour finishes the activity.
    onBackPressedDispatcher.onBackPressed()
  }

}
