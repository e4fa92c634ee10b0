package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.veldefen.core.data.model.Workspace;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.IOException;

/**
 * The preferences of one user: a private SharedPreferences file named after the user group, the
 * user name and the user id ("group_name_id"), the same file whichever of these calls opens it.
 */
public class PreferenceStore implements ExportSink {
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

    /** The user's local storage: the folder of the user's workspace files (AccountStorage). */
    public java.io.File getDir() {
        return new AccountStorage(this.context, this.account).workspacesDir;
    }

    public java.io.File getLocalDir() {
        return getDir();
    }

    /** The user's configuration file in the local storage, named as AccountStorage names its files. */
    public java.io.File getUserConfigFile() {
        return new java.io.File(getDir(), (this.account.getSyncFlag() ? "demo_" : "") + "config.xml");
    }

    public java.io.File configFile() {
        return getUserConfigFile();
    }

    /** The default alert template saved by saveTemplates; FileNotFoundException when none is. */
    public java.io.InputStream openTemplateStream() throws java.io.IOException {
        String xml = getPreferences().getString("alert_default_template", null);
        if (xml == null) {
            throw new java.io.FileNotFoundException("alert_default_template");
        }
        return new java.io.ByteArrayInputStream(xml.getBytes("UTF-8"));
    }

    public void saveTemplates(AlertTemplateGroup templates) throws java.io.IOException {
        getPreferences().edit().putString("alert_default_template", templates.toXml()).commit();
    }

    /** The key the workspace configuration (ConfigXmlWriter2's document) is stored under, demo or live. */
    public static String workspaceKey(boolean demo) {
        return demo ? "demo_workspace_config" : "workspace_config";
    }

    /** The stored workspace configuration of this account (what sync and saveWorkspace write); null when none is stored. */
    public java.io.InputStream openStoredStream() throws IOException {
        String xml = getPreferences().getString(workspaceKey(this.account.getSyncFlag()), null);
        return xml == null ? null : new java.io.ByteArrayInputStream(xml.getBytes("UTF-8"));
    }

    /** Whether a workspace configuration of this account is stored. */
    public boolean hasStoredWorkspace() {
        return getPreferences().contains(workspaceKey(this.account.getSyncFlag()));
    }

    /** Makes the controller the workspace configuration the app works with. */
    public void setCurrentWorkspace(WorkspaceController controller) {
        AppContext.getInstance().setWorkspaceController(controller);
    }

    /** Stores the controller's configuration with its workspaces; commit writes at once, else in the background. */
    public void sync(WorkspaceController controller, boolean commit, boolean demo) throws IOException {
        store(controller, commit, AbstractBaseApplication.instance.getShortMapper(), demo);
    }

    public void store(WorkspaceController controller, boolean commit, AbstractShortMapper fieldIdMap, boolean demo) throws IOException {
        String xml = ConfigXmlWriter2.writeConfig(controller.getModel(), fieldIdMap);
        SharedPreferences.Editor editor = getPreferences().edit().putString(workspaceKey(demo), xml);
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /** Stores the controller's configuration under the account's mode (demo or live). */
    public void save(WorkspaceController controller, boolean commit, AbstractShortMapper fieldIdMap) {
        saveWorkspace(controller, commit, fieldIdMap, this.account.getSyncFlag());
    }

    public void saveWorkspace(WorkspaceController controller, boolean commit, AbstractShortMapper fieldIdMap, boolean demo) {
        try {
            store(controller, commit, fieldIdMap, demo);
        } catch (IOException e) {
            throw new IllegalStateException("The workspace configuration could not be written", e);
        }
    }

    /** Puts the workspace's items into its definition and stores the configuration in use again. */
    public void saveWorkspace(Workspace workspace, String accountId) throws IOException {
        workspace.saveItems();
        sync(AppContext.getInstance().getWorkspaceController(), true, this.account.getSyncFlag());
    }

    /** Builds the workspace's generated items (ids numbers them, fieldIdMap maps their property ids) and keeps them in its definition. */
    @Override
    public void exportWorkspace(Workspace workspace, Countable ids, AbstractShortMapper fieldIdMap, boolean sync) {
        workspace.initializeItems(ids, fieldIdMap);
        workspace.saveItems();
    }

    /** The workspace configuration stored for the other mode (demo or live); null when none is. */
    public java.io.InputStream openStoredFallback() throws IOException {
        String xml = getPreferences().getString(workspaceKey(!this.account.getSyncFlag()), null);
        return xml == null ? null : new java.io.ByteArrayInputStream(xml.getBytes("UTF-8"));
    }

    /** Whether the news sources of the user's configuration follow the server's changes. */
    public boolean isSyncEnabled() {
        return getPreferences().getBoolean("config_sync_enabled", true);
    }

    /** The source changes not yet saved with the workspace: name to added (true) or removed (false). */
    public java.util.Map getPendingChanges() {
        java.util.Map changes = new java.util.HashMap();
        String stored = getPreferences().getString("config_pending_changes", null);
        if (stored != null && !stored.isEmpty()) {
            for (String entry : stored.split(";")) {
                int eq = entry.lastIndexOf('=');
                if (eq > 0) {
                    changes.put(entry.substring(0, eq), Boolean.valueOf(entry.substring(eq + 1)));
                }
            }
        }
        return changes;
    }

    public void setPendingChanges(java.util.Map changes) {
        StringBuilder stored = new StringBuilder();
        for (Object value : changes.entrySet()) {
            java.util.Map.Entry change = (java.util.Map.Entry) value;
            if (stored.length() > 0) {
                stored.append(';');
            }
            stored.append(change.getKey()).append('=').append(change.getValue());
        }
        getPreferences().edit().putString("config_pending_changes", stored.toString()).apply();
    }

    /** Drops the pending changes once the workspace holding them is saved. */
    public void flushChanges() {
        getPreferences().edit().remove("config_pending_changes").apply();
    }

    /** The workspace configuration configure stored, made current by apply. */
    public WorkspaceController configured;

    /** Removes every preference of this user. */
    public void clear() {
        getPreferences().edit().clear().commit();
    }

    /** Stores the controller's configuration for the mode (demo or live) and keeps it for apply. */
    public void configure(WorkspaceController controller, boolean commit, AbstractShortMapper fieldIdMap, boolean demo) {
        saveWorkspace(controller, commit, fieldIdMap, demo);
        this.configured = controller;
    }

    /** Makes the configuration last stored by configure the one the app works with. */
    public void apply() {
        if (this.configured != null) {
            setCurrentWorkspace(this.configured);
        }
    }

    /** The source changes to apply to the workspace: name to added (true) or removed (false). */
    public java.util.Map getParameters() {
        return getPendingChanges();
    }

    /** The key the session's account is stored under, as resolveName gives it. */
    public String accountKey;

    public void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }
}
