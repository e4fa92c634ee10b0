package unnamed;

/**
 * Task that switches the trading session to the selected subaccount
 */
public class SwitchAccountTask implements Runnable {
    public final AccountSpinnerListener listener;

    public SwitchAccountTask(AccountSpinnerListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The target is read when the task runs, so a selection made before then takes effect
        // instead.
        listener.tradingService.selectAccount(listener.page.account, listener.page.account.getAccountToConnect());
    }
}
