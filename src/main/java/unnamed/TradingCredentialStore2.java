/*
 * The factory methods choose a subclass from a cipher transformation name. The constructor then
 * loads the Android Keystore and generates the key pair if the shared alias is missing. Saving
 * encrypts the account's trading password with the public key from the entry's certificate and
 * commits the text to the PreferenceStore preferences under the key from buildAlias. Reading
 * reverses this with the private key and yields null when nothing is stored or any step fails.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProviderInfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;

/**
 * Keeps one trading password per account, RSA-encrypted with a key pair in the Android Keystore
 * and stored as Base64 in shared preferences. Every instance uses the same key pair alias,
 * "VeldeFen_Trading_v3", whatever the account. The preference key differs per account. Subclasses
 * pick the key spec and the cipher.
 */
public abstract class TradingCredentialStore2
{
    public final Context context;
    public final VeldeFenTradingAccount account;
    /**
     * Not null-checked here; it only selects the preferences through PreferenceStore.
     */
    public final UserAccount credentials;
    /**
     * The preference key for this account's stored value, fixed at construction; it is not the
     * Keystore alias.
     */
    public final String alias;

    public KeyStore keyStore;

    public static TradingCredentialStore2 create(Context context, VeldeFenTradingAccount account, UserAccount credentials)
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException
    {
        // RsaOaepCipher is the default choice.
        return new RsaOaepCipher(context, account, credentials);
    }

    public static TradingCredentialStore2 createForTransformation(
            Context context,
            VeldeFenTradingAccount account,
            UserAccount credentials,
            String transformation) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException
    {
        // Blank or unrecognised names fall back to the default. Matching is exact and
        // case-sensitive, so "rsa/ecb/pkcs1padding" also gets the default.
        if (StringUtils2.isBlank(transformation)) {
            return create(context, account, credentials);
        }

        if (transformation.equals("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")) {
            return new RsaOaepCipher(context, account, credentials);
        }

        if (transformation.equals("RSA/ECB/PKCS1Padding")) {
            return new RsaKeystoreCipher(context, account, credentials);
        }

        return create(context, account, credentials);
    }


    public TradingCredentialStore2(Context context, VeldeFenTradingAccount account, UserAccount credentials)
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException
    {
        if (context == null || account == null) {
            throw new NullPointerException("Context and trading account cannot be null");
        }
        this.context = context;
        this.account = account;
        this.credentials = credentials;
        this.alias = buildAlias(credentials, account);

        // loadKeyStore must run first, because ensureKeyExists reads the keyStore field that it
        // sets.
        loadKeyStore();
        ensureKeyExists();
    }

    public boolean deleteKey() {
        try {
            // Every instance shares this key pair, so deleting it also leaves other accounts'
            // stored values undecryptable until they are saved again after a new instance
            // regenerates the pair.
            keyStore.deleteEntry("VeldeFen_Trading_v3");
            return true;
        }
        catch (KeyStoreException ex) {
            ex.printStackTrace();
        }

        // False is returned only when the Keystore throws.
        return false;
    }

    public final void clearStoredValue() {
        PreferenceStore pref = new PreferenceStore(context, credentials);
        SharedPreferences sharedPrefs = pref.getPreferences();
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.remove(alias);
        // commit writes synchronously, so the removal is on disk when this returns.
        editor.commit();
    }

    public final void saveTradingPassword() {
        // A blank password stores nothing and leaves any earlier value in place. Encryption errors
        // are printed and swallowed.
        if (!StringUtils2.isBlank(account.getTradingPassword())) {
            try {
                String encrypted = encrypt(account.getTradingPassword());
                storeEncrypted(encrypted);
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final void storeEncrypted(String value) {
        PreferenceStore pref = new PreferenceStore(context, credentials);
        SharedPreferences sharedPrefs = pref.getPreferences();
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(alias, value);
        editor.commit();
    }

    public final String readCredentials() {
        String stored = loadStoredValue();
        if (stored == null) {
            return null;
        }

        try {
            return decrypt(stored);
        }
        catch (Exception ex) {
            // Any decryption error is printed and turns into null, the same result as when nothing
            // is stored.
            ex.printStackTrace();
        }

        return null;
    }

    public final String loadStoredValue() {
        PreferenceStore pref = new PreferenceStore(context, credentials);
        SharedPreferences sharedPrefs = pref.getPreferences();
        return sharedPrefs.getString(alias, null);
    }

    public final String encrypt(String value) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, NoSuchPaddingException
    {
        // Encryption needs only the public key, taken from the certificate in the private key
        // entry.
        Cipher cipher = createCipher(true, getPrivateKeyEntry().getCertificate().getPublicKey());

        ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
        CipherOutputStream cipherStream = new CipherOutputStream(dataStream, cipher);

        try
        {
            cipherStream.write(value.getBytes("UTF-8"));
        }
        finally
        {
            // Closing the cipher stream finishes the cipher and flushes the last bytes, so the
            // buffer is read only after close.
            cipherStream.close();
        }

        byte[] bytes = dataStream.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public final String decrypt(String storedValue) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, NoSuchPaddingException
    {
        Cipher cipher = createCipher(false, getPrivateKeyEntry().getPrivateKey());

        // Base64.DEFAULT matches the flags used in encrypt.
        byte[] encryptedData = Base64.decode(storedValue, Base64.DEFAULT);
        ByteArrayInputStream inputStream = new ByteArrayInputStream(encryptedData);

        CipherInputStream cipherStream = new CipherInputStream(inputStream, cipher);
        ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();

        try
        {
            byte[] buffer = new byte[64];
            int len;
            // Plaintext is collected in chunks of up to 64 bytes until the cipher stream reports
            // end of data.
            while ((len = cipherStream.read(buffer)) != -1)
            {
                outputBuffer.write(buffer, 0, len);
            }
        }
        finally
        {
            outputBuffer.close();
            cipherStream.close();
        }

        return outputBuffer.toString();
    }

    public final String buildAlias(UserAccount credentials, VeldeFenTradingAccount account) {
        TradingProviderInfo provider = account.getProvider();
        // Example: username "u1", provider name "Prov" and mode "Live" give
        // "trading_creds_u1_ProvLive"; no separator goes between the name and the mode.
        return "trading_creds_" + account.getTradingUsername() + "_" + provider.getName() + provider.getModeName();
    }

    public final void ensureKeyExists() throws InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException {
        // The pair is generated only when the fixed alias is absent. The subclass key spec decides
        // its parameters, and generateKeyPair stores it in AndroidKeyStore.
        if (!keyStore.containsAlias("VeldeFen_Trading_v3")) {
            AlgorithmParameterSpec keySpec = createKeySpec();
            KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
            kpg.initialize(keySpec);
            kpg.generateKeyPair();
        }
    }

    public final void loadKeyStore() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        keyStore = KeyStore.getInstance("AndroidKeyStore");
        // AndroidKeyStore takes no stream or password, but load(null) must be called before the
        // store can be queried.
        keyStore.load(null);
    }

    public KeyStore.PrivateKeyEntry getPrivateKeyEntry() throws KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException {
        // Returns null when no entry exists under the alias, which makes encrypt and decrypt
        // throw.
        return (KeyStore.PrivateKeyEntry)keyStore.getEntry("VeldeFen_Trading_v3", null);
    }

    public abstract String getTransformation();

    public abstract AlgorithmParameterSpec createKeySpec();

    /**
     * encoding true means encrypt with the public key and false means decrypt with the private
     * key, as encrypt and decrypt call it.
     */
    public abstract Cipher createCipher(boolean encoding, Key key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException;
}
