/*
 * Caches one instance per key built from the user's email, trading username and provider, created
 * on first request under a lock on the map. The password is held in memory and is read, saved or
 * cleared through TradingCredentialStore2. The transformation name used is kept in the user's
 * preferences under trading_creds_cipher, which lets loadPassword find an older store.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.WeakHashMap;

/**
 * Holds the trading password of one user and trading account and persists it through
 * {@link TradingCredentialStore2}. Instances are shared per user and trading account.
 */
public class TradingCredentialStore {

    public final Context context;
    public final UserAccount session;
    public final VeldeFenTradingAccount account;

    /**
     * In-memory copy, seeded from the account at construction, replaced by loadPassword and set to
     * null by clear.
     */
    public String password;

    // Keeps this instance's key in the instances map reachable while the instance is cached.
    private String instanceKey;

    public TradingCredentialStore(
            Context context,
            UserAccount session,
            VeldeFenTradingAccount account
    ) {
        this.session = session;
        this.account = account;
        this.context = context;
        this.password = account.getTradingPassword();
    }

    /**
     * Keys are Strings and match by equality, so a freshly built key with the same text still
     * finds the cached instance.
     */
    public static WeakHashMap instances = new WeakHashMap();

    public static String cacheKey(
            UserAccount session,
            VeldeFenTradingAccount account) {
        return StringUtils2.join(session.getEmail(),
                account.getTradingUsername(),
                account.getProviderName());
    }

    public static TradingCredentialStore getInstance(
            Context context,
            UserAccount session,
            VeldeFenTradingAccount account) {
        // Locking on the map makes lookup and insert one step, so concurrent callers with the same
        // key share one instance; for an existing entry, the context, session and account passed
        // in are ignored.
        synchronized (instances) {
            String key = cacheKey(session, account);
            TradingCredentialStore out = (TradingCredentialStore) instances.get(key);
            if (out == null) {
                out = new TradingCredentialStore(context, session, account);
                out.instanceKey = key;
                instances.put(key, out);
            }
            return out;
        }
    }

    /**
     * Returns the cached value only and reads no storage, so it is null after clear or after a
     * load that found nothing.
     */
    public synchronized String getPassword() {
        return this.password;
    }

    /**
     * Returns null when no transformation name has been saved.
     */
    public final String loadCipher() {
        PreferenceStore preferenceStore =
                new PreferenceStore(context, session);
        return preferenceStore.getPreferences().getString("trading_creds_cipher", null);
    }

    public synchronized void clear() throws
            IOException,
            InvalidAlgorithmParameterException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            CertificateException {
        this.password = null;
        TradingCredentialStore2 tcsAes = TradingCredentialStore2.create(context, account, session);
        tcsAes.clearStoredValue();
    }

    /**
     * Reads the stored trading password. If the default store has none, the store named by the
     * saved cipher is tried, and a password found there is moved to the default store.
     */
    public synchronized String loadPassword() throws
            IOException,
            InvalidAlgorithmParameterException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            CertificateException {
        String out = null;
        TradingCredentialStore2 tcsAes = TradingCredentialStore2.create(context, account, session);
        out = tcsAes.readCredentials();
        if (out == null) {
            String xform = loadCipher();
            if (xform != null) {
                TradingCredentialStore2 tcsFingerprint =
                        TradingCredentialStore2.createForTransformation(
                                context, account, session, xform);
                out = tcsFingerprint.readCredentials();
                if (out != null) {
                    // The old key is deleted right after a successful read; then the password is
                    // saved to the default store and the preference is overwritten with that
                    // store's transformation.
                    tcsFingerprint.deleteKey();
                    // The recovered password is set on account.clone() rather than on account
                    // itself before saving.
                    VeldeFenTradingAccount copy = account.clone();
                    copy.setTradingPassword(out);
                    saveCipher(copy);
                }
            }
        }
        // A miss in both stores sets the in-memory password to null.
        this.password = out;
        return this.password;
    }

    public final void saveCipher(VeldeFenTradingAccount out) throws
            IOException,
            InvalidAlgorithmParameterException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            CertificateException {
        // The store is built from out, not this.account, which lets loadPassword save a clone
        // holding the recovered password.
        TradingCredentialStore2 tcsAes = TradingCredentialStore2.create(context, out, session);
        tcsAes.saveTradingPassword();
        PreferenceStore preferenceStore = new PreferenceStore(context, session);
        // commit writes synchronously; the transformation name saved here is what loadCipher later
        // returns.
        preferenceStore.getPreferences().edit()
                .putString("trading_creds_cipher", tcsAes.getTransformation())
                .commit();
    }

    public synchronized void save() throws
            IOException,
            InvalidAlgorithmParameterException,
            KeyStoreException,
            NoSuchAlgorithmException,
            NoSuchProviderException,
            CertificateException {
        // Writes from the account given at construction, not from the in-memory password field.
        saveCipher(this.account);
    }
}
