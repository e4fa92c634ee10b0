package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;

/**
 * A fragment showing one list. Its loadState collects the app's change events (bit 1, set at the
 * start, means nothing is loaded yet); reloadData runs on every resume and decides from it what
 * to reload.
 */
public abstract class BaseListFragment extends BaseFragment2 {
    public ListView listView;
    public AbstractBaseApplication app;
    public final BitFlags loadState = new BitFlags();

    public abstract String getEmptyTitle();

    public abstract void reloadData();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.app = this.application;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListenerRegistry2.getInstance().addListener(this.loadState);
    }

    @Override
    public void onDestroy() {
        ListenerRegistry2.getInstance().removeListener(this.loadState);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        reloadData();
    }

    public final BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public final BaseAppController getDataContext() {
        return getAppComponent();
    }

    /**
     * Dialog fragments can be shown only while the fragment is added and its state not saved.
     */
    public boolean isEditAllowed() {
        return isAdded() && !isStateSaved();
    }

    /**
     * Run before a task that changes the list starts; the base has nothing to prepare.
     */
    public void prepareTask() {
    }

    public void showError(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows the message with a button that runs the action on its item.
     */
    public void showItemDialog(final ItemAction action, String message) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> action.run())
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
