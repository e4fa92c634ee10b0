/*
 * Renders the verification options inside an app surface and ties the view model to the screen's
 * lifecycle. A DisposableEffect keyed on the lifecycle owner registers an observer that calls
 * stopListening on ON_PAUSE. The returned ObserverDisposable removes that observer when the effect
 * leaves the composition. The list shows a header followed by one row per option read from the
 * view model, and each row gets a remembered click action.
 */
package com.veldefen.ui.kyc.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.veldefen.ui.kyc.VerificationViewModel
import unnamed.AppSurface
import unnamed.VerificationOption
import unnamed.VerificationOptionItem

@Composable
internal fun VerificationScreen(
    viewModel: VerificationViewModel,
    onSelect: (VerificationOption) -> Unit
) {
    val owner = LocalLifecycleOwner.current
    // Because the effect is keyed on the owner, a new owner disposes the old observer before a
    // fresh one is registered.
    DisposableEffect(owner) {
        val observer = composableLifecycleObserver(viewModel)
        owner.lifecycle.addObserver(observer)
        // When the effect leaves the Composition, remove the observer
        ObserverDisposable(owner, observer)
    }
    AppSurface {
        VerificationList(viewModel, onSelect)
    }
}

// Stops listening for updates on ON_PAUSE
private fun composableLifecycleObserver(viewModel: VerificationViewModel) =
    LifecycleEventObserver { _, event ->
        when (event) {
            // Only ON_PAUSE triggers work, and every other event passes through untouched.
            Lifecycle.Event.ON_PAUSE -> {
                viewModel.stopListening()
            }
            else -> {
                // Do nothing
            }
        }
    }

@SuppressWarnings("MagicNumber")
@Composable
private fun VerificationList(
    viewModel: VerificationViewModel,
    onSelect: (VerificationOption) -> Unit
) {
    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        content = {
            verificationItems(viewModel, onSelect)
        }
    )
}

private fun LazyListScope.verificationItems(
    viewModel: VerificationViewModel,
    onSelect: (VerificationOption) -> Unit
) {
    // The header occupies the first slot, so option rows start after it.
    item {
        VerificationHeader()
    }
    val options: List<VerificationOption> = viewModel.options
    items(options.size) {
        val option = options[it]
        // Remembered per callback and option, so a row keeps the same action instance across
        // recompositions unless one of them changes.
        val onClick = remember(onSelect, option) { OptionClickAction(onSelect, option) }
        VerificationOptionItem(option, onClick)
    }
}
