package unnamed;

import android.content.Context;

import com.veldefen.utils.AbstractAsyncTask;

/**
 * Reads the user's stored multi-chart layout of the given name (see SavedLayout); the result is
 * null when none is stored.
 */
public class LoadLayoutTask extends AbstractAsyncTask<Object> {
    public final Context context;
    public final String email;
    public final String userId;
    public final String layoutName;

    public LoadLayoutTask(Context context, String email, String userId, String layoutName) {
        this.context = context;
        this.email = email;
        this.userId = userId;
        this.layoutName = layoutName;
    }

    @Override
    public Object doInBackground(ResponseBody body) throws Exception {
        return SavedLayout.deserialize(SavedLayout.preferences(context).getString(SavedLayout.key(userId, layoutName), null));
    }
}
