package com.veldefen.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.veldefen.ui.AbstractBaseApplication;

import java.util.concurrent.Executor;

import unnamed.AppDependencies;
import unnamed.ResponseBody;

/**
 * Work run once on an executor, with its start, progress and result handed to the main thread.
 * The task is itself the context its background work receives: isRunning() turns false once it
 * is cancelled. After a cancel, no more progress or result callbacks are made.
 *
 * <p>On the main thread: onStarted() before the work is queued, onProgress(p) for each
 * publishProgress(p), then, when the work threw, onFailure(error, result) (which logs the error
 * message), and onComplete(error, result) in every case.
 */
public abstract class AbstractAsyncTask<Result> implements ResponseBody {

    public enum TaskStatus {
        BEFORE_RUNNING,
        RUNNING,
        FINISHED
    }

    private static Handler mainHandler;

    private volatile TaskStatus status = TaskStatus.BEFORE_RUNNING;

    private volatile boolean cancelled;

    public abstract Result doInBackground(ResponseBody context) throws Exception;

    public String getErrorMessage() {
        return "Exception in " + getTaskName();
    }

    public String getTaskName() {
        return getClass().getSimpleName();
    }

    public void onStarted() {
    }

    public void onProgress(Object progress) {
    }

    /** The task found nothing to hand on. */
    public void onEmpty() {
    }

    public void onFailure(Exception error, Result result) {
        Log.e(getTaskName(), getErrorMessage(), error);
    }

    public void onComplete(Exception error, Result result) {
    }

    public final TaskStatus getStatus() {
        return status;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    @Override
    public boolean isRunning() {
        return status == TaskStatus.RUNNING && !cancelled;
    }

    @Override
    public AppDependencies getAppEnvironment() {
        return (AppDependencies) AbstractBaseApplication.instance;
    }

    public void cancel() {
        cancelled = true;
    }

    /**
     * Runs the task on the executor; call it once, from the main thread.
     */
    public void start(Executor executor) {
        status = TaskStatus.RUNNING;
        onStarted();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                runTask();
            }
        });
    }

    public final void execute(Executor executor) {
        start(executor);
    }

    public final void executeOn(Executor executor) {
        start(executor);
    }

    public final void publishProgress(final Object progress) {
        post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    onProgress(progress);
                }
            }
        });
    }

    private void runTask() {
        Result result = null;
        Exception error = null;
        try {
            if (!cancelled) {
                result = doInBackground(this);
            }
        } catch (Exception e) {
            error = e;
        }
        status = TaskStatus.FINISHED;
        final Result finalResult = result;
        final Exception finalError = error;
        post(new Runnable() {
            @Override
            public void run() {
                if (cancelled) {
                    return;
                }
                if (finalError != null) {
                    onFailure(finalError, finalResult);
                }
                onComplete(finalError, finalResult);
            }
        });
    }

    private static synchronized void post(Runnable runnable) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }
}
