/*
 * Writes a trading accounts XML file from scratch: a root element containing trading-accounts,
 * with one account element per listed account plus one for the optional extra account.
 * writeAccountsFile creates the serializer and opens the file, overwriting it. writeAccount
 * depends on that serializer being set, so it must only run inside writeAccountsFile. Each account
 * element carries only attributes, and some are left out when their value is blank.
 */
package unnamed;

import android.util.Xml;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProviderInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.List;

import org.xmlpull.v1.XmlSerializer;

public class TradingAccountsXmlWriter {
    public XmlSerializer serializer;

    public final void writeAccount(VeldeFenTradingAccount account) throws IOException {
        this.serializer.startTag("", "account");
        // owner is written only when the session token is not blank, so blank optional attributes
        // are omitted rather than written empty.
        if (!StringUtils2.isBlank(account.getSessionToken())) {
            this.serializer.attribute("", "owner", account.getSessionToken());
        }
        this.serializer.attribute("", "username", account.getTradingUsername());
        // For live-environment accounts the password attribute is written empty. Otherwise the
        // password bytes, taken in the platform default charset, are encoded by PasswordCodec.
        if (account.isLiveEnvironment()) {
            this.serializer.attribute("", "password", "");
        } else {
            String encodedPassword = PasswordCodec.encode(null, account.getTradingPassword().getBytes());
            this.serializer.attribute("", "password", encodedPassword);
        }
        TradingProviderInfo tradingProvider = account.getProvider();
        this.serializer.attribute("", "provider", tradingProvider.getName());
        this.serializer.attribute("", "type", Integer.toString(tradingProvider.getEnvironment()));
        // Unlike owner, protocol is always present: a blank reference becomes an empty value, so
        // null never reaches the serializer.
        String networkAddress = account.getReference();
        if (StringUtils2.isBlank(networkAddress)) {
            networkAddress = "";
        }
        this.serializer.attribute("", "protocol", networkAddress);
        this.serializer.attribute("", "default", String.valueOf(account.isRememberPassword()));
        if (!StringUtils2.isBlank(account.getAccountToConnect())) {
            this.serializer.attribute("", "accountToConnect", String.valueOf(account.getAccountToConnect()));
        }
        if (!StringUtils2.isBlank(account.getComment())) {
            this.serializer.attribute("", "platform", account.getComment());
        }
        this.serializer.attribute("", "accounts", String.valueOf(account.getLoginCount()));
        this.serializer.endTag("", "account");
    }

    public final void writeAccountsFile(File tradingAccountsFile, List accounts, VeldeFenTradingAccount accountToAppend) throws IOException {
        Writer writer = null;
        try {
            this.serializer = Xml.newSerializer();
            // false means overwrite, so the file is truncated rather than appended to.
            writer = new FileWriter(tradingAccountsFile, false);
            this.serializer.setOutput(writer);
            this.serializer.startDocument("UTF-8", Boolean.valueOf(true));
            this.serializer.startTag("", "root");
            this.serializer.startTag("", "trading-accounts");
            Iterator it = accounts.iterator();
            while (it.hasNext()) {
                writeAccount((VeldeFenTradingAccount) it.next());
            }
            if (accountToAppend != null) {
                writeAccount(accountToAppend);
            }
            this.serializer.endTag("", "trading-accounts");
            this.serializer.endTag("", "root");
            this.serializer.endDocument();
        } catch (Throwable th) {
            if (writer != null) {
                try {
                    writer.flush();
                    writer.close();
                } catch (Exception ignored) {
                    // closing errors are ignored
                }
            }
            throw th;
        }
        // On success the writer is flushed and then closed, even if flushing throws.
        try {
            writer.flush();
        } finally {
            writer.close();
        }
    }
}
