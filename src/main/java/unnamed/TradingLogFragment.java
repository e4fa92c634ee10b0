/*
 * Shows a trading account's log events in a list, newest first, and lets the user email them as
 * HTML attachments. Listeners are registered with the trading service in onResume and handed back
 * in onPause. Log events and successful logins arrive through them and are posted to the main
 * handler, which edits the shared event list and refreshes the adapter. setAccount swaps accounts
 * at once while the fragment is added; otherwise it records the new account and leaves clearing
 * the old events to the next onResume. The share action builds the subject, the HTML files and a
 * plain-text body from the current list.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.data.feed.listeners.trading.log.LogEvent;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.ui.AbstractBaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class TradingLogFragment
  extends BaseFragment2
  implements ActionBarMenu.ActionProvider
{
  public LoginListener2 loginListener;
  public LogEventListener logListener;
  /**
   * Set when the account changes while the fragment is not added. onResume then clears the
   * previous account's events once.
   */
  public boolean pendingRefresh;
  public ListView listView;
  /**
   * Holds the newest event first. The adapter receives this same list through setItemsRaw, and the
   * posted runnables change it on the main thread.
   */
  public LinkedList logEvents = new LinkedList();
  public VeldeFenTradingAccount account;

  public TradingLogFragment(VeldeFenTradingAccount a)
  {
    this.account = a;
  }

  /**
   * Either listener may be called off the main thread, so each hands its work to the main handler
   * before the list and adapter change.
   */
  private void createListeners()
  {
    logListener = new LogEventListener() {

      @Override
      public void onLogEvent(LogEvent event)
      {
        TradingLogFragment.this.onLogEvent(event);
      }
    };

    loginListener = new LoginListener2() {

      @Override
      public void onLogin(final LoginEvent event)
      {
        AbstractBaseApplication.mainHandler.post(new Runnable() {
          @Override
          public void run()
          {
            // Only an authenticated login reloads the list, replacing it with the trades getTrades
            // returns for the current account.
            if (event.getLoginState() == LoginState.AUTHENTICATED) {
              List orders = TradingLogFragment.this.getAppComponent()
                .getTradingService()
                .getTrades(
                  TradingLogFragment.getAccount(TradingLogFragment.this));
              TradingLogFragment.this.updateLogs(orders);
            }
          }
        });
      }
    };
  }

  private void unregisterListeners() {
    // A null log listener means none were ever created, so there is nothing to hand back.
    if (logListener != null) {
      TradingAccountService tas = getAppComponent()
        .getTradingService();
      tas.resetAccount(account, logListener);
      tas.setPositionUpdate(account, loginListener);
    }
  }

  private void clearLogs() {
    if (listView != null) {
      // The adapter is the LogEventAdapter installed by setupListView. Without a list view there
      // is nothing to clear.
      LogEventAdapter adapter = (LogEventAdapter)listView.getAdapter();
      if (logEvents != null) {
        logEvents.clear();
        adapter.notifyDataSetChanged();
      }
    }
  }

  private void registerListeners() {
    // Creates the listeners if none exist yet, so both passed below are non-null.
    if (logListener == null) {
      createListeners();
    }

    TradingAccountService tas = getAppComponent()
      .getTradingService();
    tas.updateAccount(account, loginListener);
    // getOrdersByFilter, given the log listener, returns the events to show first, and these
    // replace whatever the list holds.
    List orders = tas.getOrdersByFilter(account, logListener);
    updateLogs(orders);
  }

  public void setupListView(View rootView)
  {
    listView = rootView
      .findViewById(ViewIds.listView);
    TextView emptyText = rootView
      .findViewById(ViewIds.emptyView);
    ViewUtils.styleTextView(emptyText);

    listView.setEmptyView(emptyText);

    // An adapter is made only for a list view that has none yet, so one already set is kept along
    // with its events.
    if (listView.getAdapter() == null) {
      ChartStyle style = getApplication3().getChartStyle();
      LogEventAdapter adapter = new LogEventAdapter(
        getActivity(), style);
      listView.setAdapter(adapter);
    }
  }

  public void onLogEvent(final LogEvent event) {
    if (listView == null) {
      return;
    }
    // The list view is checked again inside the runnable because onDestroyView may clear it
    // between posting and running.
    AbstractBaseApplication.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (TradingLogFragment.getListView(TradingLogFragment.this) == null) {
          return;
        }
        LogEventAdapter adapter = (LogEventAdapter)TradingLogFragment.getListView(TradingLogFragment.this)
          .getAdapter();
        // Adding at the head keeps the newest event on top.
        getLogEvents(TradingLogFragment.this).addFirst(event);
        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public List createActions()
  {
    List menuItems = new ArrayList();
    MenuItem shareOrders = new MenuItem(
      AbstractBaseApplication.appResources.getString(StringRes.shareLogTitle), new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // An empty list only shows a long toast (duration 1 is Toast.LENGTH_LONG) and shares
        // nothing.
        if (TradingLogFragment.getListView(TradingLogFragment.this)
          .getAdapter().getCount() == 0)
        {
          Toast.makeText(TradingLogFragment.this
            .getActivity(), 
            AbstractBaseApplication.appResources.getString(
            StringRes.noLogsToShare), 1).show();
          return;
        }

        // Subject arguments in order: the user's full name, the upper-cased provider name plus the
        // provider's own name, the trading username, the app version and the current time in
        // milliseconds.
        String emailSubject = AbstractBaseApplication.appResources.getString(StringRes.logEmailSubject, new Object[] { 
          TradingLogFragment.this.getApplication3().getUserProfile()
          .getFullName(), 
          TradingLogFragment.getAccount(TradingLogFragment.this).getProviderName()
          .toUpperCase() + " " + TradingLogFragment.getAccount(TradingLogFragment.this)
          .getProvider().getName(), 
          TradingLogFragment.getAccount(TradingLogFragment.this).getTradingUsername(), 
          AbstractBaseApplication.appVersionName, String.valueOf(System.currentTimeMillis()) });

        // This first HTML copy uses a formatter built with null resources. Only the optional
        // second copy gets English resources.
        String emailBodyFromResources = getHtmlLog(TradingLogFragment.this, null);

        String englishVersion = null;

        // a second, English copy is attached when the app runs in another language
        if (!(QuoteNavigator.locale.getLanguage().equals("en"))) {
          Resources resources = TradingLogFragment.this
            .getActivity().getResources();
          AssetManager assetManager = resources.getAssets();
          DisplayMetrics displayMetrics = resources.getDisplayMetrics();
          Configuration configuration = new Configuration(resources
            .getConfiguration());
          configuration.locale = Locale.ENGLISH;
          Resources englishResources = TradingLogFragment.this.getActivity()
            .createConfigurationContext(configuration).getResources();

          englishVersion = getHtmlLog(TradingLogFragment.this, 
            englishResources);
        }

        String plainText = getPlainTextLog(TradingLogFragment.this);

        shareLogs(emailSubject, emailBodyFromResources, englishVersion, 
          plainText);
      }
    });
    shareOrders.setIcon(DrawableFactory.getTintedDrawable(
      IconIds.shareIcon, QuoteNavigator
      .getAppSettings().getPalette()
      .getIconColor()));
    menuItems.add(shareOrders);
    return menuItems;
  }

  public void shareLogs(String emailSubject, String emailBody, String addOnEmailBody, String plainText)
  {
    if ((emailBody == null) || ("".equals(emailBody))) {
      return;
    }
    // The file is named after the display language of the app locale, e.g. Deutsch gives
    // /Deutsch_Trading_Log.html under the log directory. A failed write stops the share.
    File attachment = writeLogFile("/" + 
      QuoteNavigator.locale.getDisplayLanguage() + "_Trading_Log" + ".html", 
      emailBody);
    if (attachment == null) {
      return;
    }
    // type keeps the path of the last file written and is used only to pick the MIME type from its
    // extension. Both files end in .html.
    String type = attachment.getAbsolutePath();
    File attachment1 = new File(
      attachment.getAbsolutePath());

    File attachment2 = null;
    if (addOnEmailBody != null) {
      File attachment12 = writeLogFile("/" + "English" + "_Trading_Log" + 
        ".html", addOnEmailBody);
      // If the English copy cannot be written, nothing is shared, not even the first file.
      if (attachment12 == null) {
        return;
      }

      type = attachment12.getAbsolutePath();
      attachment2 = new File(attachment12.getAbsolutePath());
    }

    ArrayList uris = new ArrayList();

    Intent emailIntent = null;

    // Attachments go out as FileProvider content URIs under the authority from resources.
    // getUriForFile throws if the log directory is not covered by that provider's paths.
    uris.add(FileProvider.getUriForFile(getActivity(), getResources().getString(StringRes.fileProviderAuthority),					attachment1));

    if (attachment2 != null) {
      uris.add(FileProvider.getUriForFile(getActivity(), getResources().getString(StringRes.fileProviderAuthority),					attachment2));
    }

    emailIntent = new Intent("android.intent.action.SEND_MULTIPLE");

    emailIntent.putExtra("android.intent.extra.SUBJECT", emailSubject);
    // The body comes from buildPlainText, which emits HTML tags; Html.fromHtml turns them into
    // styled text.
    emailIntent.putExtra("android.intent.extra.TEXT", Html.fromHtml(plainText));
    emailIntent.putExtra("android.intent.extra.EMAIL", 
      new String[] { AbstractBaseApplication.appResources.getString(StringRes.supportEmail) });

    String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(type));
    emailIntent.setType(mimeType);
    emailIntent.putParcelableArrayListExtra("android.intent.extra.STREAM", uris);
    // The read grant lets the chosen app open the content URIs. setFlags replaces any flags set
    // earlier.
    emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    try
    {
      startActivity(Intent.createChooser(emailIntent, 
        getResources().getString(StringRes.shareChooserTitle)));
    }
    catch (ActivityNotFoundException ex) {
      // If no app can take the intent, a short toast names the file extension instead.
      Toast.makeText(getActivity(), 
        AbstractBaseApplication.appResources
        .getString(StringRes.noAppForFileType, 
        new Object[] { MimeTypeMap.getFileExtensionFromUrl(type) }), 0)
        .show();
    }
  }

  public void setAccount(VeldeFenTradingAccount a)
  {
    // Setting an account that matches the current one does nothing.
    if ((this.account != null) && (this.account.matches(a))) {
      return;
    }

    // While added, the old listeners are handed back before the account changes, then the old
    // events are cleared and the new account is registered. Otherwise the switch waits for
    // onResume.
    if (isAdded()) {
      unregisterListeners();
      this.account = a;
      clearLogs();
      registerListeners();
    } else {
      this.account = a;
      pendingRefresh = true;
    }
  }

  public void updateLogs(final List logEvents)
  {
    if (listView == null) {
      return;
    }

    AbstractBaseApplication.mainHandler.post(new Runnable()
    {
      @Override
      public void run()
      {
        if (TradingLogFragment.getListView(TradingLogFragment.this) == null) {
          return;
        }
        LogEventAdapter adapter = (LogEventAdapter)TradingLogFragment.getListView(TradingLogFragment.this)
          .getAdapter();
        // The list is replaced, not merged. Each incoming event is added at the head, so the
        // incoming order is reversed: [a, b, c] is shown as c, b, a. A null list simply empties
        // the view.
        getLogEvents(TradingLogFragment.this).clear();

        if (logEvents != null)
          for (int i = 0; i < logEvents.size(); i++) {
            LogEvent logEvent = (LogEvent)logEvents.get(i);
            getLogEvents(TradingLogFragment.this).addFirst(logEvent);
          }

        // The adapter gets the fragment's own list, so later addFirst calls in onLogEvent appear
        // after notifyDataSetChanged.
        adapter.setItemsRaw(
          getLogEvents(TradingLogFragment.this));

        adapter.notifyDataSetChanged();
      }
    });
  }

  @Override
  public String getTitle()
  {
    return AbstractBaseApplication.appResources.getString(StringRes.tradingLogTitle);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    createListeners();
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View rootView = inflater.inflate(LayoutIds.tradingLogLayout, 
      container, false);

    setupListView(rootView);

    rootView.setBackgroundColor(QuoteNavigator.getAppSettings().getBackgroundColor());

    return rootView;
  }

  @Override
  public void onDestroyView()
  {
    super.onDestroyView();
    // Dropping the list view makes runnables still queued on the main handler return without
    // touching the adapter.
    listView = null;
  }

  @Override
  public void onPause()
  {
    super.onPause();
    // Paired with registerListeners in onResume, so events are received only while the fragment is
    // resumed.
    unregisterListeners();
  }

  @Override
  public void onResume()
  {
    super.onResume();

    if (pendingRefresh) {
      // Events of the previous account are cleared once, before the new account's listeners are
      // registered.
      clearLogs();
      this.pendingRefresh = false;
    }

    registerListeners();
  }

  /**
   * Despite its name it produces HTML fragments. For each event, newest first, it writes a bold
   * header line, then the label and formatted text followed by a blank line.
   */
  public final String buildPlainText()
  {
    LogFormatter formatter = new LogFormatter(null);
    StringBuffer hmtlBuffer = new StringBuffer();
    for (LogEvent event : (LinkedList<LogEvent>) logEvents) {
      String formattedText = formatter.formatText(event);
      hmtlBuffer.append("<b>" + event.getHeader() + "</b><br>");
      hmtlBuffer.append(event.getLabel() + ": " + formattedText + "<br><br>");
    }
    return hmtlBuffer.toString();
  }

  public final String buildHtmlTable(Resources originalResources)
  {
    LogFormatter formatter = new LogFormatter(originalResources);

    StringBuilder htmlStringBuilder = new StringBuilder();
    htmlStringBuilder.append("<!DOCTYPE html>");
    htmlStringBuilder.append("<html>");
    htmlStringBuilder.append("<head>");
    htmlStringBuilder.append("<style>");
    // Rows are shaded in pairs: in each group of four, rows 1 and 2 are grey and rows 3 and 4
    // white. With n = 1, rows 5 and 6 are grey again.
    htmlStringBuilder.append(
      "tr:nth-child(4n+1) {background-color:#ddd;} tr:nth-child(4n+2) {background-color:#ddd;} tr:nth-child(4n+3){background-color:white;} tr:nth-child(4n+4){background-color:white;}");
    htmlStringBuilder.append("</style>");
    htmlStringBuilder.append("</head>");
    htmlStringBuilder.append("<body>");
    htmlStringBuilder.append("<table style=\"width:100%;\" cellspacing=\"0\">");

    for (LogEvent event : (LinkedList<LogEvent>) logEvents) {
      htmlStringBuilder.append(formatter.formatRow(event));
    }

    htmlStringBuilder.append("</table>");
    htmlStringBuilder.append("</body>");
    htmlStringBuilder.append("</html>");
    return htmlStringBuilder.toString();
  }

  public final File getLogDirectory()
    throws IOException
  {
    // Resolves the share/logs folder under the cache directory. mkdir returns false when a
    // directory already exists, and that result is not checked. getCanonicalPath can throw
    // IOException, which writeLogFile turns into null.
    File path = 
      new File(getActivity().getCacheDir().getCanonicalPath() + "/share");
    path.mkdir();
    path = new File(path.getCanonicalPath() + "/logs");
    path.mkdir();
    return path;
  }

  /**
   * The writer uses the platform default charset. Returns null when the log directory path
   * cannot be resolved or the file cannot be written.
   */
  public File writeLogFile(String filename, String fileContent)
  {
    File tempFile = null;
    try {
      tempFile = new File(getLogDirectory(), filename);
      // FileOutputStream truncates an existing file of the same name, so each share overwrites the
      // previous log file.
      FileOutputStream fileout = new FileOutputStream(tempFile);
      try {
        OutputStreamWriter outputWriter = new OutputStreamWriter(fileout);
        outputWriter.write(fileContent);
        outputWriter.flush();
        outputWriter.close();
      } finally {
        // Runs even when writing fails. After the writer's own close, this second close has no
        // further effect.
        fileout.close();
      }
    }
    catch (IOException localIOException)
    {
      // no file is returned when writing it failed
      tempFile = null;
    }
    return tempFile;
  }

  /**
   * Static accessors that the anonymous listener, runnable and click-handler classes use to reach
   * the fragment's state.
   */
  public static VeldeFenTradingAccount getAccount(TradingLogFragment tradingLogFragment)
  {
    return tradingLogFragment.account;
  }

  public static ListView getListView(TradingLogFragment tradingLogFragment) {
    return tradingLogFragment.listView;
  }

  public static LinkedList getLogEvents(TradingLogFragment tradingLogFragment) {
    return tradingLogFragment.logEvents;
  }

  public static String getPlainTextLog(TradingLogFragment tradingLogFragment) {
    return tradingLogFragment.buildPlainText();
  }

  public static String getHtmlLog(TradingLogFragment tradingLogFragment, Resources originalResources) {
    return tradingLogFragment.buildHtmlTable(originalResources);
  }
}
