package unnamed;

import android.app.Activity;
import android.content.Context;

import com.veldefen.ui.AbstractBaseApplication;

/**
 * A {@link QuoteItemAction} that asks for a name: its subtitle is the dialog's message, its label
 * the action's button and its key the action's id; the entered name goes to createQuoteList.
 */
public abstract class InputAction extends QuoteItemAction {
    public final QuoteItem dataSource;

    public InputAction(Activity activity, QuoteItem dataSource) {
        super(activity, dataSource);
        this.dataSource = dataSource;
    }

    public abstract String getSubtitle();

    public abstract String getLabel();

    public abstract String getActionKey();

    public abstract void createQuoteList(String name);

    @Override
    public String getDescription() {
        return getSubtitle();
    }

    @Override
    public String getActionText() {
        return getLabel();
    }

    @Override
    public String getActionId() {
        return getActionKey();
    }

    @Override
    public void execute(String name) {
        createQuoteList(name);
    }

    public Context getContext() {
        return activity;
    }

    public AbstractBaseApplication getApp() {
        return getApplication();
    }

    public void run() {
        show();
    }
}
