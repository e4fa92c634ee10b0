/*
 * Backs a withdrawal screen. It loads currency lists, then the balance, payment routes and limits
 * for the chosen currency, and keeps the amount, fee, net amount and dialogs in one
 * WithdrawViewState flow. Every change goes through _state.update, and most paths end in
 * updateButtonState, which recomputes isButtonEnabled from the latest state. A fee request is
 * launched whenever the amount, route or fee preference changes, and only the newest request may
 * write its result. Submitting goes from the withdraw button to a security or confirm dialog, then
 * to onConfirmWithdraw; results come back as one-shot events.
 */
package com.veldefen.ui.wallet

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.data.model.PaymentRoute
import com.veldefen.data.model.PspType
import com.veldefen.data.repository.WithdrawRepository
import com.veldefen.data.repository.WithdrawalType
import com.veldefen.ouinex.model.service1.type.CryptoNetworkFeePreference
import com.veldefen.ouinex.model.service1.type.CurrencyType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import com.veldefen.ouinex.model.service1.type.VerificationType
import com.veldefen.ouinex.trading.KycStatus
import com.veldefen.ui.kyc.VerificationActivity
import java.math.RoundingMode
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import unnamed.AppServices
import unnamed.AddressBookViewModel
import unnamed.CryptoAddressRequest
import unnamed.CurrencyRepositoryImpl
import unnamed.KycStateStore
import unnamed.PasswordService
import unnamed.WithdrawViewState
import unnamed.copy
import com.veldefen.data.model.OuinexCurrency

/**
 * Each load and request runs on Dispatchers.IO inside viewModelScope, so the work is cancelled
 * when the view model is cleared.
 */
class WithdrawViewModel(
    private val repository: WithdrawRepository,
    private val mfaRepository: PasswordService,
    private val currencyRepository: CurrencyRepositoryImpl,
    private val verificationRepository: KycStateStore,
    val addressBookViewModel: AddressBookViewModel
) : ViewModel() {

    /**
     * update performs an atomic read-modify-write, so the IO coroutines that write different
     * fields at the same time do not drop each other's changes.
     */
    private val _state = MutableStateFlow(WithdrawViewState())
    val state: StateFlow<WithdrawViewState> = _state.asStateFlow()

    /** The state itself, for the list updates (PopularCryptosUpdate, RecentFiatUpdate, ...) to change. */
    val uiStateFlow: MutableStateFlow<WithdrawViewState> get() = _state

    /**
     * BUFFERED keeps events sent while nothing is collecting. receiveAsFlow hands each event to a
     * single collector, so a success or error is delivered once.
     */
    private val _events = Channel<WalletEvent>(Channel.BUFFERED)
    val events = _events.receiveAsFlow()

    /**
     * Set only by verifyMfaCode on a valid code. It is cleared when onConfirmWithdraw consumes it,
     * by the no-verification path of onWithdrawButtonClicked and by dismissFinalConfirmation.
     * While null, onConfirmWithdraw uses the plain withdraw call.
     */
    private var pendingMfaToken: String? = null

    /**
     * The latest fee request. calculateNetworkFee cancels it before starting another one, so a
     * slower earlier response cannot overwrite the fee for a newer amount.
     */
    private var feeJob: Job? = null

    init {
        // Load initial data
        loadRecentCryptos()
        loadPopularCryptos()
        loadCryptos()
        loadCryptoAddressAcceptance()
        viewModelScope.launch(Dispatchers.IO) {
            // Any status other than APPROVED, including a pending one, leaves isKycEnabled false.
            val isKycApproved = verificationRepository.getStatus() == KycStatus.APPROVED
            _state.update {
                it.copy(
                    isKycEnabled = isKycApproved
                )
            }
        }
        // Also recomputes the button once the MFA flag is known.
        refreshMfaStatus()
    }

    /**
     * Picks the route whose network name matches the entry. With no match the current route stays
     * and only the address changes. The route is set first so that, for a positive amount, the fee
     * is fetched for the new route before updateAddress refreshes the button.
     */
    fun onAddressBookEntrySelected(item: CryptoAddressRequest) {
        _state.value.paymentRoutes.find { it.cryptoNetworkName == item.network }?.let {
            selectPaymentRoute(paymentRoute = it)
        }

        updateAddress(newAddress = item.address)
    }

    fun loadCryptoAddressAcceptance() {
        viewModelScope.launch(Dispatchers.IO) {
            // Reads the same persisted flag that onCryptoAddressAcceptToggle writes with
            // setSubmitted. The button is then refreshed because toggledOn depends on this flag.
            val isAccepted = verificationRepository.isSubmitted()
            _state.update { it.copy(isCryptoAddressAccepted = isAccepted) }
            updateButtonState()
        }
    }

    /**
     * Keeps active crypto instruments that have at least one payment route, sorted by name.
     * filteredItems is reset to the full list, so an existing search query is applied again only
     * when the query changes.
     */
    private fun loadCryptos() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getInstruments()
                .filter { currency ->
                    val isCrypto = currency.type == CurrencyType.crypto
                    val isOn = currency.activeSwitch == ToggleSwitch.on
                    val hasNetworks = !currency.paymentRoute.isNullOrEmpty()
                    isCrypto && isOn && hasNetworks
                }
                .sortedBy { it.name }
                .let { cryptocurrencies ->
                    _state.update {
                        it.copy(
                            items = cryptocurrencies,
                            filteredItems = cryptocurrencies
                        )
                    }
                }
        }
    }

    private fun loadFiat() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getInstruments()
                .filter {
                    // Same filter and sort as loadCryptos, but for fiat, and it writes the same
                    // items and filteredItems fields.
                    it.type == CurrencyType.fiat
                            && it.activeSwitch == ToggleSwitch.on
                            && !it.paymentRoute.isNullOrEmpty()
                }
                .sortedBy { it.name }
                .let { fiatCurrencies ->
                    _state.update {
                        it.copy(
                            items = fiatCurrencies,
                            filteredItems = fiatCurrencies
                        )
                    }
                }
        }
    }

    fun loadPopularCryptos() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest keeps listening for as long as viewModelScope lives, and each emission
            // replaces popularCryptos.
            repository.getPopularCryptos().collectLatest { result ->
                result.let { popularCryptos ->
                    _state.update { it.copy(popularCryptos = popularCryptos) }
                }
            }
        }
    }

    fun loadPopularFiat() {
        viewModelScope.launch(Dispatchers.IO) {
            // The fiat list is stored in the same popularCryptos field as the crypto list, so the
            // screen shows whichever list was emitted last.
            repository.getPopularFiat().collectLatest { result ->
                result.let { popularFiatCurrencies ->
                    _state.update { it.copy(popularCryptos = popularFiatCurrencies) }
                }
            }
        }
    }

    fun loadRecentCryptos() {
        viewModelScope.launch(Dispatchers.IO) {
            // Crypto and fiat recent searches both land in recentSearches. The WithdrawalType
            // argument decides which list the repository emits.
            repository.getRecentSearches(WithdrawalType.Crypto).collectLatest { result ->
                result.let { recentCryptos ->
                    _state.update { it.copy(recentSearches = recentCryptos) }
                }
            }
        }
    }

    fun loadRecentFiat() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getRecentSearches(WithdrawalType.Fiat).collectLatest { result ->
                result.let { recentFiatCurrencies ->
                    _state.update { it.copy(recentSearches = recentFiatCurrencies) }
                }
            }
        }
    }

    /**
     * The toggle flips in the state at once, and the in-progress flag covers the time spent
     * persisting. The flag is cleared and the button recomputed only after setSubmitted returns.
     */
    fun onCryptoAddressAcceptToggle() {
        val newValue = !state.value.isCryptoAddressAccepted
        _state.update { it.copy(isCryptoAddressAcceptanceInProgress = true, isCryptoAddressAccepted = newValue) }
        viewModelScope.launch(Dispatchers.IO) {
            verificationRepository.setSubmitted(newValue)
            _state.update { it.copy(isCryptoAddressAcceptanceInProgress = false) }
            updateButtonState()
        }
    }

    fun onMaxClicked() {
        // Goes through onAmountChanged so the fee is recomputed. The balance's text form is
        // rounded down to amountPrecision whenever parseAmount reads it.
        onAmountChanged(state.value.availableBalance.toString())
    }

    fun openVerification(context: Context) {
        val intent = Intent(context, VerificationActivity::class.java)
        // Starts the verification screen from whichever context the caller passes.
        context.startActivity(intent)
    }

    /** A code that passes is kept as the token onConfirmWithdraw sends the withdrawal with. */
    fun verifyMfaCode(code: String): Boolean {
        // A failed check leaves any previously stored token in place.
        return mfaRepository.isValid(code).also { if (it) pendingMfaToken = code }
    }

    fun onAmountChanged(amount: String) {
        // networkFee becomes null, meaning "unknown", until calculateNetworkFee writes a value.
        // With no route selected, calculateNetworkFee returns without touching the state, so the
        // fee stays null.
        _state.update { it.copy(withdrawAmount = amount, networkFee = null) }
        calculateNetworkFee()
    }

    fun onWithdrawButtonClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            val currentState = state.value // Get the current state
            // The decision uses a snapshot taken inside the coroutine. A route with no
            // verification, or with none, goes straight to the confirm dialog and drops any stored
            // token, so the plain withdraw call is used.
            val verificationType = currentState.selectedPaymentRoute?.verificationType

            if (verificationType == null || verificationType == VerificationType.none) {
                pendingMfaToken = null
                _state.update { it.copy(showConfirmDialog = true) }
            } else {
                // A route that needs verification opens the security dialog only when a password
                // is set up. Otherwise the click does nothing.
                if (!currentState.isMfaEnabled) {
                    return@launch
                }
                _state.update { it.copy(showSecurityDialog = true) }
            }
        }
    }

    fun onPasteAddress() {
        val clipboard = AppServices.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Uses the first clip item, and coerceToText also turns URI or intent items into text. An
        // empty clipboard leaves the address unchanged, and the pasted text is stored as is,
        // without trimming.
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(AppServices.context)?.toString()?.let {
            _state.update { it2 -> it2.copy(address = it) }
            updateButtonState()
        }
    }

    fun onSearchQueryChanged(query: String) {
        // updateSearchQuery does the same thing.
        _state.update { it.copy(searchQuery = query) }
        applySearchFilter()
    }

    fun performWithdraw() {
        // Values are read before launching, so the request uses the state at the moment of the
        // click. The method returns silently when no route is selected or the address is blank.
        val currentState = state.value
        val amount = parseAmount(currentState.withdrawAmount)
        val paymentRouteId = currentState.selectedPaymentRoute?.paymentRouteId ?: return
        val cryptoAddress = currentState.address

        if (cryptoAddress.isBlank()) {
            return
        }

        val includeFee = currentState.includeFee
        val feePreference = getFeePreference()
        val comment = currentState.comment
        viewModelScope.launch(Dispatchers.IO) {
            val success = repository.withdraw(
                amount,
                paymentRouteId,
                cryptoAddress,
                includeFee,
                feePreference,
                comment
            )

            if (success) {
                // On success the balance is lowered locally by the parsed amount instead of being
                // fetched again.
                _state.update { it.copy(availableBalance = it.availableBalance - amount) }
                _events.send(WalletEvent.ShowSuccess.INSTANCE)
            } else {
                _events.send(WalletEvent.ShowError(WithdrawError.WITHDRAW_FAILED))
            }
        }
    }

    fun updateButtonState() {
        // The whole check runs inside update, so it sees the latest state even when called from
        // several IO coroutines.
        _state.update { currentState ->
            // Set the action button enabled state here
            val amount = parseAmount(currentState.withdrawAmount)

            val verificationType = currentState.selectedPaymentRoute?.verificationType
            val isMfaVerified = verificationType == null || verificationType == VerificationType.none || currentState.isMfaEnabled
            // Address acceptance is required only on the crypto tab. A blank address already fails
            // below. Example: amount 5, balance 10, an address set, a route with verificationType
            // none, the crypto tab and acceptance off gives a disabled button.
            val toggledOn = if (currentState.selectedTab == CurrencyType.crypto && !currentState.address.isBlank()) {
                currentState.isCryptoAddressAccepted
            } else {
                true
            }

            // Enable the button if the amount is > 0 and within the available balance, an address is set,
            // the fee is known and the route's verification and address acceptance are satisfied
            val isButtonEnabled = amount > 0 &&
                    amount <= currentState.availableBalance &&
                    !currentState.address.isBlank() &&
                    !currentState.hasFeeCalculationError &&
                    isMfaVerified &&
                    toggledOn

            currentState.copy(
                isButtonEnabled = isButtonEnabled
            )
        }
    }

    fun refreshMfaStatus() {
        viewModelScope.launch(Dispatchers.IO) {
            // Having a password is what counts as MFA being enabled, here and in
            // onWithdrawButtonClicked.
            val isEnabled = mfaRepository.hasPassword()
            _state.update { it.copy(isMfaEnabled = isEnabled) }
            updateButtonState()
        }
    }

    fun resetForm() {
        // Resets the per-currency fields and dialogs. The currency symbol, amountPrecision,
        // minimumWithdraw, the lists, the acceptance and MFA flags, and pendingMfaToken are left
        // untouched.
        _state.update { it.copy(
            address = "",
            availableBalance = 0.0,
            withdrawAmount = "",
            networkFee = 0.0,
            amountReceived = 0.0,
            weeklyLimit = 0.0,
            weeklyUsed = 0.0,
            monthlyLimit = 0.0,
            monthlyUsed = 0.0,
            dailyLimit = 0.0,
            dailyUsed = 0.0,
            availableLimit = 0.0,
            paymentRoutes = emptyList(),
            selectedPaymentRoute = null,
            includeFee = false,
            includeFeeSettings = false,
            selectedFeeLevel = FeeLevel.MEDIUM,
            comment = "",
            hasFeeCalculationError = false,
            showSecurityDialog = false,
            showConfirmDialog = false
        ) }
        // With withdrawAmount now empty, parseAmount gives 0.0, so the button ends up disabled.
        updateButtonState()
    }

    /**
     * A preference is sent only when the selected route has extendNetworkFee and the user turned
     * fee settings on. Otherwise null is passed, and selectedFeeLevel is ignored.
     */
    fun getFeePreference(): CryptoNetworkFeePreference? {
        val currentState = state.value
        val paymentRoute = currentState.selectedPaymentRoute ?: return null
        if (!paymentRoute.extendNetworkFee) return null
        if (!currentState.includeFeeSettings) return null

        return when (currentState.selectedFeeLevel) {
            FeeLevel.LOW -> CryptoNetworkFeePreference.low
            FeeLevel.MEDIUM -> CryptoNetworkFeePreference.medium
            FeeLevel.HIGH -> CryptoNetworkFeePreference.high
        }
    }

    fun selectPaymentRoute(paymentRoute: PaymentRoute) {
        // The fee is cleared and fetched again only for a positive amount. With no amount, the old
        // fee and button state remain.
        val amount = parseAmount(state.value.withdrawAmount)
        _state.update {
            it.copy(
                networkFee = if (amount > 0.0) null else it.networkFee,
                selectedPaymentRoute = paymentRoute
            )
        }
        if (amount > 0.0) {
            calculateNetworkFee()
        }
    }

    fun onCommentChanged(comment: String) {
        _state.update { it.copy(comment = comment) }
    }

    fun onIncludeFeeChanged(include: Boolean) {
        _state.update { it.copy(includeFee = include) }
        // The net amount depends on includeFee, so it is recomputed right away from the current
        // fee.
        updateNetAmount()
    }

    fun onFeePreferenceToggled(enabled: Boolean) {
        // Toggling the settings changes getFeePreference, so the fee is invalidated. Without an
        // amount or a route, only the net amount is refreshed, and a null fee counts as 0.
        _state.update { it.copy(includeFeeSettings = enabled, networkFee = null) }
        val amount = parseAmount(state.value.withdrawAmount)
        if (amount <= 0.0 || state.value.selectedPaymentRoute == null)
            updateNetAmount()
        else calculateNetworkFee()
    }

    fun onFeeLevelSelected(feeLevel: FeeLevel) {
        // The fee stays null until a later calculation when there is no amount or no route. The
        // level affects the request only while includeFeeSettings is on.
        _state.update { it.copy(selectedFeeLevel = feeLevel, networkFee = null) }
        val amount = parseAmount(state.value.withdrawAmount)
        if (amount > 0.0 && state.value.selectedPaymentRoute != null) {
            calculateNetworkFee()
        }
    }

    fun showConfirmation() {
        // Opens the confirm dialog directly, without the verification branch of
        // onWithdrawButtonClicked.
        _state.update { it.copy(showConfirmDialog = true) }
    }

    fun updateAddress(newAddress: String) {
        _state.update { it.copy(address = newAddress) }
        updateButtonState()
    }

    fun updateRecentCrypto(symbol: String) {
        // Update recent searches: newest first, duplicates removed, at most 5 entries
        val recent = state.value.recentSearches.toMutableList()
        // Example: recent [BTC, ETH, SOL] and symbol ETH give [ETH, BTC, ETH, SOL], then distinct
        // gives [ETH, BTC, SOL]. The list is saved without a currency type whichever tab is
        // active.
        recent.add(0, symbol)
        val updatedRecent = recent
            .distinct()
            .take(5)

        _state.update { it.copy(recentSearches = updatedRecent) }

        // Persist to repository
        viewModelScope.launch(Dispatchers.IO) {
            repository.saveRecentCurrencies(updatedRecent)
        }
    }

    fun updateSearchQuery(query: String) {
        _state.update { it.copy(searchQuery = query) }
        applySearchFilter()
    }

    fun onTypeSelected(typeSelected: CurrencyType) {
        // Each branch restarts the loads for the tab. Long-running collectors from earlier loads
        // keep writing into the same shared fields.
        _state.update { it.copy(selectedTab = typeSelected) }

        // Reload appropriate data based on selected type
        when (typeSelected) {
            CurrencyType.crypto -> {
                loadRecentCryptos()
                loadCryptos()
                loadPopularCryptos()
            }
            CurrencyType.fiat -> {
                loadRecentFiat()
                loadFiat()
                loadPopularFiat()
            }
            // An unrecognised type reloads only the crypto instruments and keeps the recent and
            // popular lists as they are.
            CurrencyType.UNKNOWN__ -> { loadCryptos() }
        }
    }

    fun withdrawWithMfa(mfaToken: String) {
        // Same guards and snapshot as performWithdraw, with the verified token passed through to
        // the repository.
        val currentState = state.value
        val amount = parseAmount(currentState.withdrawAmount)
        val paymentRouteId = currentState.selectedPaymentRoute?.paymentRouteId ?: return
        val cryptoAddress = currentState.address

        if (cryptoAddress.isBlank()) {
            return
        }

        val includeFee = currentState.includeFee
        val feePreference = getFeePreference()
        val comment = currentState.comment
        viewModelScope.launch(Dispatchers.IO) {
            val success = repository.withdraw(
                amount,
                paymentRouteId,
                cryptoAddress,
                includeFee,
                feePreference,
                comment,
                mfaToken
            )

            if (success) {
                // Update balance and show success
                _state.update { it.copy(availableBalance = it.availableBalance - amount) }
                _events.send(WalletEvent.ShowSuccess.INSTANCE)
            } else {
                _events.send(WalletEvent.ShowError(WithdrawError.WITHDRAW_FAILED))
            }
        }
    }

    fun updateNetAmount() {
        // displayNetworkFee holds the parsed amount and netWorkFee the result. Example: amount
        // "10.5" with a fee of 0.25 gives 10.25 when the fee is included, and 10.5 otherwise.
        val displayNetworkFee = parseAmount(state.value.withdrawAmount)
        val optionalFee = state.value.networkFee ?: 0.0
        val netWorkFee = if (state.value.includeFee) {
            displayNetworkFee - optionalFee
        } else {
            displayNetworkFee
        }
        _state.update { it.copy(
            amountReceived = netWorkFee
        ) }
    }

    fun calculateNetworkFee() {
        val currentState = state.value

        val paymentRoute = currentState.selectedPaymentRoute
        val paymentRouteId = paymentRoute?.paymentRouteId ?: return
        val amount = parseAmount(currentState.withdrawAmount)
        // Cancelled before the zero check, so a zero amount also stops a request still in flight.
        feeJob?.cancel()
        if (amount <= 0.0) {
            // A zero amount needs no request, so the fee is 0 with no error, and the net amount
            // and button are refreshed at once.
            _state.update { it.copy(networkFee = 0.0, hasFeeCalculationError = false) }
            updateNetAmount()
            updateButtonState()
            return
        }
        // Read before launching, so the request uses the preference in force at call time.
        val feePreference = getFeePreference()

        feeJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                // The fee stays unavailable until the repository returns a value
                _state.update { it.copy(hasFeeCalculationError = true) }

                val fee = repository.getNetworkFee(
                    paymentRouteId,
                    amount,
                    feePreference
                )
                // Throws CancellationException if a newer call cancelled this job while
                // getNetworkFee ran, so a stale fee is never written.
                ensureActive()

                if (fee != null) {
                    _state.update { it.copy(networkFee = fee, hasFeeCalculationError = false) }
                    updateNetAmount()
                } else {
                    // A null fee counts as a failure and keeps the button disabled.
                    _state.update { it.copy(networkFee = 0.0, hasFeeCalculationError = true) }
                    updateNetAmount()
                }
            } catch (e: CancellationException) {
                // CancellationException is an Exception, so without this rethrow the catch below
                // would mark a cancelled request as a fee error.
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                _state.update { it.copy(networkFee = 0.0, hasFeeCalculationError = true) }
                updateNetAmount()
            } finally {
                // Runs on success, failure and cancellation, so the button always reflects the
                // last written fee state.
                updateButtonState()
            }
        }
    }

    fun canProceed(): Boolean {
        // True when an address is entered and a payment route is selected
        val hasAddress = _state.value.address.isNotEmpty()
        return hasAddress && _state.value.selectedPaymentRoute != null
    }

    fun onConfirmWithdraw() {
        // The token is taken and cleared before dispatching, so a later confirm without a new
        // verification uses the plain withdraw call.
        val currentToken = pendingMfaToken
        pendingMfaToken = null // Clear the token after using it
        _state.update { it.copy(showConfirmDialog = false) }

        if (currentToken != null) {
            withdrawWithMfa(currentToken)
        } else {
            performWithdraw()
        }
    }

    fun dismissConfirmation() {
        // Keeps pendingMfaToken, unlike dismissFinalConfirmation, so reopening the confirm dialog
        // still sends the verified token.
        _state.update { it.copy(showConfirmDialog = false) }
    }

    fun dismissFinalConfirmation() {
        pendingMfaToken = null
        _state.update { it.copy(showConfirmDialog = false) }
    }

    fun dismissMfaDialog() {
        // Only hides the dialog, and any stored token stays.
        _state.update { it.copy(showSecurityDialog = false) }
    }

    fun selectCurrency(symbol: String) {
        // Looks up the precision by symbol and falls back to 8 decimals when the symbol is not
        // found.
        val precision = currencyRepository.getEntries().map { it as OuinexCurrency }.firstOrNull { it.currencySymbol == symbol }?.precision ?: 8
        _state.update { it.copy(currency = symbol, currentInstrument = symbol, amountPrecision = precision) }

        // The three fetches run in parallel, each writing its own part of the state.
        fetchAvailableBalance(symbol)
        fetchPaymentRoutes(symbol)
        fetchWithdrawalLimits(symbol)
    }

    fun fetchAvailableBalance(symbol: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The balance is requested with the symbol and the currencyId of the currency returned
            // by syncEntries, then converted to Double.
            val currency = currencyRepository.syncEntries() as OuinexCurrency
            val balance = repository.getAvailableBalance(symbol, currency.currencyId).toDouble()
            _state.update { state -> state.copy(availableBalance = balance) }
            updateButtonState()
        }
    }

    fun fetchPaymentRoutes(symbol: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Keeps routes with withdrawEnabled, except the two excluded PspType values.
            val paymentRoutes = repository.getAvailableNetworks(symbol)
                .filter { paymentRoute ->
                    paymentRoute.withdrawEnabled
                            && paymentRoute.type != PspType.PAYTENTLY
                            && paymentRoute.type != PspType.PRAXIS
                }
            // The first remaining route is auto-selected, and null when none remain.
            _state.update { it.copy(
                paymentRoutes = paymentRoutes,
                selectedPaymentRoute = paymentRoutes.firstOrNull()
            ) }
        }
    }

    fun fetchWithdrawalLimits(symbol: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // The symbol is passed as both arguments.
            val result = repository.getWithdrawalLimits(symbol, symbol)
            val limits = result?.payments
            val weeklyUsed = limits?.weekly?.filled ?: 0.00
            val weeklyLimit = limits?.weekly?.limit ?: 0.00
            val monthlyUsed = limits?.monthly?.filled ?: 0.00
            val monthlyLimit = limits?.monthly?.limit ?: 0.00
            val dailyUsed = limits?.daily?.filled ?: 0.00
            val dailyLimit = limits?.daily?.limit ?: 0.00
            val minimumWithdraw = repository.getMinimumWithdrawal(symbol)

            // Negative headroom, where usage exceeds the limit, is dropped. Example: weekly
            // 1000−400=600, monthly 5000−4900=100, daily 200−250=−50, giving 100. Missing limits
            // default to 0, so availableLimit is then 0.
            val availableLimit = listOf(
                                weeklyLimit - weeklyUsed,
                                monthlyLimit - monthlyUsed,
                                dailyLimit - dailyUsed
                            ).filter { it >= 0 }
                    .minOrNull() ?: 0.00
            _state.update {
                it.copy(
                    weeklyUsed = weeklyUsed,
                    weeklyLimit = weeklyLimit,
                    monthlyUsed = monthlyUsed,
                    monthlyLimit = monthlyLimit,
                    dailyUsed = dailyUsed,
                    dailyLimit = dailyLimit,
                    availableLimit = availableLimit,
                    minimumWithdraw = minimumWithdraw
                )
            }
        }
    }

    // Parses an amount string, rounded down to the currency precision; 0.0 if it is not a number
    fun parseAmount(s: String?): Double {
        // Precision is at least 1, so a currency with precision 0 still keeps one decimal place.
        val precision = (_state.value.amountPrecision).coerceAtLeast(1)
        // RoundingMode.DOWN truncates toward zero. Example: "1.239" at precision 2 gives 1.23, and
        // "-1.239" gives -1.23. Null or non-numeric text gives 0.0.
        return s?.toBigDecimalOrNull()
            ?.setScale(precision, RoundingMode.DOWN)
            ?.toDouble() ?: return 0.0;
    }

    private fun applySearchFilter() {
        // The query is trimmed and lowercased, then matched as a substring of the lowercased name
        // or symbol. Example: "eth" matches the symbol ETH.
        val query = _state.value.searchQuery.trim().lowercase()
        val allCurrencies = _state.value.items

        // An empty query shows all items, re-sorted by name.
        val filteredItems = if (query.isEmpty()) {
            allCurrencies.sortedBy { it.name }
        } else {
            allCurrencies
                .filter { currency ->
                    currency.name.lowercase().contains(query) ||
                            currency.symbol.lowercase().contains(query)
                }
                .sortedBy { it.name }
        }

        _state.update { it.copy(filteredItems = filteredItems) }
    }
}
