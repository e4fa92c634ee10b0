package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The preferences of one user: a private SharedPreferences file named after the user group, the
 * user name and the user id ("group_name_id"), the same file whichever of these calls opens it.
 */
public class PreferenceStore {
    public final Context context;
    public final UserAccount account;

    public PreferenceStore(Context context, UserAccount account) {
        this.context = context;
        this.account = account;
    }

    public SharedPreferences getPreferences() {
        return getPreferences(this.context, this.account);
    }

    public SharedPreferences getSharedPreferences() {
        return getPreferences(this.context, this.account);
    }

    /**
     * A null part is written as "null"; a slash, which cannot stand in a file name, as "_".
     */
    public static SharedPreferences getSharedPreferences(Context context, String group, String name, String id) {
        String fileName = group + "_" + name + "_" + id;
        return context.getSharedPreferences(fileName.replace('/', '_'), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context, String group, String name, String id) {
        return getSharedPreferences(context, group, name, id);
    }

    public static SharedPreferences open(Context context, String group, String name, String id) {
        return getSharedPreferences(context, group, name, id);
    }

    public static SharedPreferences openPreferences(Context context, String group, String name, String id) {
        return getSharedPreferences(context, group, name, id);
    }

    /**
     * The name comes first here: (name, group, id).
     */
    public static SharedPreferences forAccount(Context context, String name, String group, String id) {
        return getSharedPreferences(context, group, name, id);
    }

    public static SharedPreferences getUserPreferences(Context context, String name, String group, String id) {
        return getSharedPreferences(context, group, name, id);
    }

    /**
     * A store of the app's own, not of a user, such as the search history.
     */
    public static SharedPreferences open(Context context, String name) {
        return context.getSharedPreferences(name.replace('/', '_'), Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPreferences(Context context, UserAccount account) {
        return getSharedPreferences(context, account.getUserGroupName(), account.getEmail(), account.getAccountId());
    }

    public static SharedPreferences getUserPreferences(Context context, UserAccount account) {
        return getPreferences(context, account);
    }

    public static SharedPreferences forAccount(Context context, UserAccount account) {
        return getPreferences(context, account);
    }

    public static SharedPreferences forUser(Context context, UserAccount account) {
        return getPreferences(context, account);
    }

    public static SharedPreferences forSession(Context context, UserAccount account) {
        return getPreferences(context, account);
    }

    public static SharedPreferences preferencesFor(Context context, UserAccount account) {
        return getPreferences(context, account);
    }

    public static SharedPreferences createPreferences(Context context, UserAccount account) {
        return getPreferences(context, account);
    }
}
