/*
 * Loads Ouinex token data into a StateFlow for the screen and turns an order request into
 * navigation. The fetch starts in init on the IO dispatcher. buildOrderIntent either posts an
 * OrderActivity intent through LiveData for the hosting activity to start, or opens the buy/sell
 * crypto screen directly.
 */
package com.veldefen.ui.ouinextoken

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.ui.AbstractBaseApplication
import com.veldefen.ui.BaseApplication
import com.veldefen.ui.ouinexcrypto.BuySellCryptoActivity
import com.veldefen.ui.trading.OrderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import unnamed.OuinexTokenData
import unnamed.OuinexTokenRepository
import unnamed.QuoteNavigator

class OuinexTokenViewModel(
    private val repository: OuinexTokenRepository, private val baseApplication: BaseApplication
) : ViewModel() {

    /**
     * Null until a load succeeds; a failed load only prints its message and leaves the current
     * value.
     */
    private val tokenState = MutableStateFlow<OuinexTokenData?>(null)

    val tokenFlow: StateFlow<OuinexTokenData?> = tokenState

    private val resultLiveData = MutableLiveData<Intent>()
    val intentLiveData: LiveData<Intent> get() = resultLiveData

    init {
        fetchTokenData()
    }

    fun fetchTokenData() {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                tokenState.value = repository.loadTokenData()
            } catch (e: Exception) {
                print(e.message)
            }
        }
    }

    private fun launchBuySellCrypto(baseCode: String) {
        // Set before the activity check, so the shared workspace name changes even when nothing is
        // started.
        QuoteNavigator.workspaceName = baseCode
        val activity = QuoteNavigator.currentActivity
        if (activity != null) {
            activity.startActivity(Intent(activity, BuySellCryptoActivity::class.java))
        }
    }

    fun buildOrderIntent() {
        // A missing cache entry or a null quote takes the fallback branch.
        val qitem = baseApplication.appSession.quoteCache.get("OUIXUSD")?.quote
        val i = Intent(AbstractBaseApplication.appContext, OrderActivity::class.java)
        if (qitem != null) {
            i.putExtra("com.veldefen.quote", qitem.quoteId)
            // LiveData.setValue must run on the main thread, so callers must invoke this from it.
            resultLiveData.value = i
        } else {
            // No OUIX quote available: fall back to the buy/sell crypto screen
            launchBuySellCrypto("OUIX")
        }
    }
}
