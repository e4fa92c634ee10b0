/*
 * Supplies key and cipher settings to a credential store: an Android Keystore key pair under a
 * fixed alias usable for encryption and decryption, and an RSA-OAEP cipher built with explicit
 * parameters. createKeySpec, getTransformation and createCipher override base class methods. The
 * padding and digests chosen in each must agree, or the generated key will not accept the cipher.
 */
package unnamed;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.security.auth.x500.X500Principal;

public class RsaOaepCipher extends TradingCredentialStore2 {
    /**
     * SHA-256 is the OAEP digest and SHA-1 the MGF1 digest. Encryption and decryption both use
     * this one object, so data encrypted with it decrypts only with the same pair of digests.
     */
    public static final OAEPParameterSpec OAEP_PARAMETERS = new OAEPParameterSpec("SHA-256", "MGF1",  new MGF1ParameterSpec("SHA-1"), PSource.PSpecified.DEFAULT);

    public RsaOaepCipher(final Context context,
                            final VeldeFenTradingAccount tradingAccount,
                            final UserAccount userAccount)
            throws IOException, InvalidAlgorithmParameterException, KeyStoreException,
            NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        super(context,
                tradingAccount,
                userAccount);
    }

    @Override
    public AlgorithmParameterSpec createKeySpec() {
        // The key allows only OAEP padding with SHA-256 or SHA-512. SHA-256 must stay in the list
        // because OAEP_PARAMETERS uses it.
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder("VeldeFen_Trading_v3",
                                                                                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
        builder.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512);
        builder.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_OAEP);
        // A Keystore key pair carries a self-signed certificate, so a subject and serial number
        // are set for it.
        builder.setCertificateSubject(new X500Principal("CN=Example, O=Example Ltd"));
        builder.setCertificateSerialNumber(BigInteger.ONE);
        return builder.build();
    }

    @Override
    public String getTransformation() {
        return "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    }

    @Override
    public Cipher createCipher(boolean encrypt, Key key)
            throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        if (encrypt) {
            cipher.init(Cipher.ENCRYPT_MODE, key, OAEP_PARAMETERS);
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key, OAEP_PARAMETERS);
        }
        return cipher;
    }
}
