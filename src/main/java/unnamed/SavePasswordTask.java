/*
 * A TradingTask whose background step fetches the TradingCredentialStore for this task's context,
 * store and account, saves it, and returns null. Any declared I/O, keystore or crypto exception
 * propagates out of doInBackground. getErrorMessage supplies the text to show for a failed save.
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

public class SavePasswordTask extends TradingTask {

	public SavePasswordTask(final VeldeFenTradingAccount account, final UserAccount data, final Context context) {
		super(account, data, context);
	}

	@Override
	public String getErrorMessage() {
		return "Error saving/encrypting the password to disk";
	}

	@Override
	public Void doInBackground(final ResponseBody response) throws IOException,
			InvalidAlgorithmParameterException, KeyStoreException,
			NoSuchAlgorithmException, NoSuchProviderException,
			CertificateException {
		final TradingCredentialStore toSave = TradingCredentialStore.getInstance(this.context, this.store, this.account);
		toSave.save();
		return null;
	}
}
