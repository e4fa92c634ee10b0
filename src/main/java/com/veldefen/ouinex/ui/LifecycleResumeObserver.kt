/*
 * Reloads the country list through the view model each time the observed lifecycle reaches the
 * resumed state.
 */
package com.veldefen.ouinex.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LifecycleResumeObserver(
    private val viewModel: RegisterViewModel
) : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) {
        viewModel.loadCountries()
    }
}
