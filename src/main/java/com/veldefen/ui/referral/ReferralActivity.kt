/*
 * Hosts the referral screen. onCreate builds a ReferralViewModel over a ReferralDataSource backed
 * by ServiceLocator2, then sets Compose content that hands the activity down through ReferralRoot,
 * ReferralScaffold and ReferralBody, where ReferralScreen reads the view model.
 */
package com.veldefen.ui.referral

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import com.veldefen.ouinex.OuinexTradingAPI
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseActivity
import com.veldefen.ui.common.ScaffoldWithTopBarLogo
import unnamed.AppSurface
import unnamed.ReferralDataSource
import unnamed.ServiceLocator2
import unnamed.ReferralScreen
import unnamed.ReferralViewModel

class ReferralActivity : BaseActivity() {

    /**
     * Read by ReferralBody during composition, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var referralViewModel: ReferralViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The cast fails if the trading API is not the Ouinex one
        val ouinexTradingApi =
            (application as AbstractBaseApplication).appSession.getTradingSession().core().getActiveSession().getApi() as OuinexTradingAPI
        val dataSource = ReferralDataSource(ServiceLocator2)
        // Assigned before setContent because the composables read activity.referralViewModel.
        referralViewModel = ReferralViewModel(dataSource)

        setContent {
            ReferralRoot(activity = this) }
            // Skipped when actionBarController is null; it runs after the content is set.
            actionBarController?.update()

    }
}

@Composable
private fun ReferralRoot(activity: ReferralActivity) {
    AppSurface {
        ReferralScaffold(activity)
    }
}

@Composable
private fun ReferralScaffold(activity: ReferralActivity) {
    ScaffoldWithTopBarLogo(
        title = "Referral"
    ) {
        ReferralBody(activity)
    }
}

@Composable
private fun ReferralBody(activity: ReferralActivity) {
    ReferralScreen(activity.referralViewModel)
}
