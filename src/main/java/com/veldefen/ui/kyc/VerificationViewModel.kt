/*
 * Holds the verification screen's state. On creation it reads the store's status once and shows
 * either the verified view or the option list. Choosing an option first shows Loading. It then
 * fetches the URL from the store on the provided dispatcher, switches to the web view and starts
 * collecting status updates. The screen reads viewState, verificationUrl and options, and calls
 * stopListening on pause.
 */
package com.veldefen.ui.kyc

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.ouinex.trading.KycStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DispatcherProvider
import unnamed.KycStateStore
import unnamed.VerificationOption

internal class VerificationViewModel(private val repository: KycStateStore) : ViewModel() {
    /**
     * Starts as Loading until the init coroutine picks a view. Compose readers recompose whenever
     * the value is replaced.
     */
    val viewState: MutableState<VerificationViewType> = mutableStateOf(VerificationViewType.Loading)
    var verificationUrl = "https://example.com/"
    private var statusJob: Job? = null
    /**
     * Fetched once, when the view model is constructed.
     */
    val options = repository.getPendingItems()
    init {
        viewModelScope.launch {
            if (repository.getStatus() == KycStatus.APPROVED) {
                viewState.value = VerificationViewType.AccountIsVerified
            } else {
                viewState.value = VerificationViewType.OptionSelection
            }
        }
    }

    fun stopListening() {
        repository.refresh()
    }

    fun onOptionSelected(option: VerificationOption) {
        viewState.value = VerificationViewType.Loading
        viewModelScope.launch {
            withContext(DispatcherProvider.dispatcher()) {
                // The URL is assigned before the state switches to WebView, so the web view reads
                // the new address.
                verificationUrl = repository.formatMessage(option)
                viewState.value = VerificationViewType.WebView
                startListeningForVerificationUpdates()
            }
        }
    }

    fun startListeningForVerificationUpdates() {
        // Cancelling the previous collector first keeps at most one status collection running when
        // options are chosen repeatedly.
        statusJob?.cancel()
        statusJob = viewModelScope.launch {
            repository.loadStatus().collect(object : FlowCollector<KycStatus> {
                override suspend fun emit(value: KycStatus) {
                    // Any status other than APPROVED is ignored, so the current view stays as it
                    // is.
                    if (value == KycStatus.APPROVED) {
                        viewState.value = VerificationViewType.AccountIsVerified
                    }
                }
            })
        }
    }
}
