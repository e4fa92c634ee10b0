package com.veldefen.ouinex.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Observer that notifies [viewModel] whenever the host lifecycle reaches RESUMED.
 */
internal class RegisterLifecycleObserver(
    private val viewModel: RegisterViewModel2
) : DefaultLifecycleObserver {

    /**
     * Runs on every resume, not only the first, so countries reload each time the screen comes
     * back.
     */
    override fun onResume(owner: LifecycleOwner) {
        viewModel.loadCountries()
    }
}
