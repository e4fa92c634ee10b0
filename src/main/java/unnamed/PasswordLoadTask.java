/*
 * Background task that loads the saved trading password for an account from TradingCredentialStore
 * and returns it as the task result; it also supplies a fixed error message.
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

public abstract class PasswordLoadTask extends TradingTask {
    public TradingCredentialStore passwordStore;

    @Override
    public String getErrorMessage() {
        return "Error fetching the password from disk";
    }

    public PasswordLoadTask(VeldeFenTradingAccount account, UserAccount store, Context context) {
        super(account, store, context);
    }

    @Override
    public String doInBackground(ResponseBody response) throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, CertificateException {
        // The store stays in the field after this call, so subclasses can use it when they handle
        // the result.
        passwordStore = TradingCredentialStore.getInstance(context, store, account);
        return passwordStore.loadPassword();
    }

}
