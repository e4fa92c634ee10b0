/*
 * Holds the state behind a deposit screen: a searchable, name-sorted list of instruments, recent
 * and suggested symbols, the payment routes and deposit details for one chosen symbol, and the
 * user's KYC and password flags. Each value lives in a private MutableStateFlow and is exposed
 * read-only. Repository calls run on Dispatchers.IO, and their results are written back on
 * Dispatchers.Main. The init block loads recents, popular symbols, the instrument list and KYC
 * status once. The usual path is selectSymbol to load routes into methods, then fetchDepositInfo
 * for one route to fill depositInfo and selectedRoute while fetching is true; clearSelection
 * resets that path.
 */
package com.veldefen.ui.wallet

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.data.model.PaymentRoute
import com.veldefen.data.model.PspType
import com.veldefen.ouinex.model.service1.type.CurrencyType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ouinex.trading.KycStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AppServices
import unnamed.InstrumentItem
import unnamed.DepositDetails
import unnamed.DepositRepository
import unnamed.KycStateStore
import unnamed.PasswordService
import java.util.Locale

/**
 * The repository supplies instruments, routes, deposit details and search history. The password
 * service feeds only the MFA flag, and the KYC store feeds only the approval flag.
 */
class DepositViewModel(
    private val repository: DepositRepository,
    private val mfaRepository: PasswordService,
    private val verificationRepository: KycStateStore,
    val userId: String
) : ViewModel() {

    /** Sorts items A-Z by name (case-insensitive) */
    class AssetNameComparator : Comparator<InstrumentItem> {
        /**
         * Both names are lowercased with the default locale before comparing, so "bitcoin" and
         * "Bitcoin" tie, and the stable sortedWith keeps their incoming order.
         */
        override fun compare(a: InstrumentItem, b: InstrumentItem): Int =
            a.displayName.lowercase().compareTo(b.displayName.lowercase())
    }

    /**
     * Starts on crypto; setCurrencyType changes it and reloads allItems to match.
     */
    private val _type = MutableStateFlow(CurrencyType.crypto)
    val currencyType = _type.asStateFlow()
    private val _lastText = MutableStateFlow("")
    private val lastText = _lastText.asStateFlow()

    private val _recentCryptos = MutableStateFlow<List<String>>(emptyList())
    val recentCryptos = _recentCryptos.asStateFlow()

    private val _suggestedCryptos = MutableStateFlow<List<String>>(emptyList())
    val suggestedCryptos = _suggestedCryptos.asStateFlow()

    /**
     * The unfiltered source that applyFilter reads. Every loader writes it and _filteredItems
     * together, so after a reload the visible list is unfiltered until applyFilter runs again.
     */
    private val allItems = MutableStateFlow<List<InstrumentItem>>(emptyList())
    private val _filteredItems = MutableStateFlow<List<InstrumentItem>>(emptyList())
    val filteredItems = _filteredItems.asStateFlow()

    private val _query = MutableStateFlow("")
    val query = _query.asStateFlow()

    private val _depositInfo = MutableStateFlow<DepositDetails?>(null)
    val depositInfo: StateFlow<DepositDetails?> = _depositInfo

    private val _methods = MutableStateFlow<List<PaymentRoute>>(emptyList())
    val methods: StateFlow<List<PaymentRoute>> = _methods

    private val _selectedRoute = MutableStateFlow<PaymentRoute?>(null)
    val selectedRoute = _selectedRoute.asStateFlow()

    /**
     * Starts as false, so the UI treats the user as not approved until the status check finishes;
     * only APPROVED then turns it true.
     */
    private val _kycApproved = MutableStateFlow(false)
    val kycApproved = _kycApproved.asStateFlow()

    private val _fetching = MutableStateFlow(false)
    val fetching = _fetching.asStateFlow()

    private val _mfaEnabled = MutableStateFlow(false)
    private val mfaEnabled = _mfaEnabled.asStateFlow()

    private val _selectedSymbol = MutableStateFlow("")
    val selectedSymbolState = _selectedSymbol.asStateFlow()

    // Symbol whose deposit methods were last requested.
    var selectedSymbol = ""
        private set

    init {
        // Load recent searches (IO Thread)
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest keeps this coroutine running for the ViewModel's lifetime, mirroring
            // every emission of the stored history, including lists saved by addRecentCrypto.
            repository.getRecentSearches().collectLatest { recent ->
                _recentCryptos.value = recent
            }
        }

        // Popular Cryptos (IO Thread)
        viewModelScope.launch(Dispatchers.IO) {
            // Only the first five popular symbols are kept; a shorter list is kept whole.
            repository.getPopularCryptos().collectLatest { popular ->
                _suggestedCryptos.value = popular.take(5)
            }
        }

        // Pre-load Data (IO Thread -> Main Thread)
        viewModelScope.launch(Dispatchers.IO) {
            // This first load keeps every returned instrument, without the type, active or route
            // filters that loadCryptos applies.
            val items = repository.getCryptoInstruments().sortedWith(AssetNameComparator())

            // Switch to Main to update UI State
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                allItems.value = items
                _filteredItems.value = items
            }
        }

        // Initial Checks
        loadMfaStatus()

        // Check KYC Status
        viewModelScope.launch(Dispatchers.IO) {
            // Any status other than APPROVED leaves the flag false.
            val status = verificationRepository.getStatus()
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                 _kycApproved.value = status == KycStatus.APPROVED
            }
        }
    }

    fun loadCryptos() {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps crypto instruments that are switched on and have at least one payment route; a
            // null route list is dropped like an empty one.
            val items = repository.getCryptoInstruments()
                .filter {
                    it.type == CurrencyType.crypto &&
                    it.isActive == ToggleSwitch.on &&
                    !it.paymentRoutes.isNullOrEmpty() // Must have payment routes
                }
                .sortedWith(CryptoNameComparator())

            // Both flows are set in the same Main block, so the full and visible lists change
            // together.
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                allItems.value = items
                _filteredItems.value = items
            }
        }
    }

    fun loadFiat() {
        viewModelScope.launch(Dispatchers.IO) {
             val items = repository.getFiatInstruments()
                .filter {
                    it.type == CurrencyType.fiat &&
                    it.isActive == ToggleSwitch.on &&
                    !it.paymentRoutes.isNullOrEmpty()
                }
                .sortedWith(FiatNameComparator())

            kotlinx.coroutines.withContext(Dispatchers.Main) {
                allItems.value = items
                _filteredItems.value = items
            }
        }
    }

    /**
     * Navigates the user to the KYC Verification screen.
     */
    fun openVerification(context: Context) {
        // Starts the activity on the given context with no extras.
        val intent = Intent(context, com.veldefen.ui.kyc.VerificationActivity::class.java)
        context.startActivity(intent)
    }


    /**
     * Filtering happens in memory over allItems on the caller's thread, with no repository call.
     */
    fun setSearchQuery(query: String) {
        _query.value = query
        applyFilter()
    }

    fun loadMfaStatus() {
        // Runs synchronously on the caller's thread, unlike the IO-dispatched loads; init calls it
        // during construction.
        _mfaEnabled.value = mfaRepository.hasPassword()
    }

    fun clearSelection() {
        // Emptying the symbol also makes any fetchDepositMethods reply still in flight fail its
        // symbol check, so that reply is dropped.
        selectedSymbol = ""
        _methods.value = emptyList()
        _selectedRoute.value = null
        _depositInfo.value = null
    }

    /**
     * Sets the selected payment route.
     */
    fun selectRoute(route: PaymentRoute) {
        _selectedRoute.value = route
    }

    /**
     * Re-fetches deposit details for the selected symbol.
     */
    fun refreshDepositInfo(route: PaymentRoute) {
        // Uses the symbol last passed to fetchDepositMethods, so selectSymbol or
        // fetchDepositMethods must run first.
        fetchDepositInfo(selectedSymbol, route)
    }

    // "Most Recent on Top" + "Limit to 5"
    fun addRecentCrypto(symbol: String) {
        // Get current list
        val currentHistory = _recentCryptos.value.toMutableList()

        // Add new symbol to the top
        currentHistory.add(0, symbol)

        // Remove duplicates (so we don't have BTC 5 times if user tries BTC repeatedly)
        // Keep only the most recent occurrence
        val distinctList = currentHistory.toCollection(LinkedHashSet())

        // Limit to top 5
        val top5 = distinctList.take(5)

        // Update UI state
        _recentCryptos.value = top5

        // Hand the list to the repository (IO)
        viewModelScope.launch(Dispatchers.IO) {
            // Persists exactly the list now shown. Example: with [ETH, BTC, SOL, ADA, XRP], adding
            // BTC gives [BTC, ETH, BTC, SOL, ADA, XRP]. The LinkedHashSet keeps each first
            // occurrence, giving [BTC, ETH, SOL, ADA, XRP]. Adding DOT next gives [DOT, BTC, ETH,
            // SOL, ADA], and XRP falls off.
            repository.saveRecentSearches(top5)
        }
    }

    fun submitSearchQuery(query: String) {
        _query.value = query
        applyFilter()
    }

    /**
     * Switches between Crypto and Fiat views.
     */
    fun setCurrencyType(type: CurrencyType) {
        // currencyType takes the new value at once, while the list reload finishes later on Main.
        _type.value = type
        when (type) {
            CurrencyType.crypto -> loadCryptos()
            CurrencyType.fiat -> loadFiat()
            // The unknown type loads the crypto list, but currencyType still holds UNKNOWN__.
            CurrencyType.UNKNOWN__ -> loadCryptos()
        }
    }

    /**
     * Filters the asset list in memory by the current query.
     */
    fun applyFilter() {
        // The query is trimmed and lowercased, so an all-space query counts as empty and shows
        // everything. Otherwise it matches a substring of the name or the symbol; for example,
        // "bt" matches symbol BTC even when the name lacks it.
        val queryText = _query.value.trim().lowercase()

        val filtered = if (queryText.isEmpty()) {
            allItems.value.sortedWith(SearchNameComparator())
        } else {
            allItems.value
                .filter { item ->
                    item.displayName.lowercase().contains(queryText) ||
                    item.symbol.lowercase().contains(queryText)
                }
                .sortedWith(FilterNameComparator())
        }
        _filteredItems.value = filtered
    }

    /**
     * Same case-insensitive name order as AssetNameComparator.
     */
    class SearchNameComparator : Comparator<InstrumentItem> {
        override fun compare(a: InstrumentItem, b: InstrumentItem): Int =
            a.displayName.lowercase().compareTo(b.displayName.lowercase())
    }
    class FilterNameComparator : Comparator<InstrumentItem> {
        override fun compare(a: InstrumentItem, b: InstrumentItem): Int =
            a.displayName.lowercase().compareTo(b.displayName.lowercase())
    }
    class CryptoNameComparator : Comparator<InstrumentItem> {
        override fun compare(a: InstrumentItem, b: InstrumentItem): Int =
            a.displayName.lowercase().compareTo(b.displayName.lowercase())
    }
    class FiatNameComparator : Comparator<InstrumentItem> {
        override fun compare(a: InstrumentItem, b: InstrumentItem): Int =
            a.displayName.lowercase().compareTo(b.displayName.lowercase())
    }

    fun copyToClipboard(text: String) {
        // Application context
        val contentContext = AppServices.context
        val clipboard = contentContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The label "Deposit Address" is attached to the clip for any text passed in.
        val clip = ClipData.newPlainText("Deposit Address", text)
        clipboard.setPrimaryClip(clip)
    }

    fun fetchDepositInfo(symbol: String, route: PaymentRoute) {
        // Set before the launch so the UI shows loading at once; it is cleared on Main in the same
        // block that publishes the results.
        _fetching.update { true }

        viewModelScope.launch(Dispatchers.IO) {
            // The result is stored as returned, so a null result clears depositInfo.
            val info = repository.getDepositInfo(symbol, route.paymentRouteId)

            kotlinx.coroutines.withContext(Dispatchers.Main) {
                _depositInfo.value = info
                // The route is set only after the details arrive, so selectedRoute and depositInfo
                // change together.
                _selectedRoute.value = route // Pre-select the route found
                _fetching.update { false }
            }
        }
    }

    fun fetchDepositMethods(symbol: String) {
        // Set synchronously before the request so the Main block below can compare against the
        // latest pick.
        selectedSymbol = symbol
        viewModelScope.launch(Dispatchers.IO) {
            val filtered = repository.getDepositMethods(symbol).filter { route ->
                // Paytently and Praxis routes are left out
                route.type != PspType.PAYTENTLY && route.type != PspType.PRAXIS
            }
            kotlinx.coroutines.withContext(Dispatchers.Main) {
                // A reply is kept only if no newer symbol was chosen or cleared meanwhile.
                // Example: select BTC, then ETH; if BTC's routes arrive last, selectedSymbol is
                // ETH and they are ignored.
                if (selectedSymbol == symbol) {
                    _methods.value = filtered
                }
            }
        }
    }

    fun selectSymbol(symbol: String) {
        // Centralized state update for the currently active deposit target.
        _selectedSymbol.value = symbol
        fetchDepositMethods(symbol)
    }
}
