/*
 * Builds trading accounts from an XML document shaped as root/trading-accounts/account, one
 * account per qualifying element. parse feeds the stream to Android's SAX helper with a root
 * element whose listener checks each account's attributes, decodes its password and looks up its
 * provider through the ProviderLookup. For each element that passes, the listener appends a
 * configured VeldeFenTradingAccount to the accounts list. Elements that fail a check are skipped
 * silently, and parse returns the same list the listener fills.
 */
package unnamed;

import android.sax.ElementListener;
import android.sax.RootElement;
import android.util.Xml;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProviderInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TradingAccountsParser {
    /**
     * The list is never cleared, so a second parse on the same parser appends to the earlier
     * results.
     */
    public final List accounts;
    public final ProviderLookup repository;
    /**
     * Applied to every account this parser creates.
     */
    public final VeldeFenTradingAccount.TYPE type;

    public TradingAccountsParser(ProviderLookup providerLookup, VeldeFenTradingAccount.TYPE type) {
        this.repository = providerLookup;
        this.type = type;
        this.accounts = new ArrayList();
    }

    public final RootElement buildRootElement() {
        RootElement rootElement = new RootElement("root");
        // Only account elements nested exactly under root/trading-accounts are seen. All the work
        // happens in start, because every value comes from attributes.
        rootElement.getChild("trading-accounts").getChild("account").setElementListener(new ElementListener() {
            public void end() {
            }

            public void start(Attributes attributes) {
                String owner = attributes.getValue("owner");
                // the owner attribute is optional
                StringUtils2.isBlank(owner);
                String username = attributes.getValue("username");
                // username, provider and type are required; a blank one drops the element.
                if (!StringUtils2.isBlank(username)) {
                    String provider = attributes.getValue("provider");
                    if (!StringUtils2.isBlank(provider)) {
                        String typeValue = attributes.getValue("type");
                        if (!StringUtils2.isBlank(typeValue)) {
                            // Unlike the accounts value below, a non-numeric type is not caught
                            // here and escapes the listener.
                            int accountType = Integer.parseInt(typeValue);
                            String decodedPassword = null;
                            String encodedPassword;
                            // Type 1 needs no password; every other type requires a non-blank
                            // password attribute.
                            if (accountType != 1) {
                                encodedPassword = attributes.getValue("password");
                                if (StringUtils2.isBlank(encodedPassword)) {
                                    return;
                                }
                            } else {
                                encodedPassword = null;
                            }
                            // A missing protocol becomes an empty string, which is stored as the
                            // account's reference.
                            String protocol = attributes.getValue("protocol");
                            if (StringUtils2.isBlank(protocol)) {
                                protocol = "";
                            }
                            String defaultValue = attributes.getValue("default");
                            // The default attribute is also required, and the element is dropped
                            // without it. Boolean.parseBoolean gives true only for "true" in any
                            // letter case, and that value is stored as remember-password.
                            if (!StringUtils2.isBlank(defaultValue)) {
                                if (encodedPassword != null) {
                                    // The password is decoded with a null first argument. An empty
                                    // or undecodable result drops the element; otherwise the bytes
                                    // are read as UTF-8. For type 1, decodedPassword stays null.
                                    byte[] passwordBytes = PasswordCodec.decode(null, encodedPassword);
                                    if (passwordBytes == null || passwordBytes.length == 0) {
                                        return;
                                    }
                                    try {
                                        decodedPassword = new String(passwordBytes, "UTF-8");
                                    } catch (Exception e) {
                                        return;
                                    }
                                }
                                boolean parseBoolean = Boolean.parseBoolean(defaultValue);
                                String accountsValue = attributes.getValue("accounts");
                                // An absent accounts attribute means a login count of 0, and a
                                // non-numeric one drops the element.
                                int loginCount = 0;
                                if (!StringUtils2.isBlank(accountsValue)) {
                                    try {
                                        loginCount = Integer.parseInt(accountsValue);
                                    } catch (Exception e) {
                                        return;
                                    }
                                }
                                String accountToConnect = attributes.getValue("accountToConnect");
                                String platform = attributes.getValue("platform");
                                // The provider is looked up by account type and name; an unknown
                                // provider drops the element without an error.
                                TradingProviderInfo providerInfo = TradingAccountsParser.this.repository.findByName(accountType, provider);
                                if (providerInfo != null) {
                                    VeldeFenTradingAccount veldeFenTradingAccount = new VeldeFenTradingAccount(providerInfo, TradingAccountsParser.this.type);
                                    // The owner value, possibly null, becomes the session token,
                                    // and platform is stored as the comment.
                                    veldeFenTradingAccount.setSessionToken(owner);
                                    veldeFenTradingAccount.setRememberPassword(parseBoolean);
                                    veldeFenTradingAccount.setTradingUsername(username);
                                    veldeFenTradingAccount.setTradingPassword(decodedPassword);
                                    veldeFenTradingAccount.setReference(protocol);
                                    veldeFenTradingAccount.setLoginCount(loginCount);
                                    veldeFenTradingAccount.setAccountToConnect(accountToConnect);
                                    veldeFenTradingAccount.setComment(platform);
                                    TradingAccountsParser.this.accounts.add(veldeFenTradingAccount);
                                }
                            }
                        }
                    }
                }
            }
        });
        return rootElement;
    }

    public final List parse(InputStream inputStream) throws IOException, SAXException {
        // The stream is parsed as UTF-8, and the returned list is the parser's own accounts field,
        // not a copy.
        Xml.parse(inputStream, Xml.Encoding.UTF_8, buildRootElement().getContentHandler());
        return this.accounts;
    }
}
