/*
 * Background task that runs after a response to persist a quote list tab choice. It first syncs
 * the user's settings through PreferenceStore. Then, only when the list type, quote code and quote
 * source are all known, it saves the tab through AccountFileStore: per account including the
 * source when the per-account tradeboard preference is on, otherwise without the source.
 */
package unnamed;

import android.app.Activity;

import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;

public class SaveQuoteListTabTask extends ActivityTask {
    /**
     * The list's name and type are read once in the constructor, so execute uses the values the
     * list had when the task was created.
     */
    public final String listName;
    public final WorkspaceItems listType;
    public final String quoteCode;
    public final String quoteSource;

    public SaveQuoteListTabTask(Activity activity, int messageId, Runnable onComplete, QuoteList quoteList, String quoteCode, String quoteSource) {
        // messageId carries the editor's change flags, not a message: no message is shown.
        super(activity, 0, onComplete);
        this.listName = quoteList.getName();
        this.listType = quoteList.getType();
        this.quoteCode = quoteCode;
        this.quoteSource = quoteSource;
    }

    @Override
    public String getErrorMessage() {
        return "Exception while saving the quote list tab.";
    }

    @Override
    public void execute(ResponseBody response, AbstractBaseApplication application) throws IOException {
        // The superclass execute runs before any saving.
        super.execute(response, application);
        BaseAppController controller = application.getAppController();
        new PreferenceStore(this.context, controller.getUserAccount()).sync(controller.getSettingsRegistry(), false, controller.getUserAccount().getSyncFlag());
        // If any of the three values is null, only the settings sync above takes place.
        if (this.listType != null && this.quoteCode != null && this.quoteSource != null) {
            UserAccount account = controller.getUserAccount();
            AccountFileStore fileStore = new AccountFileStore(this.context, account);
            if ((new AppPreferences2(this.context, account)).isPersistTradeboardInstrumentsPerAccount()) {
                fileStore.saveTabForAccount(this.listType, this.listName, this.quoteSource, this.quoteCode);
            } else {
                fileStore.saveTab(this.listType, this.listName, this.quoteCode);
            }

        }
    }
}
