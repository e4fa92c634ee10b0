package com.veldefen.ui.dashboard

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.veldefen.ui.AbstractBaseApplication
import unnamed.WidgetItem

class AdWidget(activity: Activity, root: ViewGroup, list: List<WidgetItem>) :
    AbstractWidget(activity, root, list) {
    /**
     * Items are ignored; this widget keeps no list state.
     */
    override fun setItems(items: List<*>) {
    }

    public override fun refresh() {
        createAdView()
    }

    override val param: Drawable?
        get() = null

    override val label: String
        get() = ""

    override val view: View
        get() = createAdView()

    /**
     * The application's startup view (an ad's), or an empty view where it gives none; the cast
     * fails with ClassCastException if the application is not an AbstractBaseApplication.
     */
    fun createAdView(): View {
        val application: AbstractBaseApplication
        application = activity.application as AbstractBaseApplication
        return application.createStartupView(activity) ?: View(activity)
    }

    override val isInteractive: Boolean
        get() = false

    override fun onHide() {
    }
}
