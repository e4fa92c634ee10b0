/*
 * Click handler that opens a screen for adding the held quote items to a trade board. On click it
 * registers the items with the application session to get ids. It then picks one of two
 * activities, depending on whether the repository already holds boards for the quote list's
 * trading provider. The intent is handed to the application as a pending navigation rather than
 * started directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.trading.tradeboard.AddNewTradeBoardInstrumentActivity;
import com.veldefen.ui.trading.tradeboard.AddNewTradeBoardInstrumentActivity2;

import java.util.List;

public class AddToTradeBoardClickListener implements View.OnClickListener {

    public final Activity activity;
    public final List<QuoteItem> instruments;
    public final QuoteList quoteList;

    public AddToTradeBoardClickListener(Activity activity, List<QuoteItem> instruments, QuoteList quoteList) {
        this.activity = activity;
        this.instruments = instruments;
        this.quoteList = quoteList;
    }

    public final void addInstrumentsToTradeBoard(List<QuoteItem> items, QuoteList quoteList) {
        AbstractBaseApplication application = (AbstractBaseApplication)activity.getApplication();
        BaseAppController appSession = application.getAppSession();
        QuoteItem[] qotes = new QuoteItem[items.size()];

        for (int i = 0; i < items.size(); i++) {
            qotes[i] = items.get(i);
        }

        // The list is copied into an array because registerCallbacks takes one; the returned ids
        // go into the intent below.
        int[] ids = appSession.registerCallbacks(qotes);

        VeldeFenTradingAccount providerAccount = quoteList.getTradingAccount();

        Intent intent;

        TradeBoardRepository repository = ((BaseActivity)activity).getAppInstance().getRepository();
        List boards;
        // The second screen is chosen only when a repository exists and findByProvider returns a
        // non-empty list. A null repository, a null result or an empty list all fall back to the
        // first screen, which gets no provider extras.
        if(repository != null  && (boards = repository.findByProvider(providerAccount.getProvider())) != null && boards.size() > 0 ) {


            intent = new Intent(activity, AddNewTradeBoardInstrumentActivity2.class);

            intent.putExtra("tradingProviderId", providerAccount.getProviderId());
            intent.putExtra("tradingProviderUsername", providerAccount.getTradingUsername());

        }
        else {
            intent = new Intent(activity, AddNewTradeBoardInstrumentActivity.class);
        }

        intent.putExtra( "com.netania.quotes.ids", ids );
        intent.putExtra("quoteListCode", quoteList.getListCode());
        // Navigation is queued on the application with the ADD_TO_TRADE_BOARD request code instead
        // of being launched here.
        application.setPendingNavigation(new ActivityLaunchRequest(activity, intent, ActivityRequestCodes.ADD_TO_TRADE_BOARD, 0,
                false));
    }

    @Override
    public void onClick(View v) {
        addInstrumentsToTradeBoard(instruments, quoteList);
    }
}
