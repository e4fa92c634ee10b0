package unnamed;

import android.content.Context;
import android.util.Xml;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.net.URLEncoder;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlSerializer;

/**
 * The files of one user (group, user name and id) in the app's files folder:
 * keyed files, and the instrument lists of the trade boards, either shared by all the accounts of
 * a provider (name and provider id) or kept per account (name, provider id and trading username).
 * A list is stored as the "config/quotes/quote" document QuoteConfigParser reads.
 */
public class AccountFileStore {
    public static final String SHARED_LIST = "tradeboard#";
    public static final String ACCOUNT_LIST = "tradeboard_acc#";

    public final Context context;
    public final Checkable2 user;

    public AccountFileStore(Context context, Checkable2 user) {
        this.context = context;
        this.user = user;
    }

    public static String encode(String part) {
        try {
            return URLEncoder.encode(String.valueOf(part), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Every part is URL-encoded, so a '#' or '/' in a name cannot mix up the parts of a file name.
     */
    public final String userPrefix() {
        return "ws#" + encode(user.getGroupName()) + "#" + encode(user.getUsername()) + "#" + encode(user.getAccountId()) + "#";
    }

    public final File getFile(String key) {
        return new File(context.getFilesDir(), userPrefix() + key);
    }

    public boolean fileExists(String key) {
        return getFile(key).exists();
    }

    public InputStream openFile(String key) throws FileNotFoundException {
        return new FileInputStream(getFile(key));
    }

    public void writeFile(String content, String key) throws IOException {
        Writer writer = new OutputStreamWriter(new FileOutputStream(getFile(key)), "UTF-8");
        try {
            writer.write(content);
        } finally {
            writer.close();
        }
    }

    public boolean deleteFile(String key) {
        return getFile(key).delete();
    }

    /**
     * Deletes the user's files whose key starts with keyPrefix.
     */
    public final void deleteFiles(String keyPrefix) {
        String prefix = userPrefix() + keyPrefix;
        File[] files = context.getFilesDir().listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }

    public static String sharedKey(String name, String providerId) {
        return SHARED_LIST + encode(name) + "#" + encode(providerId);
    }

    public static String accountKey(String name, String providerId, String tradingUsername) {
        return ACCOUNT_LIST + encode(name) + "#" + encode(providerId) + "#" + encode(tradingUsername);
    }

    public void saveNamedFile(WorkspaceItems items, String name, String providerId) throws IOException {
        writeFile(toXml(items), sharedKey(name, providerId));
    }

    public void saveTab(WorkspaceItems items, String name, String providerId) throws IOException {
        saveNamedFile(items, name, providerId);
    }

    public void saveFileFor(WorkspaceItems items, String name, String tradingUsername, String providerId) throws IOException {
        writeFile(toXml(items), accountKey(name, providerId, tradingUsername));
    }

    public void saveTabForAccount(WorkspaceItems items, String name, String tradingUsername, String providerId) throws IOException {
        saveFileFor(items, name, tradingUsername, providerId);
    }

    public void saveAccountFile(WorkspaceItems items, String name, VeldeFenTradingAccount account) throws IOException {
        saveFileFor(items, name, account.getTradingUsername(), account.getProviderId());
    }

    /**
     * The lists of the board shared by the accounts of each provider.
     */
    public void deletePrefsFiles(QuoteList list) {
        deleteFiles(SHARED_LIST + encode(list.getName()) + "#");
    }

    /**
     * The lists of the board kept for each account.
     */
    public void deleteAccountFiles(QuoteList list) {
        deleteFiles(ACCOUNT_LIST + encode(list.getName()) + "#");
    }

    /**
     * The stored list of the board for the account (per account or shared, as perAccount says)
     * when the user is known (userId not null), less the items whose symbol is not among the
     * given instruments (when they are given); an empty list when nothing is stored.
     */
    public WorkspaceItems loadAccountData(List instruments, boolean perAccount, VeldeFenTradingAccount account, ItemWrapper definition, Countable idGenerator, AbstractShortMapper fieldMapper, String userId) throws IOException, SAXException {
        WorkspaceItems items = new WorkspaceItems();
        if (userId == null || account == null) {
            return items;
        }
        String name = definition.getName();
        String key = perAccount ? accountKey(name, account.getProviderId(), account.getTradingUsername()) : sharedKey(name, account.getProviderId());
        if (!fileExists(key)) {
            return items;
        }
        InputStream in = openFile(key);
        try {
            items = new QuoteConfigParser(null, idGenerator, fieldMapper).parseStream(in);
        } finally {
            in.close();
        }
        if (instruments != null) {
            Set<String> symbols = new HashSet<String>();
            for (Object o : instruments) {
                symbols.add(((InstrumentInformation) o).getSymbol());
            }
            for (Iterator<WorkspaceItem> it = items.primary.iterator(); it.hasNext(); ) {
                if (!symbols.contains(it.next().getSymbol())) {
                    it.remove();
                }
            }
        }
        return items;
    }

    /**
     * A signed-out user reads no stored list.
     */
    public WorkspaceItems loadAccountData(List instruments, boolean perAccount, VeldeFenTradingAccount account, ItemWrapper definition, Countable idGenerator, AbstractShortMapper fieldMapper, boolean loggedIn) throws IOException, SAXException {
        return loadAccountData(instruments, perAccount, account, definition, idGenerator, fieldMapper, loggedIn ? String.valueOf(user.getAccountId()) : null);
    }

    /**
     * The document QuoteConfigParser reads back; field ids are written as the app's field mapper
     * maps them (the parser maps them back).
     */
    public final String toXml(WorkspaceItems items) throws IOException {
        AbstractShortMapper mapper = ((AbstractBaseApplication) context.getApplicationContext()).getShortMapper();
        XmlSerializer serializer = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        serializer.setOutput(writer);
        serializer.startDocument("UTF-8", true);
        serializer.startTag("", "config");
        serializer.startTag("", "quotes");
        for (WorkspaceItem item : items.primary) {
            serializer.startTag("", "quote");
            serializer.attribute("", "name", String.valueOf(item.getName()));
            if (item.getLabel() != null) {
                serializer.attribute("", "groupName", item.getLabel());
            }
            serializer.attribute("", "type", Integer.toString(item.getPriority()));
            serializer.attribute("", "decimals", Integer.toString(item.getDecimals()));
            serializer.attribute("", "visible", Boolean.toString(!item.getCustom()));
            if (item.getDescription() != null) {
                serializer.attribute("", "ord", item.getDescription());
            }
            serializer.attribute("", "delay", Integer.toString(item.getDelay()));
            if (item.getCurrency() != null) {
                serializer.attribute("", "mktCode", item.getCurrency());
            }
            if (item.getAccountRef() != null) {
                serializer.attribute("", "tradingUsername", String.valueOf(item.getTradingUsername()));
                serializer.attribute("", "tradingProviderId", String.valueOf(item.getAccountNumber()));
            }
            serializer.attribute("", "pipDecimals", Integer.toString(item.getPipDecimals()));
            Map properties = item.getProperties();
            if (properties != null && !properties.isEmpty()) {
                StringBuilder fields = new StringBuilder();
                for (Iterator it = properties.entrySet().iterator(); it.hasNext(); ) {
                    Map.Entry entry = (Map.Entry) it.next();
                    fields.append(mapper.mapForward(((Short) entry.getKey()).shortValue())).append(':').append((String) entry.getValue());
                    if (it.hasNext()) {
                        fields.append('|');
                    }
                }
                serializer.attribute("", "fields", fields.toString());
            }
            serializer.text(item.getKey());
            serializer.endTag("", "quote");
        }
        serializer.endTag("", "quotes");
        serializer.endTag("", "config");
        serializer.endDocument();
        return writer.toString();
    }
}
