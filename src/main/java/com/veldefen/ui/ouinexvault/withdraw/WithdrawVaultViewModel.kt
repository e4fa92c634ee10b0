package com.veldefen.ui.ouinexvault.withdraw

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import com.veldefen.data.model.OuinexCurrency
import unnamed.MathUtils
import unnamed.TradeOrderSource
import unnamed.OuinexVaultRepository
import unnamed.VaultWithdrawState

/**
 * Drives the withdraw-from-vault flow: loads vault details, limits the
 * withdrawal amount to the available balance, requests an estimate for the
 * entered amount, and moves money out of the vault.
 *
 * Vault data comes from [OuinexVaultRepository] for the account currency and the
 * vault account id; the estimate is requested through [TradeOrderSource].
 */
class WithdrawVaultViewModel(
    private val repository: OuinexVaultRepository,
    private val currencyRepository: TradeOrderSource,
    private val vaultAccountId: String,
    private val cryptoName: String,
    private val cryptoSymbol: String
) : ViewModel() {

    private val mutableState = MutableStateFlow(VaultWithdrawState())
    val state: StateFlow<VaultWithdrawState> = mutableState

    /**
     * A buffered channel lets trySend queue the failure event while nothing is collecting, until
     * the buffer fills. consumeAsFlow allows only one collector.
     */
    private val resultChannel = Channel<WithdrawResult>(Channel.BUFFERED)
    val results: Flow<WithdrawResult> = resultChannel.consumeAsFlow()

    private var withdrawInProgress = false

    init {
        loadVaultData()
    }

    private fun loadVaultData() {
        // Set synchronously so the name and symbol show before the account fetch completes.
        mutableState.value = mutableState.value.copy(
            vaultAccountId = vaultAccountId,
            cryptoName = cryptoName,
            cryptoSymbol = cryptoSymbol
        )

        viewModelScope.launch {
            val session = currencyRepository.syncEntries() as OuinexCurrency
            val model = repository.findRateByName(session, vaultAccountId)
            if (model != null) {
                mutableState.value = mutableState.value.copy(
                    vaultId = model.vaultId ?: "",
                    balance = model.balance,
                    annualPercentageYield = model.annualPercentageYield,
                    annualPercentageYieldQuoted = model.annualPercentageYield,
                    yieldPeriod = "per year",
                    precision = model.currency.precision
                )
            } else {
                // With a zero balance the percent stays 0 and withdrawFromVault rejects any
                // positive amount.
                mutableState.value = mutableState.value.copy(balance = 0.0)
            }
        }
    }

    /**
     * Updates the withdraw amount and clears the previous estimate. A
     * non-positive amount sets the estimate to 0; otherwise the estimate is
     * requested from the currency repository.
     */
    fun updateWithdrawAmount(amount: Double) {
        val balance = mutableState.value.balance
        val clampedAmount = MathUtils.clampAmount(amount, balance)
        // The zero-balance check avoids dividing by zero. For example, 2.5 of a 10.0 balance gives
        // 0.25.
        val percent = if (balance > 0.0) (clampedAmount / balance).toFloat() else 0f
        // Null marks the old estimate as cleared while the new one is requested.
        mutableState.value = mutableState.value.copy(
            withdrawAmount = clampedAmount,
            withdrawPercent = percent,
            estimatedFee = null
        )

        // A non-positive amount skips the request and shows 0 directly.
        if (clampedAmount <= 0) {
            mutableState.value = mutableState.value.copy(estimatedFee = 0.0)
        } else {
            viewModelScope.launch {
                val symbol = mutableState.value.cryptoSymbol
                val session = currencyRepository.syncEntries() as OuinexCurrency
                val fee = currencyRepository.submitOrder(
                    symbol,
                    session.currencyId,
                    clampedAmount
                ) as Double
                if (mutableState.value.withdrawAmount == clampedAmount) {
                    mutableState.value = mutableState.value.copy(estimatedFee = fee)
                }
            }
        }
    }

    /**
     * Sets the withdraw amount as a fraction of the current vault balance and
     * refreshes the estimate.
     */
    fun updateWithdrawPercent(percent: Float) {
        val balance = mutableState.value.balance
        // For example, 0.5 of an 8.0 balance requests 4.0, which is then clamped and estimated.
        val amount = percent * balance
        updateWithdrawAmount(amount)
    }

    /**
     * Debits the vault by the entered amount and resets the input state.
     * A zero, negative, or over-balance amount is a silent no-op.
     */
    fun withdrawFromVault() {
        val amount = mutableState.value.withdrawAmount
        val balance = mutableState.value.balance
        val vaultId = mutableState.value.vaultId

        // The check uses the same snapshot as the debit below, before the coroutine starts.
        if (withdrawInProgress || amount <= 0 || amount > balance) return
        withdrawInProgress = true

        viewModelScope.launch {
            try {
            val result = repository.isRateValid(vaultId, amount)
            if (result) {
                // The new balance is computed locally from the snapshot rather than refetched.
                val updatedBalance = balance - amount
                mutableState.value = mutableState.value.copy(
                    balance = updatedBalance,
                    withdrawAmount = 0.0,
                    withdrawPercent = 0f,
                    estimatedFee = 0.0
                )
            } else {
                // On failure, state is left unchanged so the entered amount stays.
                resultChannel.trySend(WithdrawResult.WithdrawFailed.INSTANCE)
            }
            } finally {
                withdrawInProgress = false
            }
        }
    }
}
