package unnamed;

import android.os.AsyncTask;

/**
 * A plain AsyncTask whose start is named startTask.
 */
public abstract class AsyncTaskBase extends AsyncTask {

    public final void startTask(Object... params) {
        execute(params);
    }
}
