package com.veldefen.trade.api.account;

import java.util.List;

/**
 * Receives the account operations history requested for a period.
 */
public interface AccountOperationsHistoryCallbackListener {

    void accountOperationsHistoryReceived(List<AccountOperationsHistoryWrapper> operations);
}
