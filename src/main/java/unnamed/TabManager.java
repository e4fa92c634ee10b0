/*
 * Keeps the app's ordered list of tab items and builds, restores, merges, reorders and stores it.
 * Tab lists are built from the session's workspace settings in buildDefaultTabs. restoreTabs
 * either adopts that default list or loads a stored list and merges it with fresh defaults through
 * reloadTabs, mergeTabs and pruneTabs. Every method reads or changes the one shared tabs list, and
 * the store paths write it to SharedPreferences as a Base64 string under "TAB_ITEMS_live_" or
 * "TAB_ITEMS_demo_", picked by whether the "environment" preference equals 1. Edits such as
 * removeTab and renameTab save through a task queued on an executor and then notify listeners.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.veldefen.browserTab.OuinexBrowserActivity;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.tabs.GeneralTabItem;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.WebPageActivity;
import com.veldefen.ui.alert.AlertManagerActivity;
import com.veldefen.ui.calendar.CalendarActivity;
import com.veldefen.ui.news.SimpleNewsListActivity;
import com.veldefen.ui.preferences.AppPreferences;
import com.veldefen.ui.quotelist.EditTabsActivity;
import com.veldefen.ui.quotelist.QuoteListActivity;
import com.veldefen.ui.views.editableTabs.EditableTabActivity;
import com.veldefen.ui.views.editableTabs.TabItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Holds the tab state for one session; subclasses can override the non-final hooks such as
 * isAccountsEnabled, isPositionsEnabled, applyTabOrder and applyTabChanges.
 */
public abstract class TabManager {
   /**
    * Source of the settings registry, user account, executor, workspace ids and trade service used
    * when building, saving and pruning tabs.
    */
   public final BaseAppController session;
   /**
    * Raw list of TabItem objects; getTabs hands out this same instance, and applyTabOrder and the
    * default path of restoreTabs replace it, so a reference a caller already holds stops tracking
    * changes after those calls.
    */
   public List tabs;

   public TabManager(BaseAppController session) {
      this.session = session;
      this.tabs = new ArrayList();
   }

   /** True while no tab is loaded yet, so the stored tabs still wait to be restored. */
   public boolean hasPendingTabs() {
      return this.tabs.isEmpty();
   }

   /**
    * Returning false keeps "Accounts" names out of buildDefaultTabs; this class always returns
    * true.
    */
   public boolean isAccountsEnabled() {
      return true;
   }

   /**
    * Same kind of hook for "Positions" names in buildDefaultTabs.
    */
   public boolean isPositionsEnabled() {
      return true;
   }

   /**
    * Removes every tab whose name or id is in names, going through the ListIterator so removal
    * during the walk does not throw ConcurrentModificationException; unlike removeTab it neither
    * saves nor notifies listeners.
    */
   public final void removeTabs(List names) {
      ListIterator iterator = this.tabs.listIterator();
      while(iterator.hasNext()) {
         TabItem item = (TabItem)iterator.next();
         if(names.contains(item.getName()) || names.contains(item.getId())) {
            iterator.remove();
         }
      }
   }

   /**
    * Builds a new list: tabs named in tabNames come first in that order and are made visible, then
    * those in hidTab are hidden; a locked tab keeps its visibility but still takes its place. Any
    * tab named in neither list is dropped. Example: tabs [A, B, C], tabNames [C, A], hidTab [B]
    * gives [C, A, B] with B hidden.
    */
   public void applyTabOrder(List tabNames, List hidTab, Context context) {
      List orderedTabs = new ArrayList();

      int i;
      for(i = 0; i < tabNames.size(); ++i) {
         String tabName = (String)tabNames.get(i);
         TabItem tabItem = this.findTab(tabName);
         if(tabItem != null) {
            if(!tabItem.isLocked()) {
               tabItem.setVisible(true);
            }

            orderedTabs.add(tabItem);
         } else {
            // A visible name with no current tab is created, but createTabByName knows only four
            // names, so other unknown names are skipped; unknown hidden names are never created.
            TabItem tabItem1 = this.createTabByName(tabName, context);
            if(tabItem1 != null) {
               orderedTabs.add(tabItem1);
            }
         }
      }

      for(i = 0; i < hidTab.size(); ++i) {
         TabItem tabItem2 = this.findTab((String)hidTab.get(i));
         if(tabItem2 != null) {
            if(!tabItem2.isLocked()) {
               tabItem2.setVisible(false);
            }

            orderedTabs.add(tabItem2);
         }
      }

      // Replaces the reference rather than editing the old list; nothing is saved or notified
      // here.
      this.tabs = orderedTabs;
   }

   public final void addTab(TabItem tabItem) {
      this.tabs.add(tabItem);
   }

   /**
    * position must lie in 0..size, otherwise List.add throws IndexOutOfBoundsException.
    */
   public final void insertTab(TabItem tabItem, int position) {
      this.tabs.add(position, tabItem);
   }

   public final TabItem createAlertManagerTab(Context app) {
      String title1 = "Alert Manager";
      // A resource id of 0 is taken to mean no string resource carries this name, so the title
      // falls back to the shared alert_manager_title string.
      int idByName = AppUtils.getStringResourceId(title1, app.getPackageName());
      String title2;
      if(idByName != 0) {
         title2 = app.getString(idByName);
      } else {
         title2 = AbstractBaseApplication.appResources.getString(StringRes.alert_manager_title);
      }

      // The id is "Alert Manager", the id findTab, pruneTabs and buildDefaultTabs use for this
      // tab.
      return new TabItem(title2, app.getResources().getString(StringRes.tab_group_default), "Alert Manager", EditableTabActivity.tabIconId("Alert Manager"), AlertManagerActivity.class, true);
   }

   public final TabItem createBrowserTab(String title, String url, Context context) {
      // The title is looked up as a resource name first; with no match the raw title is shown.
      int id = AppUtils.getStringResourceId(title, context.getPackageName());
      String str;
      if(id != 0) {
         str = context.getString(id);
      } else {
         str = title;
      }

      // With no URL the title doubles as the id, e.g. ("Help", null) gives a tab whose id is
      // "Help".
      if(url == null) {
         url = title;
      }

      // The URL, not the title, becomes the tab id, so findTab and removeTab must be given the
      // URL.
      return new TabItem(str, context.getResources().getString(StringRes.tab_group_default), url, EditableTabActivity.tabIconId("Browser"), OuinexBrowserActivity.class, true);
   }

   public final TabItem createCalendarTab(String title, Context context) {
      int id = AppUtils.getStringResourceId(title, context.getPackageName());
      String str;
      if(id != 0) {
         str = context.getString(id);
      } else {
         str = title;
      }

      // Only the display name is localized; the id stays the raw title, such as the label A passed
      // from createTabByName.
      return new TabItem(str, context.getResources().getString(StringRes.tab_group_default), title, EditableTabActivity.tabIconId("Calendar"), CalendarActivity.class, true);
   }

   public final TabItem createMarketsTab(Context context) {
      String names = "Markets";
      int idByNames = AppUtils.getStringResourceId(names, context.getPackageName());
      // Starts from markets_title and switches to a resource named "Markets" only when one exists.
      String markets = context.getString(StringRes.markets_title);
      if(idByNames != 0) {
         markets = context.getString(idByNames);
      }
      return new TabItem(markets, context.getResources().getString(StringRes.tab_group_default), "Markets", EditableTabActivity.tabIconId("Markets"), EditTabsActivity.class, true);
   }

   public final TabItem createNewsTab(Context context) {
      int id = AppUtils.getStringResourceId("News", context.getPackageName());
      String name;
      if(id != 0) {
         name = context.getString(id);
      } else {
         name = "News";
      }

      // Needs QuoteNavigator.mainActivity to be set, since the activity class comes from its
      // application.
      Class activityClass = ((BaseApplication)QuoteNavigator.mainActivity.getApplication()).getNewsActivityClass();
      return new TabItem(name, context.getResources().getString(StringRes.tab_group_default), "News", EditableTabActivity.tabIconId("News"), activityClass, true);
   }

   public final TabItem createSettingsTab(Context context) {
      return new TabItem(context.getString(StringRes.settings_title), context.getResources().getString(StringRes.tab_group_default), "Settings", EditableTabActivity.tabIconId("Settings"), AppPreferences.class, true);
   }

   /**
    * Only four names map to tabs and any other returns null; a null names throws
    * NullPointerException because a String switch dereferences it.
    */
   public final TabItem createTabByName(String names, Context context) {
      switch(names) {
      case "Tutorials":
         return new GeneralTabItem(3, "Tutorials", "Tutorials");
      case "Calendar":
         // The calendar tab is built from the registry's label A, not from the "Calendar" string.
         return this.createCalendarTab(this.session.getSettingsRegistry().getLabelA(), context);
      case "News":
         return this.createNewsTab(context);
      case "Alert Central":
         return this.createAlertManagerTab(context);
      default:
         return null;
      }

   }

   public final TabItem createWebTab(Context context, NamedItem item) {
      // The item name serves as display name, id and icon key.
      return new TabItem(item.getName(), context.getResources().getString(StringRes.tab_group_default), item.getName(), EditableTabActivity.tabIconId(item.getName()), WebPageActivity.class, true);
   }

   /**
    * Walks from the end so removing index i does not shift entries not yet checked; returns true
    * if at least one tab was dropped.
    */
   public final boolean removeInvalidTabs() {
      boolean removed = false;

      for(int i = this.tabs.size() - 1; i >= 0; --i) {
         TabItem item = (TabItem)this.tabs.get(i);
         if(item.isUnavailable(this.session)) {
            this.tabs.remove(i);
            removed = true;
         }
      }

      return removed;
   }

   /**
    * Type 2 tabs go in the custom group; updateCustomTabNames registers them as comparisons, and
    * the type loop in pruneTabs never removes them.
    */
   public final GeneralTabItem createCustomTab(ItemWrapper item, boolean newTab, Context context) {
      GeneralTabItem tab = new GeneralTabItem(2, item.getTitle(), item.getName(), context.getResources().getString(StringRes.tab_group_custom));
      tab.setCustom(item.isCustom());
      return tab;
   }

   /**
    * Matches name or id and removes only the first match, then queues a save and fires listener
    * event 8 before returning true; false means nothing matched and nothing was saved.
    */
   public final boolean removeTab(String title, Executor executor, Context context) {
      for(int i = 0; i < this.tabs.size(); ++i) {
         TabItem html = (TabItem)this.tabs.get(i);
         if(html.getName().equals(title) || html.getId().equals(title)) {
            this.tabs.remove(i);
            this.saveTabsAsync(executor, context, this.session.getSession());
            ListenerRegistry2.getInstance().notifyListeners(8);
            return true;
         }
      }

      return false;
   }

   /**
    * Matches the id only and changes the display name, so the tab keeps its old id for findTab and
    * later lookups.
    */
   public final boolean renameTab(String oldTitle, String newTitle, Executor executor, Context context) {
      TabItem tab;
      for(int i = 0; i < this.tabs.size(); ++i) {
         tab = (TabItem)this.tabs.get(i);
         if(tab.getId().equals(oldTitle)) {
            tab.setName(newTitle);
            this.saveTabsAsync(executor, context, this.session.getSession());
            ListenerRegistry2.getInstance().notifyListeners(8);
            return true;
         }
      }

      return false;
   }

   /**
    * The environment is read now, while the task runs later on the executor. The task holds a
    * copy of the list, so it saves the list as it is when the task is queued.
    */
   public final void saveTabsAsync(Executor executor, Context context, UserAccount user) {
      // environment 1 is the live environment, anything else is demo
      boolean isLiveAccount = (new ConfigFileStore(context)).getPreferences().getInt("environment", -1) == 1;
      executor.execute(new SaveTabsTask(context, user, new ArrayList(this.tabs), isLiveAccount));
   }

   /**
    * Serializes and commits on the calling thread, with the same key scheme as SaveTabsTask and
    * restoreTabs: environment 1 gives "TAB_ITEMS_live_", and any other value, including a missing
    * setting read as -1, gives "TAB_ITEMS_demo_".
    */
   public final void saveTabs(ResponseBody responseBody, Context context) {
      String tabString = StringUtils2.serializeToBase64(this.tabs);
      SharedPreferences sharedPref = PreferenceStore.getPreferences(context, this.session.getSession());
      SharedPreferences.Editor editor = sharedPref.edit();
      String lastTabName = "TAB_ITEMS";
      boolean isLiveAccount = (new ConfigFileStore(context)).getPreferences().getInt("environment", -1) == 1;
      if(isLiveAccount) {
         lastTabName = lastTabName + "_live_";
      } else {
         lastTabName = lastTabName + "_demo_";
      }

      editor.putString(lastTabName, tabString);
      // commit writes synchronously, so the store is done when this returns.
      editor.commit();
   }

   /**
    * Exact, case-sensitive id match returning the first hit or null; hasTabNamed instead compares
    * names ignoring case.
    */
   public final TabItem findTab(String name) {
      for(int i = 0; i < this.tabs.size(); ++i) {
         TabItem tabItem = (TabItem)this.tabs.get(i);
         if(tabItem.getId().equals(name)) {
            return tabItem;
         }
      }

      return null;
   }

   /**
    * Enabled ids are made visible and kept; disabled ids are removed. Only ids already in tabs are
    * affected, because findTab searches the current list.
    */
   public void applyTabChanges(List enabledTabIds, List disabledTabIds) {
      Iterator iterator = enabledTabIds.iterator();

      TabItem item;
      while(iterator.hasNext()) {
         String name = (String)iterator.next();
         item = this.findTab(name);
         if(item != null) {
            item.setVisible(true);
            if(!this.tabs.contains(item)) {
               this.tabs.add(item);
            }
         }
      }

      iterator = disabledTabIds.iterator();

      while(iterator.hasNext()) {
         String name = (String)iterator.next();
         item = this.findTab(name);
         if(item != null) {
            item.setVisible(true);
            if(this.tabs.contains(item)) {
               this.tabs.remove(item);
            }
         }
      }

      // Moves the fixed tabs to the end one after another, so those present end up last in the
      // order Markets, Tutorials, Settings, Sign In, Sign Out; e.g. [Settings, A, Markets] becomes
      // [A, Markets, Settings].
      this.moveTabToEnd("Markets");
      this.moveTabToEnd("Tutorials");
      this.moveTabToEnd("Settings");
      this.moveTabToEnd("Sign In");
      this.moveTabToEnd("Sign Out");
   }

   public void reloadTabs(Context context) {
      boolean isLiveAccount = (new ConfigFileStore(context)).getPreferences().getInt("environment", -1) == 1;
      // The fresh default list is built first so mergeTabs can both add new defaults and prune
      // tabs no longer offered.
      List tabList = this.buildDefaultTabs(context);
      // Re-registers missing comparisons for the current type 2 tabs and moves them into the
      // custom group before the merge.
      this.updateCustomTabNames(context);
      this.mergeTabs(tabList, isLiveAccount);
      // Guests never persist here; a non-guest with a non-blank current title stores it as
      // last_tab_id and then queues a save of the merged list.
      if(!this.session.getSession().isGuest() && !StringUtils2.isBlank(QuoteNavigator.getTitle())) {
         SharedPreferences sharedPref = PreferenceStore.getPreferences(context, this.session.getSession());
         SharedPreferences.Editor editor = sharedPref.edit();
         editor.putString("last_tab_id", QuoteNavigator.getTitle());
         editor.commit();
         this.saveTabsAsync(this.session.getExecutor(), context, this.session.getSession());
      }

   }

   public List getTabs() {
      return this.tabs;
   }

   /**
    * Compares display names ignoring case, e.g. "news" matches a tab named "News".
    */
   public final boolean hasTabNamed(String name) {
      for(int i = 0; i < this.tabs.size(); ++i) {
         TabItem tabItem = (TabItem)this.tabs.get(i);
         if(tabItem.getName().equalsIgnoreCase(name)) {
            return true;
         }
      }

      return false;
   }

   /**
    * Reads from the given pref, not from PreferenceStore, under the environment key; restored tabs
    * are appended to whatever tabs already holds.
    */
   public final void restoreTabs(SharedPreferences pref, AppContext appContext, Context context) {
      boolean isLiveAccount = (new ConfigFileStore(context)).getPreferences().getInt("environment", -1) == 1;
      String lastTabName = "TAB_ITEMS";
      if(isLiveAccount) {
         lastTabName = lastTabName + "_live_";
      } else {
         lastTabName = lastTabName + "_demo_";
      }

      String tabString = pref.getString(lastTabName, (String)null);
      boolean isDefault = false;
      if(tabString != null) {
         // A null decode result leaves tabs unchanged, so the default path below runs if tabs was
         // empty.
         List restoredTabs = (List)StringUtils2.deserializeFromBase64(tabString);
         if(restoredTabs != null) {
            for(int i = 0; i < restoredTabs.size(); ++i) {
               TabItem item = (TabItem)restoredTabs.get(i);
               this.tabs.add(item);
            }
         }
      }

      // With nothing restored the default list becomes tabs and isDefault is set; otherwise
      // reloadTabs merges the restored list with fresh defaults and may save it.
      if(this.tabs == null || this.tabs.size() == 0) {
         this.tabs = this.buildDefaultTabs(context);
         this.updateCustomTabNames(context);
         isDefault = true;
      } else {
         this.reloadTabs(context);
      }

      // Runs on both paths, so defaults and restored tabs alike lose tabs unavailable for this
      // session.
      this.removeInvalidTabs();
      // Only a freshly built default list is saved here, and never for a guest; on the restored
      // path reloadTabs already saved when allowed.
      if(isDefault && !this.session.getSession().isGuest()) {
         this.saveTabsAsync(appContext.getExecutor(), context, this.session.getSession());
      }

   }

   /**
    * Saves a tab list off the caller's thread; all inputs are fixed when the task is built, so
    * later changes to the manager do not affect what is written.
    */
   public static class SaveTabsTask extends BaseTask2 {
      public final Context context;
      public final UserAccount user;
      public final List tabList;
      public final boolean liveEnvironment;

      public SaveTabsTask(Context context, UserAccount user, List tabList, boolean liveEnvironment) {
         this.context = context;
         this.user = user;
         this.tabList = tabList;
         this.liveEnvironment = liveEnvironment;
      }

      @Override
      public void doWork() {
         try {
            String serialized = StringUtils2.serializeToBase64(this.tabList);
            SharedPreferences sharedPref = PreferenceStore.getPreferences(this.context, this.user);
            SharedPreferences.Editor editor = sharedPref.edit();
            String lastTabName = "TAB_ITEMS";
            if(this.liveEnvironment) {
               lastTabName = lastTabName + "_live_";
            } else {
               lastTabName = lastTabName + "_demo_";
            }

            editor.putString(lastTabName, serialized);
            editor.commit();
         } catch (Exception e) {
            // Any failure is logged and swallowed; commit is the last step, so a failed save keeps
            // whatever the key held before.
            Log3.error("AndroidMobile", "Exception while saving the tabs in the preferences.", e);
         }

      }
   }

   /**
    * Link configs become plain link tabs titled by the custom title when set, otherwise by the
    * name.
    */
   public TabItem createTabFromWorkspace(ItemWrapper configItem, boolean hidden, Context context) {
      TabItem tabItem;
      if(configItem.isLink()) {
         String name = configItem.getCustomTitle() != null?configItem.getCustomTitle():configItem.getName();
         tabItem = new TabItem(name, configItem.getName(), configItem.isLink());
      } else {
         // Icon choice falls through three steps: the config's own tab icon, then a flag for the
         // country code of the study named by the group, then the default tab icon; 0 at a step
         // means none was found.
         int smallIcon = EditableTabActivity.tabIconFor(configItem);
         if(smallIcon == 0 && configItem.getGroupName() != null) {
            ItemWrapper className = this.session.getSettingsRegistry().getStudyByName(configItem.getGroupName());
            if(className != null && className.getCountryCode() != null) {
               // Locale.US keeps lowercasing independent of the device locale, e.g. "TR" always
               // gives "ic_flag_tr".
               smallIcon = EditableTabActivity.flagDrawableId("ic_flag_" + className.getCountryCode().toLowerCase(Locale.US));
            }
         }

         if(smallIcon == 0) {
            smallIcon = EditableTabActivity.lightDrawableId("ic_tab_default_wk");
         }

         String name = EditableTabActivity.tabTitle(configItem, context.getPackageName());
         Class tabItem1 = null;
         // "Trade" gets no activity class; news configs open the news list and all others the
         // quote list.
         if(!configItem.getName().equals("Trade")) {
            if(configItem.isNews()) {
               tabItem1 = SimpleNewsListActivity.class;
            } else {
               tabItem1 = QuoteListActivity.class;
            }
         }

         // A null group name falls back to the default tab group.
         tabItem = new TabItem(name, configItem.getGroupName() == null?context.getResources().getString(StringRes.tab_group_default):configItem.getGroupName(), configItem.getName(), smallIcon, tabItem1, hidden);
         tabItem.setCustom(configItem.isCustom());
      }

      return tabItem;
   }

   /**
    * Assembles the full default list in a fixed order: portfolio tabs, then tabs for each
    * configured name, then browser links, then a hidden Account tab if none was listed, then any
    * remaining studies and comparisons.
    */
   public final List buildDefaultTabs(Context context) {
      WorkspaceController controller = this.session.getSettingsRegistry();
      UserAccount account = this.session.getSession();
      // Guests look up the configured names with a null user id.
      String[] tabList = controller.lookupValues(account.isGuest()? null:account.getUserId());
      Set validNames = new HashSet();
      String alphaLabel = controller.getLabelA();
      NamedItemList htmlCharts = controller.getModel().getWebPages();
      // The capacity is only a size hint.
      List tabs = new ArrayList(controller.getStudyList().size());
      Iterator portfolioIterator = null;
      GeneralTabItem configItem;
      // Portfolio tabs (type 11) appear only when the session's workspaces include the portfolio
      // module, and each keeps its portfolio's own visibility.
      if(this.session.getWorkspaces().contains("com.veldefen.portfolio")) {
         portfolioIterator = this.session.getTradeService().getPortfolios().iterator();

         while(portfolioIterator.hasNext()) {
            Portfolio portfolio = (Portfolio)portfolioIterator.next();
            configItem = new GeneralTabItem(11, portfolio.getName(), portfolio.getId(), "Portfolios");
            configItem.setVisible(portfolio.isVisible());
            tabs.add(configItem);
         }
      }

      boolean liveEnvironment = (new ConfigFileStore(context)).getPreferences().getInt("environment", -1) == 1;
      boolean alreadyHasAccount = false;

      for(int tabIndex = 0; tabIndex < tabList.length; ++tabIndex) {
         String isLiveAccount = tabList[tabIndex];
         GeneralTabItem accountTab;
         // "Portfolio" matches ignoring case and is added only when tabs holds no equal item yet.
         if(isLiveAccount.equalsIgnoreCase("Portfolio")) {
            configItem = new GeneralTabItem(11, "Portfolio", "Portfolio", "Portfolios");
            if(!tabs.contains(configItem)) {
               configItem.setVisible(true);
               tabs.add(configItem);
            }
         } else {
            // A study is tried first; a comparison is looked up only when no study has that name.
            Workspace item = controller.findStudyByName(isLiveAccount);
            Workspace newsItem;
            if(item == null) {
               newsItem = controller.findComparisonByName(isLiveAccount);
            } else {
               newsItem = null;
            }

            if(item != null) {
               if(isLiveAccount.equals("Trade")) {
                  tabs.add(new GeneralTabItem(1, "Trade", "Trade"));
               } else {
                  ItemWrapper item1 = item.getConfig();
                  // Only study names are recorded in validNames, so the final loop skips them;
                  // comparisons rely on tabs.contains there instead.
                  validNames.add(item1.getName());
                  // "My List" and custom studies are moved into the custom group before the tab is
                  // built, which also changes the config object itself.
                  if(item1.getName().equals("My List") || item1.isCustom()) {
                     item1.setGroupName(context.getResources().getString(StringRes.tab_group_custom));
                  }

                  tabs.add(this.createTabFromWorkspace(item1, true, context));
               }
            } else if(newsItem != null) {
               accountTab = new GeneralTabItem(2, newsItem.getName(), newsItem.getId(), context.getResources().getString(StringRes.tab_group_custom));
               accountTab.setCustom(newsItem.getConfig().isCustom());
               tabs.add(accountTab);
            } else if(isLiveAccount.equals("Alert Manager")) {
               tabs.add(this.createAlertManagerTab(context));
            } else if(isLiveAccount.equals("Markets")) {
               tabs.add(this.createMarketsTab(context));
            } else if(isLiveAccount.equals("Crypto")) {
               tabs.add(new GeneralTabItem(14, "Crypto", "Crypto"));
            } else if(isLiveAccount.equals("Dashboard")) {
               tabs.add(new GeneralTabItem(13, "Dashboard", "Dashboard"));
            } else if(isLiveAccount.equals("News") && controller.getSeriesList().size() > 0) {
               tabs.add(this.createNewsTab(context));
            } else if(htmlCharts != null && htmlCharts.containsName(isLiveAccount)) {
               tabs.add(this.createWebTab(context, htmlCharts.findByName(isLiveAccount)));
            } else if(isLiveAccount.equals(alphaLabel) && controller.getLabelB() != null) {
               tabs.add(this.createCalendarTab(alphaLabel, context));
            } else if(isLiveAccount.equals("News")) {
               tabs.add(new GeneralTabItem(12, "News", "News", context.getResources().getString(StringRes.tab_group_default)));
            } else if(isLiveAccount.equals("Research")) {
               tabs.add(new GeneralTabItem(15, "Research", "Research", context.getResources().getString(StringRes.tab_group_default)));
            } else if(isLiveAccount.equals("Referral")) {
               tabs.add(new GeneralTabItem(16, "Referral", "Referral", context.getResources().getString(StringRes.tab_group_default)));
            } else if(isLiveAccount.equals("Wallet")) {
               tabs.add(new GeneralTabItem(17, "Wallet", "Wallet", context.getResources().getString(StringRes.tab_group_default)));
            } else if(isLiveAccount.equals("Margin")) {
               tabs.add(new GeneralTabItem(21, "Margin", "Margin", context.getResources().getString(StringRes.tab_group_default)));
            } else if(isLiveAccount.equals("Trade")) {
               tabs.add(new GeneralTabItem(1, "Trade", "Trade", context.getResources().getString(StringRes.tab_group_trading)));
            } else if(isLiveAccount.equals("Positions") && this.isPositionsEnabled()) {
               tabs.add(new GeneralTabItem(4, context.getResources().getString(StringRes.positions_title), "Positions", context.getResources().getString(StringRes.tab_group_trading)));
            } else if(isLiveAccount.equals("Accounts") && this.isAccountsEnabled()) {
               tabs.add(new GeneralTabItem(6, "Accounts", "Accounts", context.getResources().getString(StringRes.tab_group_trading)));
            } else if(isLiveAccount.equals("Account")) {
               tabs.add(new GeneralTabItem(5, "Account", "Account", context.getResources().getString(StringRes.tab_group_trading)));
               alreadyHasAccount = true;
            } else if(isLiveAccount.equals("Settings")) {
               tabs.add(this.createSettingsTab(context));
            } else if(isLiveAccount.equals("Brokers")) {
               tabs.add(new GeneralTabItem(7, "Brokers", "Brokers", context.getResources().getString(StringRes.tab_group_trading)));
            } else if(isLiveAccount.equals("Tutorials")) {
               tabs.add(new GeneralTabItem(3, "Tutorials", "Tutorials"));
            } else if(isLiveAccount.equals("Sign In")) {
               tabs.add(new GeneralTabItem(8, "Sign In", "Sign In"));
            } else if(isLiveAccount.equals("Sign Out")) {
               tabs.add(new GeneralTabItem(9, "Sign Out", "Sign Out"));
            } else if(isLiveAccount.equals("Signals")) {
               accountTab = new GeneralTabItem(10, isLiveAccount, "Signals", context.getResources().getString(StringRes.tab_group_default));
               accountTab.setIconId(IconIds.ic_tab_signals);
               tabs.add(accountTab);
            } else if(isLiveAccount.equals("Token")) {
               // Token, Earn and CryptoExchange tabs are built in any environment but added only
               // in the live one.
               accountTab = new GeneralTabItem(18, "$Token", "Token", context.getResources().getString(StringRes.tab_group_default));
               if(liveEnvironment) {
                  tabs.add(accountTab);
               }
            } else if(isLiveAccount.equals("Earn")) {
               accountTab = new GeneralTabItem(19, "Earn", "Earn", context.getResources().getString(StringRes.tab_group_default));
               if(liveEnvironment) {
                  tabs.add(accountTab);
               }
            } else if(isLiveAccount.equals("CryptoExchange")) {
               accountTab = new GeneralTabItem(20, "Buy/Sell Crypto", "CryptoExchange", context.getResources().getString(StringRes.tab_group_default));
               if(liveEnvironment) {
                  tabs.add(accountTab);
               }
            }
         }
      }

      // Browser link tabs are added only in the live environment.
      Iterator linkIterator = controller.getModel().getBrowserConfig().getLinks().values().iterator();

      while(linkIterator.hasNext()) {
         BrowserLink link = (BrowserLink)linkIterator.next();
         if(liveEnvironment) {
            tabs.add(this.createBrowserTab(link.getName(), link.getUrl(), context));
         }
      }

      // The result always has an Account tab: if no "Account" name was listed, a hidden one is
      // appended.
      if(!alreadyHasAccount) {
         TabItem hiddenAccountTab = new GeneralTabItem(5, "Account", "Account", context.getResources().getString(StringRes.tab_group_trading));
         hiddenAccountTab.setVisible(false);
         tabs.add(hiddenAccountTab);
      }

      ArrayList workspaces = new ArrayList();
      List studies = controller.getStudies();
      List comparisons = controller.getComparisons();
      workspaces.addAll(studies);
      workspaces.addAll(comparisons);
      Iterator workspaceIterator = workspaces.iterator();

      // add the remaining workspaces that were not listed explicitly
      while(true) {
         TabItem workspaceTab;
         do {
            do {
               if(!workspaceIterator.hasNext()) {
                  return tabs;
               }

               Workspace workspace = (Workspace)workspaceIterator.next();
               ItemWrapper workspaceConfig = workspace.getConfig();
               // Skips studies already listed by name, type 5 configs, "Trade" and hidden
               // workspaces; a skipped entry yields null and the loop moves on.
               if(!validNames.contains(workspaceConfig.getName()) && workspaceConfig.getType() != 5 && !workspaceConfig.getName().equals("Trade") && !workspace.isHidden()) {
                  // QuoteList workspaces become type 2 custom tabs; the rest go through
                  // createTabFromWorkspace with false as the last argument.
                  if(workspace instanceof QuoteList) {
                     workspaceTab = this.createCustomTab(workspaceConfig, false, context);
                  } else {
                     if(workspaceConfig.isCustom()) {
                        workspaceConfig.setGroupName(context.getResources().getString(StringRes.tab_group_custom));
                     }

                     workspaceTab = this.createTabFromWorkspace(workspaceConfig, false, context);
                  }

                  workspaceTab.setCustom(workspaceConfig.isCustom());
               } else {
                  workspaceTab = null;
               }
            } while(workspaceTab == null);
         } while(tabs.contains(workspaceTab));

         // Reached only for a candidate equal to no tab already listed; the method returns from
         // inside the loop once the iterator runs out.
         tabs.add(workspaceTab);
      }
   }

   /**
    * Trims tabs missing from completeTabs. The main activity supplies the extra permission ids and
    * the preferences holding the stored list; a named tab outside completeTabs survives only when
    * its id is among those extra permissions and the stored list contains it.
    */
   public final void pruneTabs(List completeTabs, boolean isLiveAccount) {
      Activity ctx = QuoteNavigator.mainActivity;
      BaseApplication baseApp = (BaseApplication)ctx.getApplication();
      String[] extraPermissions = baseApp.getExtraPermissions();
      // Needs QuoteNavigator.mainActivity to be set.
      SharedPreferences preferences = PreferenceStore.getPreferences(ctx, this.session.getSession());
      String lastTabName = "TAB_ITEMS";
      List persistedTabs;
      if(isLiveAccount) {
         lastTabName = lastTabName + "_live_";
      } else {
         lastTabName = lastTabName + "_demo_";
      }

      String tabString = preferences.getString(lastTabName, (String)null);
      if(tabString != null) {
         persistedTabs = (List)StringUtils2.deserializeFromBase64(tabString);
      } else {
         persistedTabs = null;
      }

      // each pass removes general tabs of one type (0..11) that are no longer offered
      for(int i = 0; i < 12; ++i) {
         // Walks backwards so removals do not skip entries.
         for(int j = this.tabs.size() - 1; j >= 0; --j) {
            TabItem existingTab = (TabItem)this.tabs.get(j);
            boolean parallel = Arrays.asList(extraPermissions).contains(existingTab.getId());
            boolean migratedTabFound = persistedTabs != null && persistedTabs.contains(existingTab);
            boolean shouldKeep = parallel && migratedTabFound;
            // The six named ids are checked on every pass; after the first pass any that should go
            // are already gone.
            if("News".equals(existingTab.getId()) && !completeTabs.contains(existingTab) && !shouldKeep) {
               this.tabs.remove(j);
            } else if("Calendar".equals(existingTab.getId()) && !completeTabs.contains(existingTab) && !shouldKeep) {
               this.tabs.remove(j);
            } else if("Alert Manager".equals(existingTab.getId()) && !completeTabs.contains(existingTab) && !shouldKeep) {
               this.tabs.remove(j);
            } else if("Markets".equals(existingTab.getId()) && !completeTabs.contains(existingTab) && !shouldKeep) {
               this.tabs.remove(j);
            } else if("Tutorials".equals(existingTab.getId()) && !completeTabs.contains(existingTab) && !shouldKeep) {
               this.tabs.remove(j);
            } else if("Settings".equals(existingTab.getId()) && !completeTabs.contains(existingTab) && !shouldKeep) {
               this.tabs.remove(j);
            } else if(existingTab instanceof GeneralTabItem) {
               GeneralTabItem generalTab = (GeneralTabItem)existingTab;
               if(generalTab.getType() != 2 && generalTab.getType() != 11 && generalTab.getType() == i && !completeTabs.contains(existingTab)) {
                  this.tabs.remove(j);
               }
            }
         }
      }

   }

   /**
    * Merges in three steps: place each default, prune, then drop unavailable tabs the user did not
    * add.
    */
   public final void mergeTabs(List completeTabs, boolean isLiveAccount) {
      for(int i = 0; i < completeTabs.size(); ++i) {
         TabItem newTab = (TabItem)completeTabs.get(i);
         // indexOf depends on TabItem equality, so an equal restored tab is matched rather than
         // added twice.
         int idx = this.tabs.indexOf(newTab);
         if(idx < 0) {
            // A new default is inserted at its own index, or appended when the list is shorter;
            // e.g. tabs [X, A] and defaults [A, B]: A is replaced at index 1, then B goes in at
            // index 1, giving [X, B, A].
            if(i >= this.tabs.size()) {
               this.tabs.add(newTab);
            } else {
               this.tabs.add(i, newTab);
            }
         } else {
            TabItem existingTab = (TabItem)this.tabs.get(idx);
            // The fresh default replaces the stored tab but inherits its visibility, so a tab the
            // user hid stays hidden after a reload.
            newTab.setVisible(existingTab.isVisible());
            this.tabs.set(idx, newTab);
         }
      }

      this.pruneTabs(completeTabs, isLiveAccount);

      // User-added tabs are kept even when unavailable; others go only if unavailable and absent
      // from the default list.
      for(int i = this.tabs.size() - 1; i >= 0; --i) {
         TabItem existingTab = (TabItem)this.tabs.get(i);
         if(!existingTab.isUserAdded() && existingTab.isUnavailable(this.session) && completeTabs.indexOf(existingTab) < 0) {
            this.tabs.remove(i);
         }
      }

      // Logs the final list at debug level under the "Tabs" tag.
      Log.d("Tabs", this.tabs.toString());
   }

   /**
    * The loop does not stop at a match, so with duplicate ids the last one is moved; an absent id
    * leaves the list unchanged.
    */
   public final void moveTabToEnd(String tabId) {
      TabItem tab = null;
      int index = -1;

      for(int i = 0; i < this.tabs.size(); ++i) {
         TabItem currentTab = (TabItem)this.tabs.get(i);
         if(currentTab.getId().equals(tabId)) {
            index = i;
            tab = currentTab;
         }
      }

      if(index != -1) {
         this.tabs.remove(index);
         this.tabs.add(tab);
      }

   }

   /**
    * For each type 2 tab, a comparison keyed by the tab id and named after the tab is registered
    * when the registry has none, and the tab is moved into the custom group.
    */
   public final void updateCustomTabNames(Context context) {
      WorkspaceController settingsRegistry = this.session.getSettingsRegistry();
      List existingTabs = this.getTabs();

      for(int i = 0; i < existingTabs.size(); ++i) {
         TabItem tabItem = (TabItem)existingTabs.get(i);
         if(tabItem instanceof GeneralTabItem) {
            GeneralTabItem generalItem = (GeneralTabItem)tabItem;
            if(generalItem.getType() == 2) {
               String oldName = generalItem.getId();
               if(settingsRegistry.findComparisonByName(oldName) == null) {
                  settingsRegistry.addNewComparison(oldName, generalItem.getName());
               }

               String toastText = context.getResources().getString(StringRes.tab_group_custom);
               generalItem.setGroup(toastText);
            }
         }
      }

   }

   /**
    * Restarts the scan after each clash, comparing ids ignoring case; the suffix is always added
    * to baseId. Example: ids ["Watch", "watch_1"] and baseId "Watch" give "Watch_1" after the
    * first clash, then "Watch_2", which is returned.
    */
   public final String uniqueTabId(String baseId) {
      boolean foundDup = false;
      int dupIdx = 0;
      String currentId = baseId;

      do {
         foundDup = false;

         for(int i = 0; i < this.tabs.size() && !foundDup; ++i) {
            TabItem tabItem = (TabItem)this.tabs.get(i);
            if(tabItem.getId().equalsIgnoreCase(currentId)) {
               foundDup = true;
               ++dupIdx;
               currentId = baseId + "_" + String.valueOf(dupIdx);
            }
         }
      } while(foundDup);

      return currentId;
   }

   /** Stores the tab list for the user now (saveTabs), as a session start moves stored tabs in. */
   public final void saveTabs(String accountKey, Context context, UserAccount user) {
      // Delegates to the synchronous save, which picks the preferences from the session's own
      // account and the key from the current environment.
      this.saveTabs((ResponseBody) null, context);
   }
}
