/*
 * Keeps one OrderSettings object per trading account, both in memory and in files keyed by
 * provider id and trading username. getSession searches the in-memory list first, then parses the
 * account's file, and on request creates an empty object. Every flag accessor and the item map go
 * through getSession. Load and save failures are logged under LOG_TAG and come back as null or
 * false rather than as exceptions. Changes reach disk only through saveSession, saveAllSessions or
 * reset.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class AccountSessionManager {
    public static final String LOG_TAG = "j75";
    public AccountFileStore sessionStore;
    /**
     * Only getSession adds to this list, and removeSession and reset are the only methods that
     * take entries out.
     */
    public List sessions = new ArrayList<>();

    public AccountSessionManager(Context context, Checkable2 checkable) {
        this.sessionStore = new AccountFileStore(context, checkable);
    }

    /**
     * For example, username "u1" with provider "p1" gives the key "p1_u1". Loading, saving and
     * deleting all use this key as the file name.
     */
    public final String buildKey(String username, String providerId) {
        return providerId + "_" + username;
    }

    public final OrderSettings getSession(VeldeFenTradingAccount accountTradingAccount, boolean create) {
        // A cached entry matches only when both username and provider id are equal. equals is
        // called on the account's values, so those getters must not return null.
        for (OrderSettings accountSession : (List<OrderSettings>) this.sessions) {
            if (accountTradingAccount.getTradingUsername().equals(accountSession.getUsername()) && accountTradingAccount.getProviderId().equals(accountSession.getProviderId())) {
                return accountSession;
            }
        }
        // A session loaded from its file is cached here, so later calls for the same account find
        // it in the list and skip the parse.
        OrderSettings loadedSession = loadSession(accountTradingAccount);
        if (loadedSession != null) {
            this.sessions.add(loadedSession);
        }
        // An object is created only when no file could be loaded. It lives only in memory until
        // one of the save methods writes it.
        if (loadedSession == null && create) {
            OrderSettings newSession = new OrderSettings();
            newSession.setUsername(accountTradingAccount.getTradingUsername());
            newSession.setProviderId(accountTradingAccount.getProviderId());
            this.sessions.add(newSession);
            return newSession;
        }
        // The result is null when no file loads and create is false.
        return loadedSession;
    }

    public final OrderSettings loadSession(VeldeFenTradingAccount accountTradingAccount) {
        try {
            String key = buildKey(accountTradingAccount.getTradingUsername(), accountTradingAccount.getProviderId());
            // A missing file yields null without logging. Only parse or I/O errors are logged.
            if (this.sessionStore.fileExists(key)) {
                InputStream inputStream = this.sessionStore.openFile(key);
                if (inputStream != null) {
                    OrderSettings accountSession = new InstrumentXmlParser().parse(inputStream);
                    // Username and provider come from the account, not from the file, so the
                    // object always matches the key it was loaded under.
                    accountSession.setUsername(accountTradingAccount.getTradingUsername());
                    accountSession.setProviderId(accountTradingAccount.getProviderId());
                    return accountSession;
                }
            }
        } catch (FileNotFoundException e) {
            Log.w(LOG_TAG, e);
        } catch (XmlPullParserException e) {
            Log.w(LOG_TAG, e);
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
        }
        return null;
    }

    public final boolean saveSession(OrderSettings session) {
        OrderXmlWriter orderXmlWriter = new OrderXmlWriter();
        try {
            // The file name is built from the session's own username and provider, which is the
            // same key loadSession reads, so a saved session loads back for that account.
            this.sessionStore.writeFile(orderXmlWriter.toXml(session, true), buildKey(session.getUsername(), session.getProviderId()));
            return true;
        } catch (IOException e) {
            Log.w(LOG_TAG, e);
            return false;
        } catch (IllegalArgumentException e) {
            Log.w(LOG_TAG, e);
            return false;
        } catch (IllegalStateException e) {
            Log.w(LOG_TAG, e);
            return false;
        }
    }

    /**
     * Because create is false, reading a flag never creates a session. An account with no cached
     * entry and no file reads false. This method returns the session's hedging flag.
     */
    public boolean isAlertsEnabled(VeldeFenTradingAccount accountTradingAccount) {
        OrderSettings accountSession = getSession(accountTradingAccount, false);
        if (accountSession != null) {
            return accountSession.isHedging();
        }
        return false;
    }

    public boolean isAutoSaveEnabled(VeldeFenTradingAccount accountTradingAccount) {
        OrderSettings accountSession = getSession(accountTradingAccount, false);
        if (accountSession != null) {
            return accountSession.getVwap();
        }
        return false;
    }

    public boolean isNotificationsEnabled(VeldeFenTradingAccount accountTradingAccount) {
        OrderSettings accountSession = getSession(accountTradingAccount, false);
        if (accountSession != null) {
            return accountSession.isShownNotice();
        }
        return false;
    }

    public OrderConditions getItem(VeldeFenTradingAccount accountTradingAccount, String key) {
        OrderSettings accountSession = getSession(accountTradingAccount, false);
        // The result is null when there is no session or when the key is absent from its
        // instrument map.
        return accountSession != null ? (OrderConditions) accountSession.getInstruments().get(key) : null;
    }

    public void putItem(VeldeFenTradingAccount accountTradingAccount, String key, OrderConditions orderConditions) {
        // Because create is true, the session is never null here. A missing one is created in
        // memory, and the entry is not on disk until a save.
        getSession(accountTradingAccount, true).getInstruments().put(key, orderConditions);
    }

    public void removeSession(VeldeFenTradingAccount accountTradingAccount) {
        // This may load the file just to drop the entry. If there is no session, remove(null)
        // changes nothing, and the file is deleted either way.
        this.sessions.remove(getSession(accountTradingAccount, false));
        this.sessionStore.deleteFile(buildKey(accountTradingAccount.getTradingUsername(), accountTradingAccount.getProviderId()));
    }

    /** Writes out the sessions in memory, then forgets them; they load again from their files. */
    public void reset() {
        // Saving comes before clearing so that edits made in memory are not lost.
        saveAllSessions();
        this.sessions.clear();
    }

    public void saveAllSessions() {
        for (OrderSettings accountSession : (List<OrderSettings>) this.sessions) {
            // The boolean from saveSession is ignored, so one failed write does not stop the
            // remaining sessions from being written.
            saveSession(accountSession);
        }
    }

    /**
     * These setters create the session if it is missing, which the matching getters never do.
     */
    public void setAlertsEnabled(VeldeFenTradingAccount accountTradingAccount, boolean enabled) {
        getSession(accountTradingAccount, true).setHedging(enabled);
    }

    public void setAutoSaveEnabled(VeldeFenTradingAccount accountTradingAccount, boolean enabled) {
        getSession(accountTradingAccount, true).setVwap(enabled);
    }

    public void setNotificationsEnabled(VeldeFenTradingAccount accountTradingAccount, boolean enabled) {
        getSession(accountTradingAccount, true).setShownNotice(enabled);
    }
}
