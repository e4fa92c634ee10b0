/*
 * Drives the quick-convert view model from the host lifecycle. Each resume binds it, refreshes
 * rates and loads settings, then converts any asset waiting in QuoteNavigator, so the conversion
 * always runs after binding.
 */
package com.veldefen.ui.quickconvert

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.QuoteNavigator

class QuickConversionLifecycleObserver(
    private val model: OuinexQuickConvertViewModel,
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        model.bind()
        model.refreshRates()
        model.loadSettings()
        // A pending asset is converted once and then cleared
        if (QuoteNavigator.getCurrentAsset() != null) {
            model.convert(QuoteNavigator.getCurrentAsset())
            QuoteNavigator.setCurrentAsset(null)
        }
    }
}
