/*
 * Base fragment that, once attached, keeps the host activity's application object and the session
 * component it provides, and hands them to subclasses through getters. onAttach calls
 * setApplication first, and getContext, getExecutor, getUserAccount and getPreferences-style
 * helpers only work after that, because they read the fields it fills. Runnables given to
 * postOnResume are queued in pendingActions and run by the next onResume. startActivityForResult
 * stamps the outgoing intent with this fragment's id before passing it on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class BaseFragment2 extends Fragment {

    public AbstractBaseApplication application;
    public BaseAppController appComponent;
    public List pendingActions = new ArrayList<>();


    /**
     * Every instance starts with an empty arguments bundle, so addArguments normally merges into
     * it rather than replacing it.
     */
    public BaseFragment2() {
        setArguments(new Bundle());
    }


    /**
     * Returns the application's base context, not the activity. Before onAttach the application
     * field is null and this throws NullPointerException.
     */
    @Override
    public final Context getContext() {
        return application.getBaseContext();
    }

    /**
     * putAll overwrites keys that already exist, so a later call wins for a repeated key. The else
     * branch is reached only if the arguments were set to null after construction.
     */
    public final void addArguments(Bundle arguments) {
        if (getArguments() != null) {
            getArguments().putAll(arguments);
        } else {
            setArguments(arguments);
        }
    }

    public Bundle createArguments() {
        return new Bundle();
    }

    public final AbstractBaseApplication getApplication3() {
        return application;
    }

    public final AppContext getPreferences() {
        return AppContext.getInstance();
    }

    public final Executor getExecutor() {
        return application.getExecutor();
    }

    /**
     * A fragment added without a tag gets an empty title, and getScreenName passes that on.
     */
    public String getTitle() {
        if (getTag() != null) {
            return getTag();
        } else {
            return "";
        }
    }

    public final UserAccount getUserAccount() {
        return appComponent.getSession();
    }

    public final BaseAppController getAppComponent() {
        return appComponent;
    }


    @Override
    public void onAttach(Activity activity) {

        // The cast throws ClassCastException if the host's application is not an
        // AbstractBaseApplication. The fields are filled before super.onAttach runs.
        setApplication((AbstractBaseApplication) activity.getApplication());
        super.onAttach(activity);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each posted action runs once, on the next resume. Actions posted from inside an action
        // wait for the following resume.
        List<Runnable> actions = new ArrayList<>((List<Runnable>) pendingActions);
        pendingActions.clear();
        for (Runnable action : actions) {
            action.run();
        }
    }

    /**
     * The action is queued even when the fragment is already resumed, and then waits for the
     * following resume.
     */
    public void postOnResume(Runnable action) {
        pendingActions.add(action);
    }

    /**
     * appComponent is read from the application at this moment, so it reflects the session that
     * exists at attach time.
     */
    public final void setApplication(final AbstractBaseApplication application) {
        this.application = application;
        this.appComponent = application.getAppSession();
    }

    @Override
    public void startActivityForResult(final Intent intent, final int requestCode) {
        // Passes this fragment's id along with the request.
        intent.putExtra("fragId", getId());
        super.startActivityForResult(intent, requestCode);
    }


    /** The name the screen is logged under; by default the fragment's title. */
    public String getScreenName() {
        return getTitle();
    }

    /**
     * Throws ClassCastException if the host is another activity type, and returns null when
     * getActivity does, as when detached.
     */
    public final com.veldefen.ui.BaseActivity getHostActivity() {
        return (com.veldefen.ui.BaseActivity) getActivity();
    }
}
