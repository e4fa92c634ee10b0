/*
 * Only resume has an effect: each time the owner resumes, the view model is marked visible. The
 * other callbacks just defer to the empty interface defaults. The matching hide happens in
 * ObserverDisposable.dispose, not in onPause or onStop.
 */
package com.veldefen.ui.ouinexvault.composables

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.veldefen.ui.ouinexvault.OuinexVaultViewModel

class ViewModelLifecycleObserver(private val model: OuinexVaultViewModel) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    /**
     * Calling super is not needed here, because the DefaultLifecycleObserver default is empty.
     */
    override fun onResume(owner: LifecycleOwner) {
        model.markVisible()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
