/*
 * Keeps the app's trading accounts in two in-memory lists: one for accounts held by the remote
 * provider service and one for accounts stored on the device. It keeps both lists in step with
 * ProviderApi and AccountStorage2. Each list is guarded by its own monitor, and no method here
 * holds both monitors at once. Startup goes through loadAccounts, which runs a LoadAccountsTask on
 * the app executor; that task loads providers, fills the remote list through loadDefaultAccount
 * and may pass the chosen account to a ConnectDefaultAccountTask. Save, update and remove choose
 * the remote or local path by account type or flags, and a remember-password change deactivates
 * the accounts already in both lists.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xml.sax.SAXException;

public class AccountRepository implements TradingAccountFinder {
	public final TradingProviderManager providerManager;
	public final KeyedLabel keyedLabel;
	/**
	 * Accounts held by the remote service; synchronize on this list before reading or changing it.
	 */
	public final TradingAccountList remoteAccounts;
	/**
	 * Accounts stored on the device; its getAccounts() stays null until ensureLocalLoaded reads
	 * them, so code that needs the list calls that first while holding this monitor.
	 */
	public final TradingAccountList localAccounts;

	public AccountRepository(final TradingProviderManager lookup, final KeyedLabel label) {
		this.keyedLabel = label;
		this.providerManager = lookup;
		this.remoteAccounts = new TradingAccountList();
		this.localAccounts = new TradingAccountList();
	}

	/**
	 * Sends the account with its own reference through ProviderApi.addAccount and answers the
	 * integer under "r" in the parsed response; saveAccount treats 0 as success. A null userId is
	 * rejected before any request is made.
	 */
	public static Integer saveRemoteAccount(final VeldeFenTradingAccount account, final BrokerInfo broker, final String appKey, final String userId, final String extra)
			throws IOException, JSONException {
		if (userId == null) {
			throw new NullPointerException("The user id cannot be null.");
		}
		return JsonArrayUtil.getInteger(ProviderApi.parseResponse(ProviderApi.addAccount(appKey, userId, account, broker, account.getReference(), extra)), "r");
	}

	/**
	 * Answers a new list, which is empty when the response is null or reports neither success nor
	 * result 9. Otherwise each entry of the "v" array is parsed by AccountStorage2.fromJson, and
	 * entries that come back null are dropped. Example: r=9 with three entries, one failing to
	 * parse, gives a list of two.
	 */
	public static List fetchRemoteAccounts(final TradingProviderManager registry, final String appKey, final String userId) throws IOException, JSONException {
		final List accounts = new ArrayList();
		final JSONObject response = ProviderApi.parseResponse(ProviderApi.listAccounts(appKey, userId));
		if (response != null) {
			// A missing "r" reads as -1, which never equals 9, so then only
			// ProviderApi.isSuccessful can admit the response.
			final int result = response.optInt("r", -1);
			if (ProviderApi.isSuccessful(response) || (result == 9)) {
				final int count = JsonArrayUtil.getLength(response, "v");
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						final VeldeFenTradingAccount account = AccountStorage2.fromJson(registry, JsonArrayUtil.getObject(response, "v", i));
						if (account != null) {
							accounts.add(account);
						}
					}
				}
			}
		}
		return accounts;
	}

	/**
	 * Looks in the remote list first and in the local one only when the remote list has no match,
	 * so a remote account shadows a local one with the same broker and user name.
	 */
	@Override
	public VeldeFenTradingAccount findAccount(final String brokerName, final String userName) {
		VeldeFenTradingAccount acc = null;
		synchronized (remoteAccounts) {
			acc = remoteAccounts.findAccount(brokerName, userName);
		}
		if (acc == null) {
			synchronized (localAccounts) {
				acc = localAccounts.findAccount(brokerName, userName);
			}
		}
		return acc;
	}

	/**
	 * Answers false and leaves the list alone when it already holds the same provider id and
	 * trading username; the check and the add run under one lock, so two callers can't both add
	 * the pair.
	 */
	public boolean addLocalAccount(final VeldeFenTradingAccount acc) {
		synchronized (localAccounts) {
			if (localAccounts.findAccount(acc.getProviderId(), acc.getTradingUsername()) != null) {
				return false;
			}
			localAccounts.addAccount(acc);
		}
		return true;
	}

	/** The account the session works with, reused when it is rebuilt; null until one is set. */
	public VeldeFenTradingAccount currentAccount;

	/** Makes the account the current one; it is kept with the local accounts. */
	public void setCurrentAccount(final VeldeFenTradingAccount acc) {
		this.currentAccount = acc;
		// A false answer from a duplicate is ignored: the account still becomes current while the
		// stored one stays as it is.
		addLocalAccount(acc);
	}

	public VeldeFenTradingAccount getCurrentAccount() {
		return this.currentAccount;
	}

	/** The current account, as the alert screens ask the session for it. */
	public VeldeFenTradingAccount getAccountId() {
		return this.currentAccount;
	}

	public VeldeFenTradingAccount getSource() {
		return this.currentAccount;
	}

	/**
	 * Same duplicate rule as addLocalAccount, for the remote list; nothing is written to storage.
	 */
	public boolean addRemoteAccount(final VeldeFenTradingAccount acc) {
		synchronized (remoteAccounts) {
			if (remoteAccounts.findAccount(acc.getProviderId(), acc.getTradingUsername()) != null) {
				return false;
			}
			remoteAccounts.addAccount(acc);
		}
		return true;
	}

	/**
	 * Copies remote accounts, then local ones, into a fresh list and skips a list that is null or
	 * empty. Later changes to either list don't reach the result, though the account objects are
	 * shared.
	 */
	public List getAllAccounts() {
		final List all = new ArrayList();
		List list;
		synchronized (remoteAccounts) {
			list = remoteAccounts.getAccounts();
			if ((list != null) && (list.size() > 0)) {
				all.addAll(list);
			}
		}
		synchronized (localAccounts) {
			list = localAccounts.getAccounts();
			if ((list != null) && (list.size() > 0)) {
				all.addAll(list);
			}
		}
		return all;
	}

	public List getAccounts() {
		return getAllAccounts();
	}

	/**
	 * Answers true only when an account was taken out. A remote account leaves the in-memory list
	 * only when AccountStorage2.verifyConnection answers true for it; that removal isn't written
	 * to the backup here.
	 */
	public boolean removeAccount(final MarketDataContext ctx, final VeldeFenTradingAccount tradingAccount) throws IOException, JSONException, SAXException {
		boolean status = false;
		if (VeldeFenTradingAccount.TYPE.REMOTE == tradingAccount.getType()) {
			final String appName = getAppKey();
			final String ownerId = getLabel();
			if (AccountStorage2.verifyConnection(tradingAccount, appName, ownerId)) {
				synchronized (remoteAccounts) {
					final List accounts = remoteAccounts.getAccounts();
					accounts.remove(tradingAccount);
				}
				status = true;
			}
		} else if (VeldeFenTradingAccount.TYPE.LOCAL == tradingAccount.getType()) {
			final String reserved = keyedLabel.getKey();
			// A local account whose session token is set must carry the keyed label's key;
			// otherwise the method answers false. A null token passes.
			if ((tradingAccount.getSessionToken() != null) && !tradingAccount.getSessionToken().equals(reserved)) {
				return false;
			}
			synchronized (localAccounts) {
				// The lock covers the load, the removal and the save, so other code that locks the
				// list can't run between the removal and the write.
				ensureLocalLoaded();
				final List accounts = localAccounts.getAccounts();
				status = accounts.remove(tradingAccount);
				// Storage is rewritten only when remove found the account.
				if (status) {
					AccountStorage2.saveLocalAccounts(getContext(), accounts, null);
				}
			}
		}
		return status;
	}

	/**
	 * Answers null rather than an empty list when the app key or the label is blank; that null is
	 * what sends loadDefaultAccount to the saved backup.
	 */
	public List fetchAccounts(final MarketDataContext ctx) throws IOException, JSONException {
		List accounts = null;
		final String appName = getAppKey();
		final String ownerId = getLabel();
		if ((!StringUtils2.isBlank(appName)) && (!StringUtils2.isBlank(ownerId))) {
			accounts = fetchRemoteAccounts(getProviderManager(), appName, ownerId);
		}
		return accounts;
	}

	/**
	 * For a remote account the provider must answer status 0, and then newAcc's settings are
	 * copied into oldAcc, which stays the object held in the list. A local account follows
	 * removeAccount's session-token rule, and the whole local list is saved again. Any other type,
	 * a blank key or label, or a non-zero status gives false.
	 */
	public boolean updateAccount(final VeldeFenTradingAccount oldAcc, final VeldeFenTradingAccount newAcc) throws IOException, JSONException, SAXException {
		Integer status = null;
		if (VeldeFenTradingAccount.TYPE.REMOTE == oldAcc.getType()) {
			final String appName = getAppKey();
			final String ownerId = getLabel();
			if ((!StringUtils2.isBlank(appName)) && (!StringUtils2.isBlank(ownerId))) {
				if (newAcc.isLiveEnvironment()) {
					// send a copy without the trading password
					final VeldeFenTradingAccount tempAccount = newAcc.clone();
					tempAccount.setTradingPassword(null);
					status = AccountStorage2.requestAccountStatus(oldAcc, tempAccount, appName, ownerId);
				} else {
					status = AccountStorage2.requestAccountStatus(oldAcc, newAcc, appName, ownerId);
				}
				// A null status counts as failure just like a non-zero one, leaving both lists
				// unchanged.
				if ((status != null) && (status == 0)) {
					synchronized (remoteAccounts) {
						if (newAcc.isRememberPassword()) {
							// Deactivation runs before the copy, so it can't undo what
							// copyAccountSettings sets on oldAcc.
							remoteAccounts.deactivateAll();
						}
						TradingUtils.copyAccountSettings(newAcc, oldAcc);
					}
					// The local list is deactivated only after the remote monitor is released,
					// keeping the two locks apart.
					if (newAcc.isRememberPassword()) {
						deactivateLocal();
					}
					return true;
				}
			}
		} else if (VeldeFenTradingAccount.TYPE.LOCAL == oldAcc.getType()) {
			final String reserved = keyedLabel.getKey();
			if ((oldAcc.getSessionToken() != null) && !oldAcc.getSessionToken().equals(reserved)) {
				return false;
			}
			synchronized (localAccounts) {
				ensureLocalLoaded();
				if (newAcc.isRememberPassword()) {
					localAccounts.deactivateAll();
				}
				TradingUtils.copyAccountSettings(newAcc, oldAcc);
				final List accounts = localAccounts.getAccounts();
				AccountStorage2.saveLocalAccounts(getContext(), accounts, null);
			}
			if (newAcc.isRememberPassword()) {
				deactivateRemote();
			}
			return true;
		}
		return false;
	}

	/**
	 * Takes the provider's usernames from the remote list, and from the local list only when the
	 * remote set is empty; the two sets are never merged.
	 */
	public Set collectUsernames(final String providerKey) {
		Set usernameSet;
		synchronized (remoteAccounts) {
			usernameSet = remoteAccounts.getUsernames(providerKey);
		}
		if (usernameSet.size() == 0) {
			synchronized (localAccounts) {
				usernameSet = localAccounts.getUsernames(providerKey);
			}
		}
		return usernameSet;
	}

	/**
	 * Each of these accessors reads through providerManager.getAppEnvironment(); the repository
	 * holds no app state of its own.
	 */
	public final ChartSettings2 getAppFlags() {
		final TradingProviderManager ctx = getProviderManager();
		return ctx.getAppEnvironment().getSettings();
	}

	public final Context getContext() {
		final TradingProviderManager ctx = getProviderManager();
		return ctx.getAppEnvironment().getContext();
	}

	public final String getAppKey() {
		final TradingProviderManager ctx = getProviderManager();
		return ctx.getAppEnvironment().getAppKey();
	}

	public final Executor getExecutor() {
		final TradingProviderManager ctx = getProviderManager();
		return ctx.getAppEnvironment().getExecutor();
	}

	public TradingProviderManager getProviderManager() {
		return providerManager;
	}

	public final String getLabel() {
		return keyedLabel.getLabel();
	}

	/**
	 * True as soon as either list has an entry; a null list, as the local one is before loading,
	 * counts as empty.
	 */
	public boolean hasAccounts() {
		List accounts;
		synchronized (remoteAccounts) {
			accounts = remoteAccounts.getAccounts();
			if ((accounts != null) && (accounts.size() > 0)) {
				return true;
			}
		}
		synchronized (localAccounts) {
			accounts = localAccounts.getAccounts();
			if ((accounts != null) && (accounts.size() > 0)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Answers the first remote account with remember-password set, or null. The remote list is
	 * refreshed only when the crosshair flag is off and the settings are editable. The local list
	 * is loaded when the crosshair or dark-theme flag is on. Example: crosshair off, editable,
	 * dark theme off fills only the remote list.
	 */
	public final VeldeFenTradingAccount loadDefaultAccount(final MarketDataContext ctx) throws IOException, SAXException {
		VeldeFenTradingAccount account = null;

		final ChartSettings2 flags = getAppFlags();
		boolean skipRemoteLoading = flags.isCrosshairEnabled();
		boolean isReadOnly = !flags.isEditable();
		boolean darkTheme = flags.isDarkTheme();

		if (!skipRemoteLoading && !isReadOnly) {
			synchronized (remoteAccounts) {
				List accounts = null;
				try {
					// Any failure of the online fetch is logged and treated like no answer, so the
					// backup is used instead.
					accounts = fetchAccounts(ctx);
				} catch (final Exception e) {
					// could not load online accounts
					e.printStackTrace();
				}
				if (accounts != null) {
					// The loop stops at the first remember-password account; later ones are never
					// picked.
					for (int i = 0; (i < accounts.size()) && (account == null); i++) {
						final VeldeFenTradingAccount candidate = (VeldeFenTradingAccount) accounts.get(i);
						if (candidate.isRememberPassword()) {
							account = candidate;
						}
					}
					try {
						// A fresh online list replaces the backup; a failed write is logged and
						// the list is still used.
						AccountStorage2.saveRemoteBackup(getContext(), accounts, null);
					} catch (final IOException e) {
						e.printStackTrace();
					}
				} else {
					// Whatever the backup answers becomes the remote list, and no default account
					// is picked from it.
					accounts = AccountStorage2.loadRemoteBackup(getProviderManager(), getContext());
				}
				remoteAccounts.setAccounts(accounts);
			}
		}

		if (skipRemoteLoading || darkTheme) {
			synchronized (localAccounts) {
				ensureLocalLoaded();
			}
		}

		return account;
	}

	/**
	 * Answers the task at once; the caller may block on awaitResult to wait for it and receive any
	 * failure.
	 */
	public LoadAccountsTask loadAccounts(final TradingSessionRegistry sessionRegistry, final boolean flag, final List first, final List second, final UserAccount account) {
		final Executor executor = getExecutor();
		final LoadAccountsTask task = new LoadAccountsTask(first, second, sessionRegistry, this, executor, account, flag);
		executor.execute(task);
		return task;
	}

	/**
	 * Reads from storage only while getAccounts() is null, so later calls change nothing. It takes
	 * no lock itself; every caller here holds the local list's monitor around it.
	 */
	public final void ensureLocalLoaded() throws IOException, SAXException {
		if (localAccounts.getAccounts() == null) {
			final List accounts = AccountStorage2.loadLocalAccounts(getProviderManager(), getContext());
			localAccounts.setAccounts(accounts);
		}
	}

	/**
	 * The stored remote list must already be loaded. Each incoming account updates the first
	 * stored one it matches, or is appended. Then every stored account with no incoming match is
	 * removed, and the removed ones are answered. Example: stored [A, B, C] and incoming [B', D]
	 * give [A, B, C, D], then [B, D], answering [C, A].
	 */
	public List mergeRemoteAccounts(final MarketDataContext ctx, final List accounts) {
		synchronized (remoteAccounts) {
			final List current = remoteAccounts.getAccounts();
			for (int i = 0; i < accounts.size(); i++) {
				VeldeFenTradingAccount existing = null;
				final VeldeFenTradingAccount incoming = (VeldeFenTradingAccount) accounts.get(i);
				for (int j = 0; (j < current.size()) && (existing == null); j++) {
					final VeldeFenTradingAccount candidate = (VeldeFenTradingAccount) current.get(j);
					if (candidate.matches(incoming)) {
						existing = candidate;
					}
				}
				if (existing == null) {
					current.add(incoming);
				} else {
					// A stored account that isn't live takes the incoming password; a live one
					// keeps its own. The login count moves the other way, onto the incoming
					// object, before its settings are copied into the stored one.
					if (!existing.isLiveEnvironment()) {
						existing.setTradingPassword(incoming.getTradingPassword());
					}
					incoming.setLoginCount(existing.getLoginCount());
					TradingUtils.copyAccountSettings(incoming, existing);
				}
			}
			// drop the stored accounts that are no longer present in the given list
			final List removed = new ArrayList();
			// Walking from the end keeps the indexes still to be visited valid as entries are
			// removed.
			for (int i = current.size() - 1; i >= 0; i--) {
				final VeldeFenTradingAccount stored = (VeldeFenTradingAccount) current.get(i);
				VeldeFenTradingAccount match = null;
				for (int j = 0; (j < accounts.size()) && (match == null); j++) {
					final VeldeFenTradingAccount candidate = (VeldeFenTradingAccount) accounts.get(j);
					if (candidate.matches(stored)) {
						match = candidate;
					}
				}
				if (match == null) {
					removed.add(stored);
					current.remove(i);
				}
			}
			try {
				AccountStorage2.saveRemoteBackup(getContext(), current, null);
			} catch (final IOException e) {
				e.printStackTrace();
			}
			return removed;
		}
	}

	public final void deactivateLocal() {
		synchronized (localAccounts) {
			localAccounts.deactivateAll();
		}
	}

	public final void deactivateRemote() {
		synchronized (remoteAccounts) {
			remoteAccounts.deactivateAll();
		}
	}

	/**
	 * Uses the remote path when skipRemote is false and remoteEnabled is true; otherwise uses the
	 * local path when skipRemote or localEnabled is true. The paths exclude each other, so a
	 * failed remote save answers false without trying local storage. Example: skipRemote false,
	 * remoteEnabled false, localEnabled true saves locally.
	 */
	public boolean saveAccount(final VeldeFenTradingAccount account, final BrokerInfo broker, final boolean skipRemote, final boolean remoteEnabled, final boolean localEnabled,
			final String extra) throws IOException, JSONException, SAXException {
		if (!skipRemote && remoteEnabled) {
			final String appName = getAppKey();
			final String ownerId = getLabel();
			if ((!StringUtils2.isBlank(appName)) && (!StringUtils2.isBlank(ownerId))) {
				final Integer status = saveRemoteAccount(account, broker, appName, ownerId, extra);
				if ((status != null) && (status == 0)) {
					synchronized (remoteAccounts) {
						if (account.isRememberPassword()) {
							remoteAccounts.deactivateAll();
						}
						// The account joins the remote list only after the service accepted it,
						// and with no duplicate check, unlike addRemoteAccount.
						remoteAccounts.addAccount(account);
					}
					if (account.isRememberPassword()) {
						deactivateLocal();
					}
					return true;
				}
			}
		} else if (skipRemote || localEnabled) {
			synchronized (localAccounts) {
				ensureLocalLoaded();
				if (account.isRememberPassword()) {
					localAccounts.deactivateAll();
				}
				final List accounts = localAccounts.getAccounts();
				// The new account is passed to storage alongside the current list and joins the
				// in-memory list only after that call returns; if the save throws, the list is
				// unchanged.
				AccountStorage2.saveLocalAccounts(getContext(), accounts, account);
				accounts.add(account);
			}
			if (account.isRememberPassword()) {
				deactivateRemote();
			}
			return true;
		}
		return false;
	}

	/**
	 * Passes itself as the context for provider and account loading, and records any failure
	 * instead of throwing it, so awaitResult can rethrow it on the waiting thread.
	 */
	public static class LoadAccountsTask extends BaseTask2 implements ResponseBody {
		public final List first;
		public final List second;
		public Exception error;
		public final AccountRepository repository;
		public final TradingSessionRegistry sessionRegistry;
		public final Executor executor;
		public final UserAccount account;
		public final boolean flag;

		public LoadAccountsTask(final List first, final List second, final TradingSessionRegistry sessionRegistry, final AccountRepository repository, final Executor executor, final UserAccount account,
				final boolean flag) {
			this.first = first;
			this.second = second;
			this.repository = repository;
			this.sessionRegistry = sessionRegistry;
			this.executor = executor;
			this.account = account;
			this.flag = flag;
		}

		@Override
		public final void doWork() {
			try {
				this.repository.getProviderManager().loadProviders(this, this.first, this.second, this.account, this.flag);

				// Runs after loadProviders because the accounts are parsed with the provider
				// manager.
				final VeldeFenTradingAccount defaultAccount = this.repository.loadDefaultAccount(this);
				if (defaultAccount != null) {
					// Connecting runs as a separate task on the same executor, so this task ends
					// without waiting for prompts or the connection.
					final ConnectDefaultAccountTask task = new ConnectDefaultAccountTask(defaultAccount, this.sessionRegistry, this.account);
					this.executor.execute(task);
				}
			} catch (Exception e) {
				this.error = e;
			}
		}

		@Override
		public boolean isRunning() {
			// Still running while the base task's done counter is above zero.
			return this.done.getCount() > 0;
		}

		@Override
		public AppDependencies getAppEnvironment() {
			return AbstractBaseApplication.instance;
		}

		/**
		 * Blocks until doWork has ended, then rethrows the recorded exception as it is, checked or
		 * not.
		 */
		public final void awaitResult() {
			try {
				super.awaitCompletion();
				if (this.error != null) {
					throw this.error;
				}
			} catch (final Throwable t) {
				throw sneakyThrow(t);
			}
		}

		// rethrows a checked exception without declaring it
		@SuppressWarnings("unchecked")
		private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
			// Generics are erased, so the cast checks nothing at run time and the throwable leaves
			// as it is; the RuntimeException return type only lets callers write throw
			// sneakyThrow(t).
			throw (T) thrown;
		}
	}

	/**
	 * Blocks its worker thread on lock while the UI thread shows a notice dialog or a password
	 * prompt. Each pending flag starts true and is cleared by a UI callback, which then calls
	 * notifyAll. The wait sits in a while loop, so a wakeup that comes before the flag is cleared
	 * waits again.
	 */
	public static class ConnectDefaultAccountTask extends BaseTask2 {
		public final Object lock = new Object();
		public boolean passwordPending = true;
		public boolean dialogPending = true;
		public boolean dialogAccepted = true;
		public final UserAccount userAccount;
		public final VeldeFenTradingAccount tradingAccount;
		public final TradingSessionRegistry sessionRegistry;

		public ConnectDefaultAccountTask(final VeldeFenTradingAccount tradingAccount, final TradingSessionRegistry sessionRegistry, final UserAccount userAccount) {
			this.userAccount = userAccount;
			this.tradingAccount = tradingAccount;
			this.sessionRegistry = sessionRegistry;
		}

		@Override
		public final void doWork() {
			boolean hadActivity = false;
			Activity activity = null;
			try {
				if (tradingAccount.isLiveEnvironment()) {
					activity = sessionRegistry.getContext().getCurrentActivity();
					hadActivity = activity != null;
					// The notice is asked for only when a foreground activity exists and the
					// notice wasn't accepted before; with no activity, the flow goes on without
					// it.
					if ((activity != null) && !DisclaimerManager.hasAcceptedNotice(activity)) {
						// Cleared before asking, so only the dialog's accept action sets it back;
						// decline, cancel or dismiss leave it false and end the task.
						dialogAccepted = false;
						this.confirmWithUser(activity);
						if (!dialogAccepted) {
							return;
						}
					}
					final TradingCredentialStore savedPassword = TradingCredentialStore.getInstance(sessionRegistry.getContext().getContext(), userAccount, tradingAccount);
					// A live account's password is always taken from the credential store,
					// replacing any it held.
					tradingAccount.setTradingPassword(savedPassword.loadPassword());
				}
				if (tradingAccount.getTradingPassword() != null) {
					// A password is enough for an account that isn't live; a live one also needs
					// flags equal to 3.
					if (!tradingAccount.isLiveEnvironment() || (tradingAccount.getFlags() == 3)) {
						sessionRegistry.connectAccount(tradingAccount, null, null);
					}
				} else {
					// Reuses the activity found for the notice, or looks again; with none, nothing
					// is prompted or connected.
					final Activity alertContext = (activity != null) ? activity : sessionRegistry.getContext().getCurrentActivity();
					if (alertContext != null) {
						hadActivity = true;
						final BaseApplication app = (BaseApplication) alertContext.getApplicationContext();
						final Executor appExecutor = app.getAppSession().getExecutor();
						final TradingPasswordGate passwordActivator = new TradingPasswordGate(alertContext, userAccount, appExecutor, tradingAccount, new TradingPasswordGate.PasswordCallback() {
							@Override
							public void onAccepted(final VeldeFenTradingAccount account) {
								passwordPending = false;
								synchronized (lock) {
									lock.notifyAll();
								}
							}

							@Override
							public void onCancelled() {
								passwordPending = false;
								synchronized (lock) {
									lock.notifyAll();
								}
							}
						});
						// The prompt must start on the UI thread; this thread then waits until
						// onAccepted or onCancelled clears passwordPending.
						alertContext.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								passwordActivator.checkTradingPassword();
							}
						});

						try {
							synchronized (lock) {
								// An interrupt ends the wait early; the connection is then tried
								// only if a password is set by then.
								while (passwordPending) {
									lock.wait();
								}
							}
						} catch (final InterruptedException e) {
							// do nothing
						}
						if ((tradingAccount.getTradingPassword() != null) && (!tradingAccount.isLiveEnvironment() || (tradingAccount.getFlags() == 3))) {
							sessionRegistry.connectAccount(tradingAccount, null, null);
						}
					}
				}
			} catch (Exception e) {
				// Failures are logged, not rethrown, and the finally step still runs.
				Log3.error("AndroidMobile", "Exception while connecting the default trading account.", e);
			} finally {
				// Sent only when an activity was used, including when the user declined the
				// notice.
				if (hadActivity) {
					sessionRegistry.getContext().notifyConnectFinished();
				}
			}
		}

		/**
		 * Blocks the caller until accept, decline, dismiss or cancel clears dialogPending. It must
		 * run off the UI thread, because there the wait would block the thread that delivers those
		 * callbacks.
		 */
		public final void confirmWithUser(final Activity context) {
			final Activity finalContext = context;
			final Activity context2 = finalContext;
			context2.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final NoticeDialog confirmDialogBuilder = new NoticeDialog(context2);
					// The first runnable is the accept action, the only one that sets
					// dialogAccepted; the second only ends the wait.
					final Dialog confirmDialog = confirmDialogBuilder.build(new Runnable() {
						@Override
						public void run() {
							dialogAccepted = true;
							dialogPending = false;
							synchronized (lock) {
								lock.notifyAll();
							}
						}
					}, new Runnable() {
						@Override
						public void run() {
							dialogPending = false;
							synchronized (lock) {
								lock.notifyAll();
							}
						}
					});

					confirmDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@Override
						public void onDismiss(final DialogInterface dialog) {
							dialogPending = false;
							synchronized (lock) {
								lock.notifyAll();
							}
						}
					});

					confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(final DialogInterface dialog) {
							dialogPending = false;
							synchronized (lock) {
								lock.notifyAll();
							}
						}
					});

					confirmDialog.show();
				}
			});

			try {
				synchronized (lock) {
					while (dialogPending) {
						lock.wait();
					}
				}
			} catch (final InterruptedException e) {
				// do nothing
			}
		}
	}

	public static interface AccountsListener {
		public void onAccountsLoaded(final List accounts);
	}
}
