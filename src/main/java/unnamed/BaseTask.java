package unnamed;

import android.app.Activity;

import com.veldefen.utils.AbstractAsyncTask;

import java.io.IOException;

/**
 * A task started from a screen: the background work is doWork; a failure logs
 * getExceptionMessage and calls onError, a success runs the follow-up given at construction. The
 * id names the task's tracked event.
 */
public abstract class BaseTask extends AbstractAsyncTask<Void> {
    public final Activity activity;
    public final int eventId;
    public final Runnable postTask;
    public Object result;

    public BaseTask(Activity activity, int eventId, Runnable postTask) {
        this.activity = activity;
        this.eventId = eventId;
        this.postTask = postTask;
    }

    public abstract Void doWork(ResponseBody context) throws IOException;

    public abstract String getExceptionMessage();

    public abstract void onError();

    @Override
    public final Void doInBackground(ResponseBody context) throws Exception {
        return doWork(context);
    }

    @Override
    public String getErrorMessage() {
        return getExceptionMessage();
    }

    @Override
    public void onFailure(Exception error, Void result) {
        super.onFailure(error, result);
        onError();
    }

    @Override
    public void onComplete(Exception error, Void result) {
        if (error == null && postTask != null) {
            postTask.run();
        }
    }

    public void setResult(Object result) {
        this.result = result;
    }
}
