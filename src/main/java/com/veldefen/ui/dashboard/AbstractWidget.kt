package com.veldefen.ui.dashboard

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import unnamed.WidgetItem

/** A dashboard widget of the activity: its items, icon, label and view. */
abstract class AbstractWidget(val activity: Activity, root: ViewGroup, list: List<WidgetItem>) {

    abstract fun setItems(items: List<*>)

    protected abstract fun refresh()

    abstract val param: Drawable?

    abstract val label: String

    abstract val view: View

    abstract val isInteractive: Boolean

    abstract fun onHide()
}
