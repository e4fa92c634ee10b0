/*
 * Shows a TradeTicketView for one quote, either as an alert dialog or embedded as a plain fragment
 * view. onAttach takes the session from the application. onCreateView creates a main-thread
 * Handler. onResume subscribes the quote through the session's request helper with that handler,
 * and onPause unsubscribes it. Messages with what == 1 carry an updated QuoteItem to the view.
 * Save builds a Transaction from the view and passes it to listener.onConfirm, and Cancel calls
 * listener.onCancel.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.DialogFragment;

import com.veldefen.portfolio.model.Transaction;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.Collections;

public class TransactionDialogFragment extends DialogFragment {

    public interface TransactionListener {

        void onConfirm(Transaction transaction);

        void onCancel();

    }

    public final QuoteItem quote;
    public final Transaction transaction;
    public final TransactionListener listener;
    public AbstractBaseApplication app;
    public Handler handler;
    public TradeTicketView transactionView;
    public BaseAppController session;

    public TransactionDialogFragment(QuoteItem quote, String contractSize, TransactionListener listener) {
        this.quote = quote;
        // Because transaction is always null here, getTitle returns the add-transaction title.
        this.transaction = null;
        this.listener = listener;
    }

    private String getTitle() {
        if (transaction != null)
            return AbstractBaseApplication.appResources.getString(StringRes.edit_transaction);
        return AbstractBaseApplication.appResources.getString(StringRes.add_transaction);
    }

    private void addContentView(ViewGroup contentView) {
        // The view is kept in a field so the handler and getSelectedTransaction can reach it.
        transactionView = new TradeTicketView(contentView.getContext(), quote);
        contentView.addView(transactionView.getView());
    }

    private void unsubscribeQuote() {
        // Removal uses the same handler instance that requestItems registered, so the handler must
        // not be replaced between onResume and onPause.
        getSession().getRequestHelper().removeItems(handler, Collections.singletonList(quote));
    }

    private void subscribeQuote() {
        final ItemWrapper wraper = new ItemWrapper("");
        getSession().getRequestHelper().requestItems(handler, wraper, Collections.singletonList(quote));
    }

    public Transaction getSelectedTransaction() {
        // Works only while the view exists, because onDestroyView sets transactionView to null.
        return transactionView.buildTransaction();
    }

    public final BaseAppController getSession() {
        return session;
    }

    public final void createHandler() {
        // The handler is bound to the main looper, so onChanged always updates the view on the UI
        // thread.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        final QuoteItem q = (QuoteItem) msg.obj;
                        // Guards against messages that arrive after onDestroyView has cleared the
                        // view.
                        if (transactionView != null)
                            transactionView.onChanged(q);
                        break;
                    default:
                        super.handleMessage(msg);
                }
            }
        };
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // In embedded mode the ticket goes into the fragment's own view. In dialog mode,
        // onCreateDialog has already added it.
        if (!getShowsDialog()) {
            ViewGroup contentView = (ViewGroup) getView();
            addContentView(contentView);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        // initApp runs before super.onAttach, so the session is set before any later callback such
        // as onResume uses getSession.
        initApp((AbstractBaseApplication) activity.getApplication());
        super.onAttach(activity);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final View view = getActivity().getLayoutInflater().inflate(LayoutIds.transaction_dialog, null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        ContextThemeWrapper themedContext = new ContextThemeWrapper(getActivity(), ThemedAlertDialog.getThemeResId());
        ThemedAlertDialog alertDialogBuilder = new ThemedAlertDialog(themedContext) {
            @Override
            public void onStart() {
                super.onStart();
                View v = view;
                WindowManager.LayoutParams attrs = getWindow().getAttributes();
                // Measures the inflated view with a spec built from WRAP_CONTENT. The window is
                // then sized to the measured width, with wrapping height.
                int wrap = ViewUtils.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT, 0);
                v.measure(wrap, wrap);
                attrs.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attrs.width = v.getMeasuredWidth();
                getWindow().setAttributes(attrs);
                // Clearing these two flags lets the dialog window take focus and show the soft
                // keyboard for the ticket's input fields.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            }
        };
        // The ticket view is added to the layout before the layout is handed to the dialog.
        addContentView((ViewGroup) view);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setTitle(getTitle());
        alertDialogBuilder.setButton(DialogInterface.BUTTON_POSITIVE, AbstractBaseApplication.appResources.getString(StringRes.save), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                if (listener != null) {
                    listener.onConfirm(getSelectedTransaction());
                }
            }
        });
        alertDialogBuilder.setButton(DialogInterface.BUTTON_NEGATIVE, AbstractBaseApplication.appResources.getString(StringRes.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return alertDialogBuilder;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The handler is created here, which is before onResume subscribes with it.
        createHandler();

        if (getShowsDialog()) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // In embedded mode the layout is inflated directly, and onActivityCreated fills it.
        return inflater.inflate(LayoutIds.transaction_dialog, null, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onPause has already run by now, so unsubscribing used the handler before it was cleared
        // here.
        handler = null;
        transactionView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        unsubscribeQuote();
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeQuote();
    }

    public final void initApp(AbstractBaseApplication application) {
        app = application;
        session = app.getAppSession();
    }

}
