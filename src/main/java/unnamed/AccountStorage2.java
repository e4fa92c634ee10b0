/*
 * Static helpers for trading accounts: two server calls built and parsed through ProviderApi, a
 * dialog that disconnects and cleans up an account, conversion of a server JSON object into a
 * remote account, and loading and saving account lists as XML files in a "trading" folder under
 * AppDirs.getBaseDir. The class holds no state and every method is static. The load and save
 * wrappers share the same two file names, so a list saved under one name is read back by the
 * matching loader.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.core.trading.TradingProviderInfo;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public abstract class AccountStorage2 {

    /** True for no accounts: a null or empty list. */
    public static boolean isEmpty(List accounts) {
        return accounts == null || accounts.isEmpty();
    }

    public static boolean verifyConnection(VeldeFenTradingAccount account,
            String bookserverUrl,
            String appId) throws IOException, JSONException {
        // Both arguments are checked before any request is built, so a missing value fails with
        // NullPointerException and no network work starts.
        if (bookserverUrl == null) {
            throw new NullPointerException("The host url cannot be null.");
        }
        if (appId == null) {
            throw new NullPointerException("The user id cannot be null.");
        }
        // The request is built from URL, id and account, its response is parsed, and the result is
        // whatever ProviderApi.isSuccessful decides for that parsed response.
        return ProviderApi.isSuccessful(ProviderApi.parseResponse(ProviderApi.buildConnectionRequest(bookserverUrl, appId, account)));
    }

    public static Integer requestAccountStatus(VeldeFenTradingAccount account,
            final VeldeFenTradingAccount creds, String bookserverUrl, String appId)
            throws IOException, JSONException {
        if (bookserverUrl == null) {
            throw new NullPointerException("The host url cannot be null.");
        }
        if (appId == null) {
            throw new NullPointerException("The user id cannot be null.");
        }
        // Login data comes from creds, not from account: its username, password and
        // remember-password flag go into the verify request alongside account. The status is the
        // integer read under key "r" of the parsed reply, and a null creds throws
        // NullPointerException here.
        return JsonArrayUtil.getInteger(ProviderApi.parseResponse(ProviderApi.buildVerifyRequest(bookserverUrl, appId, account, creds.getTradingUsername(), creds.getTradingPassword(), creds.isRememberPassword())), "r");
    }

    /**
     * Every element must be a VeldeFenTradingAccount. An empty list returns false.
     */
    public static boolean containsLiveAccount(final List oldData) {
        // The raw list is cast per element, so a foreign element throws ClassCastException and a
        // null list throws NullPointerException.
        for (final VeldeFenTradingAccount acct : (List<VeldeFenTradingAccount>) oldData) {
            // Returns on the first account that is both live and has flags exactly 3; flags 1, 2
            // or 4 do not count.
            if (acct.isLiveEnvironment() && acct.getFlags() == 3) {
                return true;
            }
        }
        return false;
    }

    public static void showAccountDialog(Activity context, final VeldeFenTradingAccount account,
            final AbstractBaseApplication app,
            DialogInterface.OnClickListener onCancelListener,
            DialogInterface.OnClickListener onOkListener,
            final Class launchActivity){

        ThemedAlertDialog dialog = new ThemedAlertDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        // Environment 0 picks the demo title and any other value the live title; either is
        // formatted with the trading username.
        final int stringId = account.getEnvironment() == 0 ? StringRes.TITLE_DEMO_ACCOUNT : StringRes.TITLE_LIVE_ACCOUNT;
        dialog.setTitle(context.getString(stringId,
                account.getTradingUsername()));
        dialog.setMessage(context.getString(StringRes.MESSAGE_CONFIRM_DISCONNECT));

        // A caller-supplied OK listener replaces the built-in disconnect handling below entirely.
        if (onOkListener != null) {
            dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    context.getString(StringRes.BUTTON_DISCONNECT),
                    onOkListener);
        } else {
            dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    context.getString(StringRes.BUTTON_DISCONNECT),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int which) {
                            arg0.dismiss();
                            BaseAppController base = app.getAppSession();
                            Context appContext = app;
                            TradingAccountService cloudSession = base
                                    .getTradingSession();

                            AccountSessionManager accountSessionManager = base
                                    .getMarketState();
                            ListenerRegistry2 eventTracker = ListenerRegistry2.getInstance();
                            // Only when the active session belongs to this account is a
                            // DisconnectTask queued, ahead of the cleanup task, on the same
                            // application executor.
                            TradingSession thisSession = cloudSession.
                                    core().getActiveSession();
                            if (thisSession != null
                                    && account.isSameAccount(
                                    thisSession.getAccount())) {
                                new DisconnectTask(cloudSession, thisSession, true) {
                                }.executeOn(app.getExecutor());
                            }
                            // The cleanup task is queued on every confirmation, whether or not the
                            // account had an active session.
                            new AccountCleanupTask(account,
                                    cloudSession,
                                    accountSessionManager,
                                    appContext,
                                    base.getSession(),
                                    eventTracker).executeOn(app.getExecutor());

                            if (launchActivity != null) {
                                Intent intent = new Intent(appContext,
                                        launchActivity);
                                // The activity is started from the application context rather than
                                // an Activity, which Android only allows with
                                // FLAG_ACTIVITY_NEW_TASK.
                                intent.setFlags(
                                        Intent.FLAG_ACTIVITY_NEW_TASK);
                                appContext.startActivity(intent);
                            }
                        }
                    });
        }

        // Without a cancel listener there is no negative button; the dialog can still be closed by
        // touching outside it.
        if (onCancelListener != null) {
            dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    context.getString(StringRes.BUTTON_CANCEL),
                    onCancelListener);
        }

        dialog.show();
    }

    /**
     *
     * @throws JSONException on incorrect JSON attribute
     */
    public static VeldeFenTradingAccount fromJson(ProviderLookup lookup, JSONObject account)
            throws JSONException {
        // org.json getString throws JSONException when "cloudId" or "tradingEnvironment" is
        // missing; a non-numeric environment throws NumberFormatException from parseInt instead.
        final String providerCode = account.getString("cloudId");

        final TradingProviderInfo info = lookup.findByCloudId(
                Integer.parseInt(account.getString("tradingEnvironment")), providerCode);
        // An unknown provider yields null rather than an exception, so callers must check the
        // result.
        if (info == null) {
            return null;
        }
        final VeldeFenTradingAccount newAccount = new VeldeFenTradingAccount(info, VeldeFenTradingAccount.TYPE.REMOTE);
        newAccount.setTradingUsername(
                JsonArrayUtil.getString(account, "tradingUserName"));
        newAccount.setTradingPassword(
                JsonArrayUtil.getString(account, "tradingPassword"));
        newAccount.setExpirationDate(
                JsonArrayUtil.getDate(account, "tradingAssignDate"));
        newAccount.
                setCreationDate(JsonArrayUtil.getDate(account, "tradingRequestDate"));
        newAccount.setReference(
                JsonArrayUtil.getString(account, "tradingProtocol"));
        newAccount.setComment(JsonArrayUtil.getString(account, "platform"));
        Boolean isDefaultVal = JsonArrayUtil.getBoolean(account, "isDefault");
        // Missing booleans default differently: remember-password to false, enabled to true.
        newAccount.setRememberPassword(isDefaultVal != null ? isDefaultVal : false);
        Boolean isEnabled = JsonArrayUtil.getBoolean(account, "autoGenerated");
        newAccount.setEnabled(isEnabled != null ? isEnabled : true);
        Byte statusId = JsonArrayUtil.getByte(account, "statusId");
        byte flags;
        // For example statusId 3 is kept as 3, while 0 or 7 become 1.
        if (statusId != null && statusId <= 4 && statusId >= 1) {
            flags = statusId;
        } else {
            // Missing or out-of-range status falls back to 1.
            flags = (byte)1;
        }
        newAccount.setFlags(flags);
        newAccount.setDefaultAccount(
                JsonArrayUtil.getString(account, "defaultAccount"));
        // The account to connect starts as the default account just read.
        newAccount.setAccountToConnect(newAccount.getDefaultAccount());
        ExtrasParser.parseInto(
                JsonArrayUtil.getString(account, "tradingProperties"),
                newAccount.getExtras(), true);
        // For environment 1 with a blank username and flags 1 or 2, a fixed placeholder text
        // replaces the username; flags 3 or 4, or environment 0, keep it blank.
        if (1 ==
                newAccount.getEnvironment()
                && newAccount.getTradingUsername().trim().length() == 0
                && (flags == 1
                || flags == 2)) {
            newAccount.setTradingUsername("New live account requested");
        }
        return newAccount;
    }

    public static List loadAccounts(ProviderLookup lookup, Context ctx, String filename) throws IOException, SAXException {
        // The "trading" folder is created even on a read, one level only, under the base
        // directory.
        File baseDir = AppDirs.getBaseDir(ctx);
        File tradingDir = new File(baseDir, "trading");

        if (!tradingDir.exists()) {
            tradingDir.mkdir();
        }
        File accountsFile = new File(tradingDir, filename);
        // A missing file, or a directory with that name, yields an empty list instead of an error.
        if (accountsFile.exists() && accountsFile.isFile()) {
            InputStream stream = new FileInputStream(accountsFile);
            try {
                // Every parsed account gets TYPE.LOCAL, whichever file it came from; the finally
                // block closes the stream even when parsing throws.
                return new TradingAccountsParser(lookup, VeldeFenTradingAccount.TYPE.LOCAL).parse(stream);
            } finally {
                stream.close();
            }
        }
        return new ArrayList(0);
    }


    public static List loadLocalAccounts(ProviderLookup lookup, Context ctx) throws IOException, SAXException {
        return loadAccounts(lookup, ctx, "local_accounts.xml");
    }

    public static List loadRemoteBackup(ProviderLookup lookup, Context ctx) throws IOException, SAXException {
        return loadAccounts(lookup, ctx, "remote_accounts_backup.xml");
    }

    public static void saveAccounts(Context ctx, List accounts,
            VeldeFenTradingAccount selectedAccount, String storeName) throws IOException {
        File baseDir = AppDirs.getBaseDir(ctx);
        File tradingDir = new File(baseDir, "trading");
        if (!tradingDir.exists()) {
            tradingDir.mkdir();
        }
        File accountsFile = new File(tradingDir, storeName);
        // An empty file is created when absent; an entry that is not a regular file is deleted
        // first and then recreated.
        if (!accountsFile.exists()) {
            accountsFile.createNewFile();
        } else if (!accountsFile.isFile()) {
            accountsFile.delete();
            accountsFile.createNewFile();
        }
        new TradingAccountsXmlWriter().writeAccountsFile(accountsFile, accounts, selectedAccount);
    }

    public static void saveLocalAccounts(Context ctx, List accounts,
            VeldeFenTradingAccount selectedAccount) throws IOException {
        // Writes the same file that loadLocalAccounts reads.
        saveAccounts(ctx, accounts, selectedAccount, "local_accounts.xml");
    }

    public static void saveRemoteBackup(Context ctx, List accounts,
            VeldeFenTradingAccount selectedAccount) throws IOException {
        // Writes the same file that loadRemoteBackup reads.
        saveAccounts(ctx, accounts, selectedAccount, "remote_accounts_backup.xml");
    }
}
