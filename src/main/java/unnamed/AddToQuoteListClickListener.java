package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.quotelist.AddNewQuoteListInstrumentActivity;

import java.util.List;

/**
 * Opens the screen for adding the given quote items to a quote list (workspace), as
 * AddToTradeBoardClickListener does for trade boards.
 */
public class AddToQuoteListClickListener implements View.OnClickListener {

    public final Activity activity;
    public final List instruments;
    public final Workspace workspace;

    public AddToQuoteListClickListener(Activity activity, List instruments, Workspace workspace) {
        this.activity = activity;
        this.instruments = instruments;
        this.workspace = workspace;
    }

    public final void addInstrumentsToList(List items, Workspace workspace) {
        AbstractBaseApplication application = (AbstractBaseApplication) activity.getApplication();
        QuoteItem[] quotes = new QuoteItem[items.size()];
        for (int i = 0; i < items.size(); i++) {
            quotes[i] = (QuoteItem) items.get(i);
        }
        // The next screen receives the ids of these items and finds the list by its name.
        int[] ids = application.getAppSession().registerCallbacks(quotes);
        Intent intent = new Intent(activity, AddNewQuoteListInstrumentActivity.class);
        intent.putExtra("com.netania.quotes.ids", ids);
        intent.putExtra("WORKSPACE_NAME", workspace.getName());
        application.setPendingNavigation(new ActivityLaunchRequest(activity, intent, 0, 0, false));
    }

    @Override
    public void onClick(View v) {
        addInstrumentsToList(instruments, workspace);
    }
}
