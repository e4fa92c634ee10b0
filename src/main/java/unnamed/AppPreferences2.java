/*
 * Wraps one SharedPreferences store per account and gives typed getters and setters for display
 * and trading options. The constructor chooses the store through PreferenceStore from the
 * account's group name, username and account id. A missing name is replaced by a fixed word that
 * depends on whether the app runs live. Setters commit with apply(), so a change is visible to
 * later reads on this instance at once while the disk write finishes in the background.
 * Workspace-scoped flags build their key from the wrapper's key plus a suffix, so each workspace
 * keeps its own value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

public class AppPreferences2 {
    public final SharedPreferences prefs;

    public AppPreferences2(Context ctx, Checkable2 account) {
        // In live mode a missing group name or username becomes the literal "null", otherwise
        // "demo". For example, a non-live account with group "g" and no username opens the store
        // for ("g", "demo", its account id).
        if (AppContext.getInstance().isLive()) {
            this.prefs = PreferenceStore.getSharedPreferences(ctx, account.getGroupName() == null ? "null" : account.getGroupName(), account.getUsername() != null ? account.getUsername() : "null", account.getAccountId());
            return;
        }
        this.prefs = PreferenceStore.getSharedPreferences(ctx, account.getGroupName() == null ? "demo" : account.getGroupName(), account.getUsername() != null ? account.getUsername() : "demo", account.getAccountId());

    }

    public SharedPreferences getPreferences() {
        return this.prefs;
    }

    public boolean isSelectMultiChartView(ItemWrapper tradingGroupWrapper) {
        // Key example: a wrapper key "ws1" gives "ws1.SelectMultiChartView"; a key that was never
        // written reads as false.
        String key = tradingGroupWrapper.getKey() + ".SelectMultiChartView";
        return this.prefs.getBoolean(key, false);
    }

    public void setSelectMultiChartView(ItemWrapper tradingGroupWrapper, boolean b) {
        String key = tradingGroupWrapper.getKey() + ".SelectMultiChartView";
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean(key, b);
        editor.apply();
    }

    /** Whether the workspace's list shows the detail pane rather than charts; false unless set. */
    public boolean isDetailMode(ItemWrapper workspace) {
        return this.prefs.getBoolean(workspace.getKey() + ".DetailMode", false);
    }

    public void setDetailMode(ItemWrapper workspace, boolean detailMode) {
        this.prefs.edit().putBoolean(workspace.getKey() + ".DetailMode", detailMode).apply();
    }

    public boolean isShowTradingNotifications() {
        // Trading notifications count as on until the key is written.
        return this.prefs.getBoolean("showTradingNotifications", true);
    }

    public void setLookTheme(int theme) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putInt("LOOK_THEME", theme);
        editor.apply();
    }

    public void setRemoteTradingBrokers(JSONObject remoteBrokers) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // remoteBrokers must be non-null because its toString is called; the JSON is kept as text.
        editor.putString("remoteTradingBrokers", remoteBrokers.toString());
        editor.apply();
    }

    public JSONObject getRemoteTradingBrokers() throws JSONException {
        // Returns null when nothing was stored; stored text that does not parse surfaces as a
        // JSONException from the JSONObject constructor.
        String s = this.prefs.getString("remoteTradingBrokers", null);
        return s == null ? null : new JSONObject(s);
    }

    public void setInvertUpDownColors(boolean enable) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("invert_up_down_colors", enable);
        editor.apply();
    }

    public boolean isInvertUpDownColors() {
        return this.prefs.getBoolean("invert_up_down_colors", false);
    }

    public boolean isPersistTradeboardInstrumentsPerAccount() {
        return this.prefs.getBoolean("persistTradeboardInstrumentsPerAccount", false);
    }

    public void setPersistTradeboardInstrumentsPerAccount(boolean persistPerAccount) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("persistTradeboardInstrumentsPerAccount", persistPerAccount);
        editor.apply();
    }

    public boolean isPrefillWithLastTicket(boolean defaultValue) {
        // The caller supplies the value used while the key has never been written.
        return this.prefs.getBoolean("prefillWithLastTicket", defaultValue);
    }

    public void setPrefillWithLastTicket(boolean b) {
        SharedPreferences.Editor editor = this.prefs.edit();
        editor.putBoolean("prefillWithLastTicket", b);
        editor.apply();
    }

    public boolean isShowNews() {
        // When the user never chose, the current app configuration's showsNewsTab value is the
        // answer, rather than a fixed default.
        return this.prefs.getBoolean("showNewsInWk", AppContext.getInstance().getConfig().showsNewsTab());
    }

}
