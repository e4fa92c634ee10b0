/*
 * Supplies the RSA details that TradingCredentialStore2 uses: the key-pair generation spec, the
 * transformation name and an initialised Cipher.
 */
package unnamed;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;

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
import java.util.Calendar;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

/**
 * RSA key and cipher setup for the keystore-backed trading credential store.
 */
public class RsaKeystoreCipher extends TradingCredentialStore2 {


    public RsaKeystoreCipher(Context context, VeldeFenTradingAccount account, UserAccount userAccount) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException{
        super(context, account, userAccount);
    }


    @Override
    public AlgorithmParameterSpec createKeySpec() {
        // The generated certificate is valid from the moment of this call until one year later.
        // The keystore stores and finds the pair under this fixed alias.
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        end.add(Calendar.YEAR, 1);
        KeyPairGeneratorSpec.Builder spec = new KeyPairGeneratorSpec.Builder(context);
        spec.setAlias("VeldeFen_Trading_v3");
        spec.setSubject(new X500Principal("CN=Example, O=Example Aps"));
        spec.setSerialNumber(BigInteger.ONE);
        spec.setStartDate(start.getTime());
        spec.setEndDate(end.getTime());
        return spec.build();
    }

    @Override
    public String getTransformation() {
        // createCipher repeats this string instead of calling getTransformation, so the two must
        // be changed together.
        return "RSA/ECB/PKCS1Padding";
    }

    @Override
    public Cipher createCipher(boolean encrypt, Key key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, NoSuchPaddingException {
        // Requests the AndroidOpenSSL provider by name; getInstance throws NoSuchProviderException
        // if that provider is not installed.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding",
                "AndroidOpenSSL");
        // encrypt selects ENCRYPT_MODE; false selects DECRYPT_MODE, with the same key argument in
        // both cases.
        if (encrypt) {
            cipher.init(Cipher.ENCRYPT_MODE, key);
        } else {
            cipher.init(Cipher.DECRYPT_MODE, key);
        }
        return cipher;
    }
}
