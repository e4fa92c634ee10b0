/*
 * Turns wallet events collected from a flow into a short toast and one step back in navigation, so
 * the current screen closes after either a failed or a successful withdrawal.
 */
package com.veldefen.ui.wallet

import android.content.Context
import android.widget.Toast
import androidx.navigation.NavController
import kotlinx.coroutines.flow.FlowCollector
import unnamed.Strings

class WithdrawResultHandler(
    private val context: Context,
    private val navController: NavController,
) : FlowCollector<WalletEvent> {

    /**
     * Lets the handler be passed directly to Flow.collect; each emitted event is routed to
     * handleResult.
     */
    override suspend fun emit(value: WalletEvent) {
        handleResult(value)
    }

    suspend fun handleResult(event: WalletEvent) {
        when (event) {
            is WalletEvent.ShowError -> {
                when (event.error) {
                    // Failure and success both pop one entry off the back stack; only the message
                    // differs.
                    WithdrawError.WITHDRAW_FAILED -> {
                        Toast.makeText(context, context.getString(Strings.withdraw_failed_message), Toast.LENGTH_SHORT).show()
                        navController.popBackStack()
                    }
                }
            }

            is WalletEvent.ShowSuccess -> {
                Toast.makeText(context, context.getString(Strings.withdraw_success_message), Toast.LENGTH_SHORT).show()
                navController.popBackStack()
            }
        }
    }
}
