package unnamed;

import android.app.Activity;
import android.content.Intent;

/**
 * A screen change kept for later (AbstractBaseApplication.setPendingNavigation): the activity to
 * start from, the intent, the request codes it may be started for a result with, and whether the
 * starting activity is finished afterwards. The last two values are kept as the callers give them.
 */
public class ActivityLaunchRequest {
    public final Activity activity;
    public final Intent intent;
    public final int requestCode;
    public final int resultRequestCode;
    public final boolean finishActivity;
    public final boolean option;
    public final Integer tag;

    public ActivityLaunchRequest(Activity activity, Intent intent, int requestCode, int resultRequestCode,
                                 boolean finishActivity) {
        this(activity, intent, requestCode, resultRequestCode, finishActivity, false, null);
    }

    public ActivityLaunchRequest(Activity activity, Intent intent, int requestCode, int resultRequestCode,
                                 boolean finishActivity, boolean option) {
        this(activity, intent, requestCode, resultRequestCode, finishActivity, option, null);
    }

    public ActivityLaunchRequest(Activity activity, Intent intent, int requestCode, int resultRequestCode,
                                 boolean finishActivity, boolean option, Integer tag) {
        this.activity = activity;
        this.intent = intent;
        this.requestCode = requestCode;
        this.resultRequestCode = resultRequestCode;
        this.finishActivity = finishActivity;
        this.option = option;
        this.tag = tag;
    }

    /**
     * Starts the intent from the activity, for a result when one of the request codes is set.
     */
    public void launch() {
        final int code = requestCode != 0 ? requestCode : resultRequestCode;
        if (code != 0) {
            activity.startActivityForResult(intent, code);
        } else {
            activity.startActivity(intent);
        }
        if (finishActivity) {
            activity.finish();
        }
    }
}
