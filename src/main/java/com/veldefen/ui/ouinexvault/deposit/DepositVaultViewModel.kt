/*
 * Backs a vault deposit screen by holding one DepositVaultState in a StateFlow, which each method
 * replaces with a copy. Construction starts two things in viewModelScope. One is a collector on
 * the wallet's assets LiveData that keeps the account currency symbol current. The other is a
 * coroutine that loads the account, vault, balance, rate list, conversion rate and, when isOuix is
 * set, token tier data. selectPeriod and setAmount write state first and then call
 * updateProjections, which asks the repository for an estimated profit and writes the derived
 * figures back; depositPressed reports the repository answer with a toast.
 */
package com.veldefen.ui.ouinexvault.deposit

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.veldefen.data.model.OuinexCurrency
import com.veldefen.data.repository.VaultRateType
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.DepositVaultState
import unnamed.PeriodConfig
import unnamed.SessionApi
import unnamed.Strings
import unnamed.OuinexTokenRepository
import unnamed.TradeOrderSource
import unnamed.VaultInfo
import unnamed.OuinexVaultRepository
import unnamed.WalletRepository
import unnamed.xv4

class DepositVaultViewModel(
    private val vaultRepository: OuinexVaultRepository,
    private val currencyRepository: TradeOrderSource,
    private val userProfileRepository: SessionApi,
    private val walletRepository: WalletRepository,
    private val vaultId: String,
    private val tokenRepository: OuinexTokenRepository
) : ViewModel() {

    /**
     * Each writer copies whatever value is current at that moment, so fields it does not name
     * survive.
     */
    private val _state = MutableStateFlow(DepositVaultState())
    val state: StateFlow<DepositVaultState> = _state

    /**
     * Both calls only launch work and return at once, so state fields fill in later as each source
     * answers.
     */
    init {
        observeWalletSymbolInternal()
        loadVaultData()

    }

    /**
     * Truncates toward zero at the given number of decimals, e.g. 1.23456 with scale 3 gives 1.234
     * and -1.2345 gives -1.234.
     */
    fun roundDown(value: Double, scale: Int): Double {
        return BigDecimal.valueOf(value)
            .setScale(scale, RoundingMode.DOWN)
            .toDouble()
    }

    fun depositPressed(context: Context) {
        // The repository call runs on IO, then switches to Main because Toast must be shown from
        // the UI thread.
        viewModelScope.launch(Dispatchers.IO) {
            val response = vaultRepository.checkVaultAvailable(
                _state.value.selectedPeriod.vaultId,
                _state.value.depositAmount
            )

            withContext(Dispatchers.Main) {
                if (response) {
                    Toast.makeText(context, "Deposit Success",Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(context,Strings.depositFailed,Toast.LENGTH_SHORT).show()
                }
            }

        }
    }


    fun loadVaultData() {
        viewModelScope.launch {
            // The account must be resolved before the vault, balance and rates can be queried; a
            // cast to the wrong type throws and ends this coroutine.
            val account = currencyRepository.syncEntries() as OuinexCurrency
            val vaultInfo = vaultRepository.findVaultByName(account, vaultId)

            val balance = walletRepository.getBalance(vaultInfo.currency.currencyId,account.currencyId)

            // The balance is published before the rate list loads, so it can appear on screen
            // early.
            _state.value = _state.value.copy(
                availableBalance = balance
            )

            val vaultInfoList = vaultRepository.getVaultRates(vaultInfo.currency.currencyId)

            val periodConfigs = vaultInfoList.map {
                PeriodConfig(
                    isFlexible = (it.rateType == VaultRateType.flexible),
                    rateLabel = it.rateLabel,
                    lockPeriodDays = it.lockPeriodDays,
                    minDeposit = it.minDeposit,
                    vaultId = it.vaultId,
                    interest = it.interest
                )
            }

            // The rate list must contain the resolved vault's id, otherwise first throws and the
            // rest of the load is skipped.
            val selectedVault: VaultInfo = vaultInfoList.first { it.vaultId == vaultInfo.vaultId }

            _state.value = _state.value.copy(
                cryptoName = selectedVault.cryptoName,
                cryptoSymbol = selectedVault.cryptoSymbol,
                conversionRate = currencyRepository.submitOrder(vaultInfo.currency.currencyId, account.currencyId, 1.0) as Double,
                plPercent = 0.0,
                availablePeriods = periodConfigs.toList(),
                selectedPeriod = periodConfigs.first { it.rateLabel == selectedVault.rateLabel },

                accountPrecision = account.precision,
                cryptoPrecision = vaultInfo.currency.precision,
                isOuix = xv4.F(selectedVault.cryptoSymbol, "OUIX", true),
            )

            // runCatching swallows tier-load failures, leaving the OUIX fields at their previous
            // values.
            if (_state.value.isOuix) {
                runCatching { tokenRepository.loadTokenData() }.onSuccess {
                    // For currentTierIndex 2 this reads tiers[3].ouixPowerFrom; at max tier no
                    // next threshold exists, so it is null.
                    val nextTier = if (it.isMaxTier) null else it.tiers[it.currentTierIndex + 1].ouixPowerFrom
                    _state.value = _state.value.copy(
                        ouixCurrentPower = it.ouixPower,
                        ouixCurrentTier = it.currentTierIndex,
                        ouixNextLevelPowerRequired = nextTier,
                        isOuixMaxTier = it.isMaxTier
                    )
                }
            }

        }
    }

    /**
     * Maps lock length to a power multiplier, e.g. 120 days gives 1.25 and 400 gives 2.0. A null
     * or negative custom period counts as 0, giving 1.0. Fixed periods use integer division, so
     * 7,775,999 seconds is 89 days, still 1.0.
     */
    private fun computeLockMultiplier(): Double {
        val s = _state.value
        val days =
            if (s.selectedPeriod.isCustom) max(0, s.customPeriodInDays ?: 0) else (s.selectedPeriod.periodSeconds / 86400)
        return when {
            days < 90 -> 1.0
            days < 180 -> 1.25
            days < 365 -> 1.5
            else -> 2.0            // 365+ days
        }
    }


    /**
     * Guards against attaching a second collector if the method runs again; it is set once and
     * never reset.
     */
    var observing = false
    private fun observeWalletSymbolInternal() {

        if (observing) return
        observing = true
        walletRepository.assetsLiveData
            .asFlow()
            .onEach {
                _state.value = _state.value.copy(
                    accountCurrency = it.walletCcySymbol
                )
            }.launchIn(viewModelScope)
    }

    fun selectPeriod(period: PeriodConfig) {
        _state.value = _state.value.copy(
            selectedPeriod = period
        )

        updateProjections()

    }

    /**
     * Example: amount 1.23456, cryptoPrecision 4, balance 2.0, rate 30000 gives deposit 1.2345,
     * percent 0.61725 and converted 37035.0. Nothing clamps the percent, so amounts above the
     * balance give values over 1.
     */
    fun setAmount(amount: Double) {

        val availableBalance = _state.value.availableBalance


        val cryptoRounded = roundDown(amount, _state.value.cryptoPrecision)

        val convertedAmount = cryptoRounded * _state.value.conversionRate

        // A zero or negative balance yields 0 instead of dividing by it.
        val depositPercent = if (availableBalance > 0) {
            (cryptoRounded / availableBalance).toFloat()
        } else {
            0f
        }

        _state.value = _state.value.copy(
            depositAmount = cryptoRounded,
            depositPercent = depositPercent,
            convertedAmount = convertedAmount
        )

        updateProjections()

    }

    private fun updateProjections() {

        // Amount, period and rate are captured before launching, while the OUIX fields are re-read
        // inside the coroutine.
        val s = _state.value
        val cryptoAmount = s.depositAmount
        // lock period in seconds
        val lockDays =
            if (s.selectedPeriod.isCustom) (s.customPeriodInDays ?: 0) * 86400 else s.selectedPeriod.periodSeconds
        val conversionRate = s.conversionRate

        viewModelScope.launch {
            // A zero amount or period resets every projection and keeps the current tier without
            // calling the repository.
            if (cryptoAmount <= 0.0 || lockDays <= 0) {
                _state.value = _state.value.copy(
                    plPercent = 0.0,
                    prospectDepositAmount = 0.0,
                    prospectUsdEquivalent = 0.0,
                    pl = 0.0,
                    quotedProfit = 0.0,
                    plIsPositive = false,
                    ouixInstantPowerIncrease = 0.0,
                    ouixNewLevel = _state.value.ouixCurrentTier
                )
                return@launch
            }

            val rawProfit = vaultRepository.getEstimatedAmount(
                _state.value.selectedPeriod.vaultId,
                cryptoAmount,
                lockDays
            )

            // Negative estimates clamp to 0, which makes plIsPositive false and the percentage 0.
            val profit = rawProfit.coerceAtLeast(0.0)

            // After clamping, this matches quotedProfit, e.g. profit 0.05 at rate 30000 gives
            // 1500.
            val usdEquivalent = profit * conversionRate

            val computedQuotedProfit = if (profit > 0.0) profit * conversionRate else 0.0

            val computedPlPercentage = if (profit > 0.0) {
                // e.g. profit 0.05 on a 2.0 deposit gives 2.5.
                100.0 * profit / cryptoAmount
            } else 0.0

            val value = _state.value
            var computedNewLevel = value.ouixCurrentTier
            var computedInstantPower = 0.0

            if (value.isOuix) {
                val multiplier = computeLockMultiplier()
                // e.g. 100 tokens locked 180 days gives 150 power, which is added to current power
                // and compared with the next threshold.
                computedInstantPower = cryptoAmount * multiplier

                val newPower = value.ouixCurrentPower + computedInstantPower
                val nextLevelReq = value.ouixNextLevelPowerRequired

                // The level rises by at most one and is capped at 5; a max-tier holder always
                // reports 5.
                computedNewLevel = when {
                    value.isOuixMaxTier -> 5 // highest tier
                    nextLevelReq == null -> value.ouixCurrentTier
                    newPower >= nextLevelReq -> (value.ouixCurrentTier + 1).coerceAtMost(5)
                    else -> value.ouixCurrentTier
                }
            }


            // Copies the latest state, so changes made while the estimate was pending are kept.
            _state.value = _state.value.copy(
                plPercent = computedPlPercentage,
                prospectDepositAmount = profit,
                prospectUsdEquivalent = usdEquivalent,

                pl = profit,
                quotedProfit = computedQuotedProfit,
                plIsPositive = profit > 0.0,
                ouixInstantPowerIncrease = computedInstantPower,
                ouixNewLevel = computedNewLevel

            )
        }

    }
}
