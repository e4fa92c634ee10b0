package com.veldefen.ui.ouinexvault

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.veldefen.data.model.OuinexCurrency
import java.text.NumberFormat
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import unnamed.ActiveVaultEntryState
import unnamed.AvailableVaultEntryState
import unnamed.DispatcherProvider
import unnamed.EarnCardViewModel
import unnamed.OuixLevelState
import unnamed.OuinexTokenRepository
import unnamed.TradeOrderSource
import unnamed.TradeUtils
import unnamed.Vault
import unnamed.VaultAccount
import unnamed.OuinexVaultRepository
import unnamed.VaultUiState
import unnamed.WalletRepository

/**
 * ViewModel responsible for managing vault-related data and UI state.
 *
 * This ViewModel loads data from [OuinexVaultRepository], transforms it into [ActiveVaultEntryState]
 * and [AvailableVaultEntryState] objects, and updates multiple [StateFlow]s that are consumed by the UI.
 *
 * The ViewModel supports:
 * - Fetching vault data from the repository
 * - Grouping vaults by currency
 * - Sorting vaults by currency symbol and APY
 * - Separating vaults into "Available" and "Active" categories
 * - Updating the overall vault UI state
 */
class OuinexVaultViewModel(
  private val vaultRepository: OuinexVaultRepository,
  private val currencyRepository: TradeOrderSource,
  private val walletRepository: WalletRepository,
  val earnViewModel: EarnCardViewModel,
  private val tokenRepository: OuinexTokenRepository
) : ViewModel() {

  // ============================================================
  // StateFlows (Private and Public Exposed Versions)
  // ============================================================

  private val _vaultState = MutableStateFlow(VaultUiState())
  val uiState = _vaultState.asStateFlow()

  private val _availableVaultEntries = MutableStateFlow<List<AvailableVaultEntryState>>(emptyList())
  val availableVaults = _availableVaultEntries.asStateFlow()

  private val _activeVaultEntries = MutableStateFlow<List<ActiveVaultEntryState>>(emptyList())
  val activeVaults = _activeVaultEntries.asStateFlow()

  private val _tierSummary = MutableStateFlow<OuixLevelState?>(null)
  val ouixLevel = _tierSummary.asStateFlow()

  private var fetchJob: Job? = null
  private val fetchMutex = Mutex()

  // ============================================================
  // Data Fetching
  // ============================================================

  /**
   * Loads vault data, transforms it into UI-ready formats, and updates all associated UI states.
   * This is executed inside a coroutine on the [DispatcherProvider.io] dispatcher.
   */
  private fun fetchData() {
    fetchJob?.cancel()
    fetchJob = viewModelScope.launch(DispatcherProvider.io) { fetchMutex.withLock {

      val marketCurrenciesMap = currencyRepository.syncEntries() as OuinexCurrency

      val vaults = vaultRepository.getActiveVaults(marketCurrenciesMap)
      val vaultAccounts = vaultRepository.getMarketVaults(marketCurrenciesMap)

      //update tier summary from the fetched token data
      runCatching {

        tokenRepository.loadTokenData()

      }.onSuccess { tokens ->

        //update tier summary ui
        val nextTierPower =
          if (tokens.isMaxTier) null else tokens.tiers[tokens.currentTierIndex + 1].ouixPowerFrom


        _tierSummary.value = OuixLevelState(
          level = tokens.currentTierIndex,
          power = tokens.ouixPower.toDouble(),
          nextLevelPower = nextTierPower?.toDouble(),
          isMaxLevel = tokens.isMaxTier
        )
      }

      val currentState = uiState.value
      var balance =
        vaultRepository
          .getVaultBalance(marketCurrenciesMap.currencyId)
      // Formats as "<balance> <symbol>", e.g. 12.5 with symbol X gives "12.5 X".
      _vaultState.value = currentState.copy(balance = "$balance ${marketCurrenciesMap.currencySymbol}")

      val vaultsByCurrencyMap = vaults.groupBy { it.currency }

      // Both lists are built from the same grouping, so they reflect one consistent fetch.
      updateAvailableEntries(vaultsByCurrencyMap)

      updateActiveEntries(marketCurrenciesMap, vaultsByCurrencyMap, vaultAccounts)
    } }
  }

  /**
   * Public function to trigger a refresh of vault data.
   */
  fun markVisible() {
    // Each call launches its own coroutine. Refreshes run one at a time, so each fetch's writes
    // land together and the latest call decides the state.
    fetchData()
  }

  fun markHidden() {
    // Only the running refresh is cancelled; a later markVisible starts a new one.
    fetchJob?.cancel()
  }

  /**
   * Updates [_activeVaultEntries] using the currently held positions in the vaults.
   * Items are sorted by currency symbol then APY descending.
   */
  fun updateActiveEntries(
    marketCurrency: OuinexCurrency,
    vaultsByCurrencies: Map<OuinexCurrency, List<Vault>>,
    vaultAccounts: List<VaultAccount>
  ) {
    val sortedGroups = vaultsByCurrencies
      .map { (currency, vaults) ->

        val filteredVaults = vaults
          .mapNotNull {

            val vaultAcct = vaultAccounts.find { acct -> acct.vaultId == it.vaultId } ?:
              VaultAccount(it, marketCurrency)

            // A vault counts as held only if it is active and its account balance is above zero. A
            // vault with no matching account gets a fallback VaultAccount, so this check decides
            // the outcome.
            if ((vaultAcct?.balance ?: 0.0) > 0.0 && it.isActive) {
              it
            } else {
              null
            }
          }.sortedWith(compareBy<Vault>{ it.currency.currencySymbol }.thenByDescending { it.annualPercentageYield })

        // Currencies with no qualifying vault are dropped, so the list never has an empty group.
        if (filteredVaults.isNotEmpty()) {
          currency to filteredVaults
        } else null
      }
      .filterNotNull()
      .sortedBy { it.first.currencySymbol }

    print(sortedGroups)

    val activeVaultEntries: MutableList<ActiveVaultEntryState> = mutableListOf()
    for(pair in sortedGroups) {
      for(vault in pair.second) {
        // Same lookup as in the filter, so each entry uses the same account that made it pass.
        val vaultAcct = vaultAccounts.find { acct -> acct.vaultId == vault.vaultId } ?:
          VaultAccount(vault, marketCurrency)

        val percentFormat: NumberFormat = TradeUtils.createDecimalFormat(2)
        val amountFormat =
          TradeUtils.createDecimalFormat(vaultAcct.currency.precision)
        val marketValueFormat =
          TradeUtils.createDecimalFormat(vaultAcct.quotedCurrency.precision)

        activeVaultEntries.add(
          ActiveVaultEntryState(
            vault.vaultId,
            vaultAcct.vaultAccountId,
            vault.currency.currencyName,
            vault.currency.currencyName,
            vault.annualPercentageYield.toString(),
            "${amountFormat.format(vaultAcct.balance)} ${vaultAcct.currency.currencySymbol}",
            "${marketValueFormat.format(vaultAcct.balanceQuoted)} ${vaultAcct.quotedCurrency.currencySymbol}",
            vaultAcct.change?.let { percentFormat.format(it) } ?: "0.0",
            vaultAcct.percentChange?.let { "${percentFormat.format(it)}%" } ?: "0.0",
            (vaultAcct.change ?: 0.0) > 0.0
          )
        )
      }
    }

    // Published once, after the whole list is built, so collectors never see a partial list.
    _activeVaultEntries.value = activeVaultEntries
  }

  /**
   * Updates [_availableVaultEntries] using the vault data.
   * Only active vaults whose total balance is not positive are included,
   * and the highest-APY vault of each currency is shown.
   */
  fun updateAvailableEntries(
    vaultsByCurrencies: Map<OuinexCurrency, List<Vault>>
  ) {
    val sortedGroups =
      vaultsByCurrencies
      .map { (currency, vaults) ->

        val filteredVaults = vaults
          .mapNotNull {
            // Zero or negative total balance counts as available, so a vault lands in this list or
            // the active one by balance, never both.
            if (it.isActive && it.totalBalance <= 0.0) {
              it
            } else {
              null
            }
          }.sortedWith(compareBy<Vault>{ it.currency.currencySymbol }.thenByDescending { it.annualPercentageYield })

        if (filteredVaults.isNotEmpty()) {
          currency to filteredVaults
        } else null
      }
    .filterNotNull()
    .sortedBy { it.first.currencySymbol }

    //take the highest-APY vault in each currency group
    //and aggregate into a list
    val availableVaultList = List(sortedGroups.size) { index ->

      var bestVaultCurrency: Vault = sortedGroups[index].second.first()
      // Starts at 1 because the first vault is the initial best. The strict "< 0" keeps the
      // earlier vault on ties, so APYs 4.0, 6.5, 6.5 pick the first 6.5.
      for(i in 1..<sortedGroups[index].second.size) {
        if (bestVaultCurrency.annualPercentageYield.compareTo(sortedGroups[index].second[i].annualPercentageYield) < 0) {
          bestVaultCurrency = sortedGroups[index].second[i]
        }
      }

      //return ui state
      AvailableVaultEntryState(
        bestVaultCurrency.vaultId,
        bestVaultCurrency.currency.currencyName,
        bestVaultCurrency.currency.currencySymbol,
        bestVaultCurrency.annualPercentageYield.toString()
      )
    }

    _availableVaultEntries.value = availableVaultList

    print(sortedGroups)
  }


}
