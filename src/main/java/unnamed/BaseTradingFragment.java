/*
 * Shows the active trading session's items in a list, laid out in onCreateView as a RelativeLayout
 * holding an optional centered header, with the ListView and an empty-text view placed below it.
 * The session comes from the host activity, which onCreate requires to implement both
 * DataSourceProvider and TradeListener. Account resets, loads and symbol updates that arrive while
 * the fragment is not resumed wait in pendingOnResume and pendingAfterResume. onResume runs them
 * in that order, and onPause discards both and detaches the position listener. Subclasses supply
 * the adapter, the empty text and the account load itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.utils.AbstractAsyncTask;

public abstract class BaseTradingFragment extends BaseFragment2 implements TradingViewContract.Callback {
   /**
    * Set only in onCreateView from createAdapter; the reset, load and currency paths use it
    * without a null check, so they must not run before the view exists.
    */
   public BaseItemAdapter adapter;
   /**
    * Position listener attached to the active session on load and resume and detached on pause;
    * this class never assigns it and only clears it in onDestroy.
    */
   public TradeEventListener2 accountHolder;
   public boolean clickEnabled;
   public boolean embedded;

   /**
    * Last task started by runTaskIfAuthenticated, kept so the next start can cancel it.
    */
   public AbstractAsyncTask asyncTask;
   public ListView listView;
   // null until the first resume after the view was created
   public Boolean resumed;
   /**
    * Holds at most one deferred account action, so a later reset, load or empty-reset queued
    * before onResume replaces the earlier one.
    */
   public Runnable pendingOnResume;
   /**
    * Kept apart from pendingOnResume so a queued account action can't overwrite a queued symbol
    * update.
    */
   public Runnable pendingAfterResume;
   public TradeListener listener;
   /**
    * The host activity, cast in onCreate; once onDestroy clears it, getActiveAccount returns null.
    */
   public DataSourceProvider accountProvider;
   public TextView emptyView;
   /**
    * No-account text saved while emptyView does not exist yet; onCreateView shows it instead of
    * getEmptyText, and loadAccountInfo clears it.
    */
   public String emptyText;
   public String symbol;

   /**
    * The null state before the first resume counts as not resumed, so queue calls made between
    * onCreateView and onResume are deferred.
    */
   private boolean isResumedState() {
      Boolean state = resumed;
      if (state != null) {
         return state;
      } else {
         return false;
      }
   }

   /**
    * Clears the rows and the currency placeholder, then shows the no-account message; before
    * onCreateView has built emptyView, the message is saved in emptyText instead.
    */
   private void resetAndShowEmpty() {
      adapter.reset();
      adapter.setPlaceholder(null);
      TextView view = emptyView;
      if (view != null) {
         view.setText(StringRes.no_account);
      } else {
         emptyText = AbstractBaseApplication.instance.getString(StringRes.no_account);
      }
   }

   private void releaseAccount() {
      TradingSession session = getActiveAccount();
      if (session != null) {
         session.removePositionListener(accountHolder);
      }
   }

   /**
    * Re-attaches the listener without the adapter and empty-text work that loadAccountInfo does;
    * without an active session nothing happens.
    */
   private void refreshAccount() {
      TradingSession session = getActiveAccount();
      if (session != null) {
         session.registerPositionListener(accountHolder, false);
      }
   }

   public final TradingAccountService getTradingModel() {
      return getAppComponent().getTradingService();
   }

   public abstract BaseItemAdapter createAdapter();

   public abstract void beforeViewCreated();

   public abstract void loadAccount(TradingSession session, Runnable callback);

   public final VeldeFenTradingAccount getSelectedAccount() {
      TradingSession session = getActiveAccount();
      return session == null ? null : session.getAccount();
   }

   public abstract String getEmptyText();

   /** The actions this list adds to its screen's menu; none unless a list offers some. */
   public List createActions() {
      return new ArrayList();
   }

   /**
    * Resets at once when resumed; otherwise stores the reset in pendingOnResume for onResume to
    * run.
    */
   public final void queueAccountReset(VeldeFenTradingAccount account, boolean flag) {
      if(this.isResumedState()) {
         this.resetAccountState(account);
      } else {
         this.pendingOnResume = new ArgumentRunnable(account) {
            @Override
            public void consume(Object value) {
               this.resetWith((VeldeFenTradingAccount)value);
            }

            public void resetWith(VeldeFenTradingAccount target) {
               BaseTradingFragment.this.resetAccountState(target);
            }
         };
      }

   }

   /**
    * Loads at once when resumed; otherwise stores session and callback for onResume, where the
    * stored action takes the place of its own first-resume load.
    */
   public final void queueAccountLoad(TradingSession session, boolean flag, Runnable callback) {
      if(this.isResumedState()) {
         this.loadAccountInfo(session, callback);
      } else {
         this.pendingOnResume = new BoundRunnable(session, callback) {
            @Override
            public void execute(Object first, Object second) {
               this.bind((TradingSession)first, (Runnable)second);
            }

            public void bind(TradingSession target, Runnable targetCallback) {
               BaseTradingFragment.this.loadAccountInfo(target, targetCallback);
            }
         };
      }

   }

   public View createHeaderView() {
      return null;
   }

   public void onListItemSelected(AdapterView parent, View view, int position) {
      // The parent's adapter is cast to BaseListAdapter, so createAdapter has to return one for
      // selection to work.
      if(this.clickEnabled) {
         ((BaseListAdapter)parent.getAdapter()).setSelectedPosition(position, this.listView);
      }

   }

   public final void queueEmptyReset() {
      if(this.isResumedState()) {
         this.resetAndShowEmpty();
      } else {
         this.pendingOnResume = new Runnable() {
            @Override
            public void run() {
               BaseTradingFragment.this.resetAndShowEmpty();
            }
         };
      }

   }

   public final void updateCurrency(TradingSession session, AccountData data) {
      TradingSession active = this.getActiveAccount();
      if(active != null) {
         boolean same;
         if(active == session) {
            same = true;
         } else {
            same = false;
         }

         // Redraws only for events from the active session, compared by identity, whose currency
         // differs from the placeholder. Example: placeholder null and currency "USD" sets "USD"
         // and redraws; a second "USD" update then does nothing.
         if(same && (this.adapter.getPlaceholder() == null || !this.adapter.getPlaceholder().equals(data.getAccountCurrency()))) {
            this.adapter.setPlaceholder(data.getAccountCurrency());
            this.adapter.notifyDataSetChanged();
         }
      }

   }

   public final void setEmptyText(CharSequence text) {
      TextView view = this.emptyView;
      if(view != null) {
         view.setText(text);
      }

   }

   public final void queueSymbolUpdate(QuoteItem item) {
      if(this.isResumedState()) {
         this.cacheSymbol(item);
      } else {
         this.pendingAfterResume = new ArgumentRunnable(item) {
            @Override
            public void consume(Object value) {
               this.bindItem((QuoteItem)value);
            }

            public void bindItem(QuoteItem target) {
               BaseTradingFragment.this.cacheSymbol(target);
            }
         };
      }

   }

   public void cacheSymbol(QuoteItem item) {
      this.symbol = item.getDisplayCode();
   }

   public final TradingSession getActiveAccount() {
      DataSourceProvider provider = this.accountProvider;
      TradingSession session;
      if(provider == null) {
         session = null;
      } else {
         session = provider.getDataSource();
      }

      return session;
   }

   /**
    * Binds the account to the adapter, attaches the listener and lets the subclass load with the
    * callback, then swaps in the normal empty text, drops any saved no-account text so a later
    * onCreateView won't show it, and applies the bridge's account currency.
    */
   public void loadAccountInfo(TradingSession session, Runnable callback) {
      this.adapter.setAccount(session.getAccount());
      session.registerPositionListener(this.accountHolder, false);
      this.loadAccount(session, callback);
      TextView view = this.emptyView;
      if(view != null) {
         view.setText(this.getEmptyText());
      }

      this.emptyText = null;
      this.updateCurrency(session, session.getBridge().getAccountData());
   }

   /**
    * Unlike resetAndShowEmpty, leaves the empty text as it is.
    */
   public final void resetAccountState(VeldeFenTradingAccount account) {
      this.adapter.reset();
      this.adapter.setPlaceholder(null);
   }

   /** Set when the list is a page inside another screen's tabs. */
   public void setEmbedded(boolean embedded) {
      this.embedded = embedded;
   }

   public void setClickEnabled(boolean enabled) {
      this.clickEnabled = enabled;
   }

   /**
    * An unauthenticated session starts nothing and leaves any running task alone; otherwise the
    * previous task is cancelled so only the newest one is tracked.
    */
   public final void runTaskIfAuthenticated(TradingSession session, AbstractAsyncTask task) {
      if(session.getLoginState() == LoginState.AUTHENTICATED) {
         AbstractAsyncTask previous = this.asyncTask;
         if(previous != null) {
            previous.cancel();
         }

         this.asyncTask = task;
         task.start(this.getExecutor());
      }

   }

   public void onPrepareView() {
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // Throws ClassCastException before super.onCreate when the host activity lacks either
      // interface, checking DataSourceProvider first.
      FragmentActivity activity = this.getActivity();
      if(activity instanceof DataSourceProvider) {
         this.accountProvider = (DataSourceProvider)activity;
         if(activity instanceof TradeListener) {
            this.listener = (TradeListener)activity;
            super.onCreate(savedInstanceState);
         } else {
            throw new ClassCastException(activity + " must implement " + TradeListener.class.getName());
         }
      } else {
         throw new ClassCastException(activity + " must implement " + DataSourceProvider.class.getName());
      }
   }

   @Override
   public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // Back to null so the next onResume counts as a first resume and does a full load.
      this.resumed = null;
      this.beforeViewCreated();
      FragmentActivity activity = this.getActivity();
      ViewGroup root = (ViewGroup)inflater.inflate(LayoutIds.list_container, container, false);
      // Ids come from a shared counter so the header, list and empty view get distinct ids that
      // the BELOW rules can point at.
      Countable idCounter = this.application.getConfigManager().getCountable();
      View header = this.createHeaderView();
      if(header != null) {
         root.addView(header);
         // -1 is View.NO_ID; the header needs a real id because the list and empty view are placed
         // below it by id.
         if(header.getId() == -1) {
            header.setId(idCounter.count());
         }

         RelativeLayout.LayoutParams headerParams;
         if(header.getLayoutParams() != null) {
            headerParams = new RelativeLayout.LayoutParams(header.getLayoutParams());
         } else {
            headerParams = new RelativeLayout.LayoutParams(-2, -2);
         }

         // Rule 14 is CENTER_HORIZONTAL and -1 is TRUE, so the header is centered horizontally.
         headerParams.addRule(14, -1);
         header.setLayoutParams(headerParams);
      }

      this.listView = new ListView(activity);
      BaseItemAdapter newAdapter = this.createAdapter();
      this.adapter = newAdapter;
      this.listView.setAdapter(newAdapter);
      this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView parent, View view, int position, long id) {
            BaseTradingFragment.this.onListItemSelected(parent, view, position);
         }
      });
      ViewUtils.styleListView(this.listView);
      RelativeLayout.LayoutParams params;
      if(header != null) {
         // MATCH_PARENT both ways; rule 3 is BELOW, so with a header the list starts under it.
         params = new RelativeLayout.LayoutParams(-1, -1);
         params.addRule(3, header.getId());
      } else {
         params = new RelativeLayout.LayoutParams(-1, -1);
      }

      this.listView.setLayoutParams(params);
      this.listView.setId(idCounter.count());
      TextView textView = new TextView(activity);
      this.emptyView = textView;
      textView.setId(idCounter.count());
      ViewUtils.styleEmptyText(this.emptyView);
      textView = this.emptyView;
      // Text saved by resetAndShowEmpty before the view existed wins over the subclass's empty
      // text.
      String pendingText = this.emptyText;
      CharSequence text = pendingText;
      if(pendingText == null) {
         text = this.getEmptyText();
      }

      textView.setText(text);
      this.emptyView.setGravity(1);
      params = new RelativeLayout.LayoutParams(-1, -2);
      if(header != null) {
         params.addRule(3, header.getId());
      }

      this.emptyView.setLayoutParams(params);
      // The ListView shows this view in its place whenever the adapter is empty.
      this.listView.setEmptyView(this.emptyView);
      if(AbstractBaseApplication.isTablet) {
         this.emptyView.setTextSize(1, 32.0F);
      }

      root.addView(this.emptyView);
      root.addView(this.listView);
      root.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());
      return root;
   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      this.accountProvider = null;
      this.listener = null;
      this.accountHolder = null;
   }

   @Override
   public final void onPause() {
      // Deferred actions are discarded and the listener detached; queue calls made while paused
      // park their actions again for the next onResume.
      this.resumed = Boolean.FALSE;
      this.pendingOnResume = null;
      this.pendingAfterResume = null;
      this.releaseAccount();
      super.onPause();
   }

   @Override
   public void onResume() {
      int firstResume;
      // firstResume is 1 when this is the first resume since onCreateView built a new view.
      if(this.resumed == null) {
         firstResume = 1;
      } else {
         firstResume = 0;
      }

      super.onResume();
      this.resumed = Boolean.TRUE;
      Runnable pending = this.pendingOnResume;
      if(pending == null) {
         // With nothing queued, a first resume does a full load of the active session, while later
         // resumes, or a first one without a session, only re-attach the listener.
         if(firstResume != 0) {
            TradingSession session = this.getActiveAccount();
            if(session != null) {
               this.loadAccountInfo(session, (Runnable)null);
            } else {
               this.refreshAccount();
            }
         } else {
            this.refreshAccount();
         }
      } else {
         // A queued account action replaces both the default load and the re-attach, so after a
         // queued reset the listener is not attached here.
         pending.run();
         this.pendingOnResume = null;
      }

      pending = this.pendingAfterResume;
      if(pending != null) {
         pending.run();
         this.pendingAfterResume = null;
      }

   }
}
