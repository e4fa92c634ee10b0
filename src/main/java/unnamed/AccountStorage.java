/*
 * Maps one user's data onto directories under the app base directory: users, an optional group
 * level, then a per-user directory holding workspaces, alerts and trading with brokers and
 * accounts below it, all created by the constructor. Broker and account records are XML files
 * whose names join the broker, an optional username and a lowercased id with '+'. The copy methods
 * move one record between the two trading directories by rebuilding both names from the same
 * account. The open methods return raw FileInputStreams that the caller must close.
 */
package unnamed;

import android.content.Context;

import com.veldefen.core.trading.VeldeFenTradingAccount;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.StringTokenizer;

/**
 * Per-user file layout for workspaces, alerts, and trading broker and account records.
 */
public class AccountStorage extends AppDirs {
    /**
     * Root of this user's data, named after the account id when one is given, else after the
     * sanitized username.
     */
    public final File userDir;
    public final File workspacesDir;
    public final File alertsDir;
    public final File tradingDir;
    public final File brokersDir;
    public final File accountsDir;


    public AccountStorage(Context context, Checkable2 model) {
        super(context);
        // Directories are built parent first because ensureDir uses a single mkdir, which creates
        // only the last path segment.
        File usersDir = new File(baseDir, "users");
        if (!usersDir.exists()) {
            usersDir.mkdir();
        }

        // With a checked model, users are grouped under a directory named after the group; a blank
        // group name maps to the literal directory 'null'.
        if (model.isChecked()) {
            String brokerName = model.getGroupName();
            if (StringUtils2.isBlank(brokerName)) {
                brokerName = "null";
            }
            usersDir = new File(usersDir, brokerName);
            if (!usersDir.exists()) {
                usersDir.mkdir();
            }
        }

        String username = model.getUsername();
        if (StringUtils2.isBlank(username)) {
            username = "null";
        } else {
            // Slashes would otherwise split the name into nested path segments; for example 'a/b'
            // becomes the directory 'a_b'.
            username = username.replaceAll("/", "_");
        }

        // A non-blank account id names the directory as given, without the slash replacement
        // applied to the username.
        String hashedUsername = model.getAccountId();
        if (StringUtils2.isBlank(hashedUsername)) {
            userDir = new File(usersDir, username);
        } else {
            // A directory named after the plain username is moved to the hashed name. The old
            // path is deleted afterwards only when the rename succeeds.
            File legacyUserDir = new File(usersDir, username);
            userDir = new File(usersDir, hashedUsername);
            if (legacyUserDir.exists()) {
                if (legacyUserDir.renameTo(userDir)) {
                    FileUtil.deleteQuietly(legacyUserDir);
                }
            }
        }
        ensureDir(userDir);

        workspacesDir = new File(userDir, "workspaces");
        ensureDir(workspacesDir);
        alertsDir = new File(userDir, "alerts");
        ensureDir(alertsDir);
        tradingDir = new File(userDir, "trading");
        ensureDir(tradingDir);

        brokersDir = new File(tradingDir, "brokers");
        ensureBrokersDir();
        accountsDir = new File(tradingDir, "accounts");
        ensureAccountsDir();
    }

    // Path segments before the last one become subdirectories of the workspaces directory.
    private File resolveFile(String userCfgFileName, boolean isDemoAcc) {
        File child = workspacesDir;
        // Example: 'a/b/c' with isDemoAcc true creates workspaces/a and workspaces/a/b and returns
        // workspaces/a/b/demo_c.xml. Empty tokens are skipped, so '/c' resolves to
        // workspaces/c.xml; an empty path has no tokens and yields '.xml' directly under
        // workspaces.
        StringTokenizer st = new StringTokenizer(userCfgFileName, "/");
        String childName = userCfgFileName;
        while (st.hasMoreTokens()) {
            childName = st.nextToken();
            if (st.hasMoreTokens()) {
                child = new File(child, childName);
                child.mkdir();
            }
        }
        String fileName = buildFileName(childName, isDemoAcc);
        return new File(child, fileName);
    }

    private static String buildFileName(String name, boolean isDemoAcc) {
        return (isDemoAcc ? "demo_" : "") + name + ".xml";
    }

    /**
     * Creates only the last segment and ignores mkdir's result, so a missing parent leaves the
     * directory absent without any error.
     */
    public static void ensureDir(File dir) {
        if (!dir.exists()) {
            dir.mkdir();
        }
    }

    /**
     * Example: broker 'B' and id 'AbC' give 'B+abc.xml'; only the id is lowercased, and a null id
     * throws NullPointerException.
     */
    public static String buildBrokerFileName(String broker, String accountId) {
        return broker + "+" + accountId.toLowerCase() + ".xml";
    }

    public static String buildAccountFileName(String broker, String username, String accountId) {
        return broker + "+" + username + "+" + accountId.toLowerCase() + ".xml";
    }

    /**
     * The XML text is encoded with the platform default charset and replaces any existing file
     * content; the stream is closed even when the write throws.
     */
    public static void writeXmlFile(ItemWrapper saveData, Iterable indicators,
                                    Iterable studies,
                                    File file) throws IOException {
        String data = XmlBuilder.build(saveData, indicators, studies);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(data.getBytes());
        } finally {
            fos.close();
        }
    }

    public File getAccountFile(String broker, String accountId, String provider) {
        String fileName = buildAccountFileName(broker, accountId, provider);
        return new File(accountsDir, fileName);
    }

    public File getBrokerFile(String broker, String provider) {
        String fileName = buildBrokerFileName(broker, provider);
        return new File(brokersDir, fileName);
    }

    /**
     * Copies accounts/broker+tradingUsername+lowercased providerId.xml to
     * brokers/broker+lowercased providerId.xml; copyToAccounts performs the reverse copy for the
     * same account.
     */
    public boolean copyToBrokers(String broker, VeldeFenTradingAccount account) throws IOException {
        String srcUsername = account.getTradingUsername();
        String provider = account.getProviderId();
        File src = getAccountFile(broker, srcUsername, provider);
        String destUsername = provider;
        File dest = getBrokerFile(broker, destUsername);
        return FileUtil.copy(src, dest);
    }

    public boolean copyToAccounts(String broker, VeldeFenTradingAccount account) throws IOException {
        String accountId = account.getProviderId();
        File src = getBrokerFile(broker, accountId);
        String provider = account.getTradingUsername();
        File dest = getAccountFile(broker, provider, accountId);
        return FileUtil.copy(src, dest);
    }

    public final void ensureAccountsDir() {
        ensureDir(accountsDir);
    }

    public final void ensureBrokersDir() {
        ensureDir(brokersDir);
    }

    /**
     * The directory is recreated right after deletion so later writes and counts find it present.
     */
    public void clearAccounts() {
        FileUtil.deleteRecursively(accountsDir);
        ensureAccountsDir();
    }

    public void clearBrokers() {
        FileUtil.deleteRecursively(brokersDir);
        ensureBrokersDir();
    }

    /**
     * Counts every entry, subdirectories included; listFiles returns null when the directory is
     * missing, in which case this throws NullPointerException.
     */
    public int countAccounts() {
        File[] files = accountsDir.listFiles();
        return files.length;
    }

    public int countBrokers() {
        File[] files = brokersDir.listFiles();
        return files.length;
    }

    /**
     * Opens the same accounts file that copyToBrokers reads from; the caller owns the returned
     * stream.
     */
    public InputStream openAccount(String broker, VeldeFenTradingAccount account) throws FileNotFoundException {
        String username = account.getTradingUsername();
        String accountId = account.getProviderId();
        return openAccountFile(broker, username, accountId);
    }

    public InputStream openAccountFile(String broker, String username, String accountId) throws FileNotFoundException {
        String fileName = buildAccountFileName(broker, username, accountId);
        return openChildFile(accountsDir, fileName);
    }

    public InputStream openBrokerFile(String broker, String accountId) throws FileNotFoundException {
        String fileName = buildBrokerFileName(broker, accountId);
        return openChildFile(brokersDir, fileName);
    }

    /**
     * Unlike the record openers, this creates any missing intermediate workspace directories while
     * resolving the path.
     */
    public final InputStream openConfigStream(String userCfgFileName, boolean isDemoAcc) throws FileNotFoundException {
        File file = resolveFile(userCfgFileName, isDemoAcc);
        return openFile(file);
    }

    public static InputStream openChildFile(File dir, String fileName) throws FileNotFoundException {
        return openFile(new File(dir, fileName));
    }

    public static InputStream openFile(File file) throws FileNotFoundException {
        return new FileInputStream(file);
    }
}
