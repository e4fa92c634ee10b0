/*
 * Lets the user choose a report format and, where it is supported, a date interval for a trading
 * account, then requests a full report from the trading service and shows it. setupViews fills two
 * spinners whose listeners set format, interval and ranges. The load button or applyPreferences
 * calls loadAccount, which runs loadReport on an executor. requestReport passes a ReportCallback
 * to the service, and onReportReady drops stale replies. It then opens HTML copies in
 * ReportActivityWeb, loads back-office URLs in the WebView, or opens other files through a
 * FileProvider. A login listener registered on resume refreshes the view on later login events.
 */
package com.veldefen.ui.trading.account.report;

import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.login.LoginEvent;
import com.veldefen.trade.api.login.LoginState;
import com.veldefen.trade.api.util.FullReportPreferences;
import com.veldefen.trade.api.util.FullReportRequest;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.HoloSpinner;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AccountTabFragment;
import unnamed.BaseFragment2;
import unnamed.ChartStyle;
import unnamed.DateRange;
import unnamed.DatePickerFactory;
import unnamed.IconIds;
import unnamed.LayoutIds;
import unnamed.LoginListener2;
import unnamed.MenuItem;
import unnamed.MenuSource;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.TradeUtils;
import unnamed.TradingAccountService;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class ReportFragment extends BaseFragment2 implements MenuSource.Provider {

    /**
     * Replaced by setAccount and loadAccount. onReportReady ignores any reply whose captured
     * account no longer equals this one.
     */
    public VeldeFenTradingAccount tradingAccount;
    /**
     * Starts as HTML and is replaced by applyPreferences. It decides how onReportReady treats a
     * reply and whether getMenuItems offers printing.
     */
    public FullReportPreferences.Format format;
    /**
     * defaultRange is the range sent with a request and matched against the reply; null means no
     * date filter. On each CUSTOM selection both name the same object, so dates picked afterwards
     * change the range loadReport sends.
     */
    public DateRange defaultRange, customRange;
    /**
     * Last value chosen in the interval spinner. It is null until that listener first runs, so
     * setIntervalVisibility keeps the date buttons hidden until then.
     */
    public ReportIntervals interval;
    /**
     * Replaced on each registerLoginListener call. unregisterLoginListener passes this same object
     * back to the service.
     */
    public LoginListener2 loginListener;
    /**
     * Set when loadAccount is called before the fragment is added, and cleared by the next
     * loadAccount made while it is added.
     */
    public boolean pendingLoad;
    /**
     * Most recent job from startPrint. printWebView reads its state to decide whether a new job
     * may start.
     */
    public PrintJob printJob;

    public ReportFragment(VeldeFenTradingAccount ta) {
        tradingAccount = ta;
        format = FullReportPreferences.Format.HTML;
    }

    /**
     * Returns false whenever a is null, even when b is null too. onReportReady therefore drops
     * every reply while tradingAccount or format is null.
     */
    public final boolean equalsNullSafe(Object a, Object b) {
        return a != null && a.equals(b);
    }

    /**
     * Every ReportIntervals constant in declaration order. setupViews looks up THIS_MONTH's
     * position in this list to choose the spinner's initial entry.
     */
    public final List<ReportIntervals> getIntervalOptions() {
        return Arrays.asList(ReportIntervals.values());
    }

    /**
     * Removes the share/reports folder with all its contents. getReportDir creates it again on the
     * next copy.
     */
    public final void clearReportCache() throws IOException {
        deleteRecursively(getReportDir());
    }

    /**
     * Depth-first: children are removed before their folder, since File.delete fails on a
     * non-empty directory. Failed deletes are ignored. listFiles returns null for a plain file or
     * on an I/O error, and then only the path itself is deleted.
     */
    public final void deleteRecursively(File directory) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }

        directory.delete();
    }

    /**
     * The validity check and the request run on the preferences' executor, not on the caller's
     * thread. An invalid account ends the task silently, with no message to the user.
     */
    public final void loadReport(final VeldeFenTradingAccount ta, final FullReportPreferences.Format f, final DateRange r) {
        getPreferences().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                TradingAccountService ts = getAppComponent().getTradingService();

                if (TradeUtils.isAccountValid(ta, ts)) {
                    requestReport(ta, f, r, ts);
                }
            }
        });
    }

    /**
     * Builds cacheDir/share/reports one level at a time, because mkdir creates only the last
     * segment. mkdir's result is ignored, so an existing folder is reused. Canonical paths resolve
     * symbolic links in the cache path.
     */
    public final File getReportDir() throws IOException {
        File dir = new File(getActivity().getCacheDir().getCanonicalPath() + "/share");
        dir.mkdir();

        dir = new File(dir.getCanonicalPath() + "/reports");
        dir.mkdir();

        return dir;
    }

    /**
     * Wires the controls of the inflated layout and needs getView() to be non-null. It runs from
     * onActivityCreated and again from resetView. Click listeners set here replace the ones set by
     * an earlier call.
     */
    public final void setupViews(Context context) {
        final View view = getView();
        ChartStyle theme = getApplication3().getStyle();

        TextView intervalView = (TextView) view.findViewById(ViewIds.intervalLabel);
        intervalView.setTextColor(theme.getCountsLength());

        final TextView spinnerView = (TextView) view.findViewById(ViewIds.formatLabel);
        spinnerView.setTextColor(theme.getCountsLength());

        final TextView tvMessage = (TextView) view.findViewById(ViewIds.messageText);
        ViewUtils.applyStyle(tvMessage);

        boolean isAccountValid = TradeUtils.isAccountValid(tradingAccount, getAppComponent().getTradingService());

        HoloButton button = (HoloButton) view.findViewById(ViewIds.loadButton);
        button.setVisibility(View.VISIBLE);

        // Validity is read once, here. The load button keeps this answer until setupViews runs
        // again, for instance through refreshContent after a login event.
        final boolean isValid = isAccountValid;
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValid) {
                    loadAccount(tradingAccount);
                } else {
                    Toast.makeText(getActivity(), AbstractBaseApplication.appResources.getString(StringRes.accountInvalidTitle) + ":" + AbstractBaseApplication.appResources.getString(StringRes.accountInvalidMessage), Toast.LENGTH_LONG).show();
                }
            }
        });

        WebView webView = (WebView) view.findViewById(ViewIds.reportWebView);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Script and zoom are enabled for the back-office pages that onReportReady loads into this
        // view.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failing) {
                Toast.makeText(getActivity(), description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView follow links itself instead of handing them to
                // another app.
                return false;
            }
        });

        // A file that a page starts to download goes to the system DownloadManager. The WebView's
        // cookies for that URL and its user agent go with it, so the server sees the same session.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, final String mimetype,
                                        long contentLength) {
                Uri uri = Uri.parse(url);
                DownloadManager.Request req = new DownloadManager.Request(uri);
                req.setDescription(uri.getHost());
                req.addRequestHeader("Cookie", CookieManager.getInstance().getCookie(url));
                req.addRequestHeader("User-Agent", userAgent);
                req.allowScanningByMediaScanner();
                req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimetype);
                // The name is the trading username, then _download, then an extension found from
                // the MIME type. For example, user trader1 with application/pdf gives
                // trader1_download.pdf, and an unknown type gives trader1_download.
                String fileName = extension != null ? tradingAccount.getTradingUsername() + "_download." + extension : tradingAccount.getTradingUsername() + "_download";
                req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

                final DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
                Toast.makeText(application, StringRes.downloadStarted, Toast.LENGTH_SHORT).show();
                final DownloadManager.Request request = req;
                // enqueue runs on a separate thread, which keeps that call off the UI thread.
                new Thread("Browser download") {
                    @Override
                    public void run() {
                        downloadManager.enqueue(request);
                    }
                }.start();
            }
        });

        VeldeFenTradingSettings settings = getAppComponent().getTradingService().getSettings(tradingAccount);

        // With no settings, no spinners are built and the view keeps its current visibility. Only
        // the date buttons further down still get listeners.
        if (settings != null) {
            final List<FullReportPreferences> prefs = settings.getFullReportPreferences();

            if (prefs != null && !prefs.isEmpty()) {
                view.setVisibility(View.VISIBLE);
                // With a single preference, the format selector is hidden and that preference is
                // applied directly. With two or more, the spinner is shown and its listener
                // applies the chosen entry.
                setSpinnerVisibility(prefs.size() == 1 ? View.GONE : View.VISIBLE);

                final HoloSpinner formatSpinner = (HoloSpinner) view.findViewById(ViewIds.formatSpinner);

                if (prefs.size() == 1) {
                    formatSpinner.setVisibility(View.GONE);
                    applyPreferences(prefs.get(0));
                }

                AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long itemId) {
                        // position indexes prefs directly. This holds because formats is built
                        // from prefs in the same order.
                        FullReportPreferences selectedPreferences = prefs.get(position);
                        applyPreferences(selectedPreferences);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                };

                List<FullReportPreferences.Format> formats = new ArrayList<FullReportPreferences.Format>();

                for (FullReportPreferences fm : prefs) {
                    formats.add(fm.getFormat());
                }

                HoloSpinner.create(context, (List) formats, listener, formatSpinner, 0, HoloSpinner.SpinnerAlignment.RIGHT);
                HoloSpinner intervalSpinner = (HoloSpinner) view.findViewById(ViewIds.intervalSpinner);
                List<ReportIntervals> intervals = getIntervalOptions();
                listener = new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long arg) {
                        // Each selection recomputes defaultRange from the interval. The first time
                        // CUSTOM is chosen, customRange adopts that period. On later CUSTOM
                        // selections, defaultRange points back at the stored customRange, so dates
                        // picked earlier survive switching away and back.
                        interval = (ReportIntervals) adapterView.getItemAtPosition(position);
                        defaultRange = ReportIntervals.getPeriod(interval);

                        if (interval == ReportIntervals.CUSTOM) {
                            if (customRange == null) {
                                customRange = defaultRange;
                            } else {
                                defaultRange = customRange;
                            }

                            setDateVisibility(View.VISIBLE);
                            updateDateButtons();
                        } else {
                            setDateVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                };

                // The initial selection is THIS_MONTH's index in the enum's declaration order.
                int position = intervals.indexOf(ReportIntervals.THIS_MONTH);
                HoloSpinner.create(context, (List) intervals, listener, intervalSpinner, position, HoloSpinner.SpinnerAlignment.RIGHT);
            } else {
                Log.w("Report", "No report prefs supplied by trading settings");
                view.setVisibility(View.GONE);
            }
        }

        // One listener serves both date buttons and tells them apart by view id. Both pickers edit
        // customRange in place. While CUSTOM is selected that object is also defaultRange, so the
        // next load uses the new dates. customRange is non-null here because the buttons are only
        // shown after CUSTOM has been chosen.
        View.OnClickListener dateListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == ViewIds.fromDateButton) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(customRange.start);
                    DatePickerFactory startPicker = new DatePickerFactory(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            Calendar cal = Calendar.getInstance();
                            // The start is set to midnight at the beginning of the chosen day, and
                            // the end picker sets 23:59:59 on its day, so a one-day range covers
                            // the whole day. Milliseconds keep whatever Calendar.getInstance held,
                            // since this set call does not clear them.
                            cal.set(year, month, day, 0, 0, 0);
                            customRange.start = cal.getTimeInMillis();
                            updateDateButtons();
                        }
                    }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

                    // The start picker cannot pass the current end, and the end picker cannot go
                    // before the current start, which keeps start no later than end.
                    startPicker.setMaxDate(customRange.end);
                    startPicker.show();
                } else if (id == ViewIds.toDateButton) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTimeInMillis(customRange.end);
                    DatePickerFactory endPicker = new DatePickerFactory(getActivity(), new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                            Calendar c = Calendar.getInstance();
                            c.set(year, month, day, 23, 59, 59);
                            customRange.end = c.getTimeInMillis();
                            updateDateButtons();
                        }
                    }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
                    endPicker.setMinDate(customRange.start);
                    endPicker.show();
                }
            }
        };

        HoloButton fromDate = (HoloButton) getView().findViewById(ViewIds.fromDateButton);
        HoloButton toDate = (HoloButton) getView().findViewById(ViewIds.toDateButton);

        fromDate.setOnClickListener(dateListener);
        toDate.setOnClickListener(dateListener);
    }

    /**
     * Moves source into the report folder under the same name: it copies the whole size in one
     * transferTo call, then deletes the original. Any existing file with that name is overwritten.
     * Returns the new file, or null after printing the stack trace if any step throws.
     */
    public final File copyToReportDir(File source) {
        FileInputStream in = null;
        FileOutputStream out = null;
        FileChannel fromChannel = null, toChannel = null;

        try {
            File directory = getReportDir();
            String name = source.getName();
            File target = new File(directory, name);
            in = new FileInputStream(source);
            out = new FileOutputStream(target);
            fromChannel = in.getChannel();
            toChannel = out.getChannel();
            fromChannel.transferTo(0, fromChannel.size(), toChannel);
            source.delete();
            return target;
        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // Each close is guarded on its own, so one failure does not skip the rest. Closing a
            // stream also closes its channel, so the isOpen checks avoid closing a channel twice.
            if (in != null) {
                try {
                    in.close();
                } catch (Throwable t) {
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (Throwable t) {
                }
            }

            try {
                if (fromChannel != null && fromChannel.isOpen()) {
                    fromChannel.close();
                }
            } catch (Throwable t) {
            }

            try {
                if (toChannel != null && toChannel.isOpen()) {
                    toChannel.close();
                }
            } catch (Throwable t) {
            }
        }

        return null;
    }

    /**
     * Sets format and shows or hides the controls that go with it. It then asks the parent to
     * refresh, because getMenuItems offers printing only for the back-office format.
     */
    public final void applyPreferences(FullReportPreferences prefs) {
        format = prefs.getFormat();

        if (format == FullReportPreferences.Format.ONLINE_BACK_OFFICE) {
            // The back-office format takes no range, so the interval controls and the load button
            // are hidden, and the page loads at once if the account is valid. A null defaultRange
            // also makes onReportReady skip its range check.
            defaultRange = null;
            View view = getView();
            HoloButton button = (HoloButton) view.findViewById(ViewIds.loadButton);
            setIntervalVisibility(View.GONE);
            button.setVisibility(View.GONE);
            boolean isAccountValid = TradeUtils.isAccountValid(tradingAccount, getAppComponent().getTradingService());

            TextView tvMessage = (TextView) view.findViewById(ViewIds.messageText);

            if (isAccountValid) {
                tvMessage.setVisibility(View.GONE);
                loadAccount(tradingAccount);
            } else {
                tvMessage.setText(AbstractBaseApplication.appResources.getString(StringRes.accountInvalidTitle) + ":" + AbstractBaseApplication.appResources.getString(StringRes.accountInvalidMessage));
                tvMessage.setVisibility(View.VISIBLE);
            }
        } else {
            // Formats without date filtering also send no range. The WebView is blanked so that a
            // page from the back-office format does not stay visible.
            if (prefs.isDateFilteringSupported()) {
                setIntervalVisibility(View.VISIBLE);
            } else {
                defaultRange = null;
                setIntervalVisibility(View.GONE);
            }

            View view = getView();
            HoloButton button = (HoloButton) view.findViewById(ViewIds.loadButton);
            button.setVisibility(View.VISIBLE);
            WebView webView = (WebView) view.findViewById(ViewIds.reportWebView);
            webView.loadUrl("about:blank");
        }

        notifyParent();
    }

    /**
     * Drops the reply if the fragment is detached, or if the account, format or range has changed
     * since the request was made. A null defaultRange accepts any range. A reply whose range no
     * longer equals defaultRange is ignored.
     */
    public final void onReportReady(VeldeFenTradingAccount ta, FullReportPreferences.Format f, DateRange range, String report) {
        if (!isAdded() || !equalsNullSafe(tradingAccount, ta) || !equalsNullSafe(format, f) ||
                (defaultRange != null && !defaultRange.equals(range))) {
            return;
        }

        WebView webView = (WebView) getView().findViewById(ViewIds.reportWebView);

        // For HTML and the default branch, report is treated as a local file path. For the
        // back-office format, it is a URL to load.
        switch (format) {
            case HTML:
                if (report != null) {
                    // The viewer activity receives the account identity and the path of the moved
                    // copy. The WebView here is blanked whatever the outcome.
                    Intent intent = new Intent(application, ReportActivityWeb.class);
                    if (ta != null) {
                        intent.putExtra("account_trading_user_name", ta.getTradingUsername());
                        intent.putExtra("account_trading_provider_id", ta.getProviderId());
                    }
                    File destFile = copyToReportDir(new File(report));
                    if (destFile != null) {
                        intent.putExtra("com.veldefen.file_path", destFile.getAbsolutePath());
                        startActivity(intent);
                    } else {
                        Toast.makeText(application, StringRes.reportUnavailable, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(application, StringRes.reportUnavailable, Toast.LENGTH_SHORT).show();
                }
                webView.loadUrl("about:blank");
                break;
            case ONLINE_BACK_OFFICE:
                webView.loadUrl(report);
                break;
            default:
                openFile(report);
                break;
        }
    }

    public final void notifyParent() {
        // Lets the parent tab rebuild its items for the current format. Nothing happens under any
        // other kind of parent.
        if (getParentFragment() instanceof AccountTabFragment) {
            ((AccountTabFragment) getParentFragment()).refreshItems();
        }
    }

    /**
     * Rebuilds the controls through setupViews and blanks the WebView. Does nothing before the
     * view exists.
     */
    public void resetView() {
        if (getView() != null) {
            setupViews(getActivity());
            WebView wv = (WebView) getView().findViewById(ViewIds.reportWebView);
            if (wv != null) {
                wv.loadUrl("about:blank");
            }
        }
    }

    /**
     * The locale is fixed to US, while the time zone follows the device. Timestamps are set only
     * for a non-null range, so null asks for an unfiltered report. The callback keeps f and r
     * exactly as sent, so the reply can be matched later.
     */
    public final void requestReport(VeldeFenTradingAccount ta, final FullReportPreferences.Format f, final DateRange r, TradingAccountService ts) {
        FullReportRequest req = new FullReportRequest();
        req.setLocale(Locale.US);
        req.setTimeZone(TimeZone.getDefault());
        req.setReportFormat(f);

        if (r != null) {
            req.setBeginTimestamp(r.start);
            req.setEndTimestamp(r.end);
        }

        ts.getFullReport(ta, req, new ReportCallback(this, ta, f, r));
    }

    public void setAccount(VeldeFenTradingAccount ta) {
        // An account counts as different only by matches. Setting an account while the field is
        // null never counts as a change.
        boolean differs = tradingAccount != null ? !tradingAccount.matches(ta) : false;

        if (differs && isAdded()) {
            // Unregistering has to happen before the field changes, because
            // unregisterLoginListener acts on the current tradingAccount.
            unregisterLoginListener();
        }

        tradingAccount = ta;

        if (differs && isAdded()) {
            registerLoginListener();
            refreshContent();
        }
    }

    public final void setDateVisibility(int visibility) {
        getView().findViewById(ViewIds.fromDateButton).setVisibility(visibility);
        getView().findViewById(ViewIds.toDateButton).setVisibility(visibility);
        TextView dateText = (TextView) getView().findViewById(ViewIds.dateLabel);
        dateText.setVisibility(visibility);
        dateText.setTextColor(QuoteNavigator.getAppSettings().getCountsLength());
    }

    /**
     * The date buttons follow the interval controls only while CUSTOM is chosen; otherwise they
     * stay hidden.
     */
    public final void setIntervalVisibility(int visibility) {
        getView().findViewById(ViewIds.intervalSpinner).setVisibility(visibility);
        getView().findViewById(ViewIds.intervalLabel).setVisibility(visibility);

        if (interval == ReportIntervals.CUSTOM) {
            setDateVisibility(visibility);
        } else {
            setDateVisibility(View.GONE);
        }
    }

    public final void setSpinnerVisibility(int visibility) {
        getView().findViewById(ViewIds.formatSpinner).setVisibility(visibility);
        getView().findViewById(ViewIds.formatLabel).setVisibility(visibility);
    }

    /**
     * While added, the report loads at once with the current format and defaultRange. Otherwise
     * only pendingLoad records the request.
     */
    public void loadAccount(VeldeFenTradingAccount ta) {
        tradingAccount = ta;

        if (isAdded()) {
            pendingLoad = false;
            loadReport(ta, format, defaultRange);
        } else {
            pendingLoad = true;
        }
    }

    @Override
    public List<MenuItem> getMenuItems() {
        // Returns null when there is no app component, and otherwise a list that may be empty.
        if (getAppComponent() == null)
            return null;

        boolean isAccountValid = TradeUtils.isAccountValid(tradingAccount, getAppComponent().getTradingService());
        List<MenuItem> items = new ArrayList<MenuItem>();

        // Only the back-office format gets a print item. It is enabled by the account's validity
        // when the list is built, and the click checks validity again before printing.
        if (format == FullReportPreferences.Format.ONLINE_BACK_OFFICE) {
            MenuItem item = new MenuItem(AbstractBaseApplication.appResources.getString(StringRes.printMenuTitle), new View.OnClickListener() {
                @Override
                public void onClick(View menuItem) {
                    if (tradingAccount != null) {
                        if (TradeUtils.isAccountValid(tradingAccount, getAppComponent().getTradingService())) {
                            WebView webView = (WebView) getView().findViewById(ViewIds.reportWebView);
                            printWebView(webView);
                        } else {
                            Toast.makeText(getContext(), getResources().getString(StringRes.printUnavailable), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            item.setLevel(IconIds.printIcon);
            item.setEnabled(isAccountValid);
            items.add(item);
        }

        return items;
    }

    /**
     * Prints with default attributes and keeps the job, so printWebView can check its state next
     * time.
     */
    public final void startPrint(PrintManager printManager, PrintDocumentAdapter printAdapter, String jobName) {
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        PrintAttributes attributes = builder.build();
        printJob = printManager.print(jobName, printAdapter, attributes);
    }

    private void printWebView(WebView webView) {
        PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        // The int cast truncates the millisecond clock, so the numeric suffix varies between jobs
        // and may be negative.
        String jobName = getString(StringRes.printJobTitle) + " Document" + (int) System.currentTimeMillis();
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter(tradingAccount.getTradingUsername() + " Report");

        // A blocked job is cancelled and replaced. Failed, cancelled or completed jobs allow a new one.
        // Queued or started jobs only show a message. Any other state does nothing.
        if (printJob == null) {
            startPrint(printManager, printAdapter, jobName);
        } else {
            int printState = printJob.getInfo().getState();

            switch (printState) {
                case (PrintJobInfo.STATE_BLOCKED):
                    printJob.cancel();
                    startPrint(printManager, printAdapter, jobName);
                    break;
                case (PrintJobInfo.STATE_FAILED):
                case (PrintJobInfo.STATE_CANCELED):
                    startPrint(printManager, printAdapter, jobName);
                    break;
                case (PrintJobInfo.STATE_COMPLETED):
                    startPrint(printManager, printAdapter, jobName);
                    break;
                case (PrintJobInfo.STATE_QUEUED):
                    Toast.makeText(getContext(), "Print job already in progress or queued", Toast.LENGTH_LONG).show();
                    break;
                case (PrintJobInfo.STATE_STARTED):
                    Toast.makeText(getContext(), "Print job already in progress or queued", Toast.LENGTH_LONG).show();
                    break;
            }
        }
    }

    /**
     * Moves the file into the report folder and opens it with an ACTION_VIEW intent through the
     * app's FileProvider authority. Read permission on the content URI is granted to the receiving
     * app. A null path or a failed copy shows reportUnavailable. When no app can handle the
     * intent, the message names the extension of the original path.
     */
    public final void openFile(String path) {
        if (path == null) {
            Toast.makeText(application, StringRes.reportUnavailable, Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            File file = copyToReportDir(new File(path));
            if (file == null) {
                Toast.makeText(application, StringRes.reportUnavailable, Toast.LENGTH_SHORT).show();
                return;
            }
            Uri uri = FileProvider.getUriForFile(getActivity(), "com.veldefen.fileprovider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getActivity(), AbstractBaseApplication.appResources.getString(StringRes.noViewerForExtension, MimeTypeMap.getFileExtensionFromUrl(path)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows both ends of customRange as day, short month name and four-digit year. Needs
     * customRange to be non-null, which holds once CUSTOM has been chosen.
     */
    public final void updateDateButtons() {
        HoloButton dateStart = (HoloButton) getView().findViewById(ViewIds.fromDateButton);
        HoloButton dateEnd = (HoloButton) getView().findViewById(ViewIds.toDateButton);
        dateStart.setText(DateFormat.format("dd MMM yyyy", customRange.start));
        dateEnd.setText(DateFormat.format("dd MMM yyyy", customRange.end));
    }

    @Override
    public String getTitle() {
        return AbstractBaseApplication.appResources.getString(StringRes.reportTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are wired first, then any reports left in share/reports are removed.
        setupViews(getActivity());

        try {
            clearReportCache();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.reportLayout, container, false);
        view.setBackgroundColor(QuoteNavigator.getAppSettings().getFlags());
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so login events refresh the fragment only between
        // resume and pause.
        unregisterLoginListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerLoginListener();
        // Refreshing on resume lets the parent tab rebuild its menu for the format currently
        // selected.
        notifyParent();
    }

    private void refreshContent() {
        resetView();
        notifyParent();
    }

    /**
     * Each new listener ignores the first event it receives. Later connected, authenticated or
     * disconnected states post a refresh to the main handler, and any other state does nothing. No
     * listener is handed to the service while tradingAccount is null.
     */
    private void registerLoginListener() {
        loginListener = new LoginListener2() {
            public boolean skipFirst = true;

            @Override
            public void onLogin(final LoginEvent event) {
                if (skipFirst) {
                    skipFirst = false;
                } else {
                    AbstractBaseApplication.mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LoginState state = event.getLoginState();

                            if (state == LoginState.CONNECTED || state == LoginState.AUTHENTICATED) {
                                refreshContent();
                            } else if (state == LoginState.DISCONNECTED) {
                                refreshContent();
                            }
                        }
                    });
                }
            }
        };

        if (tradingAccount != null) {
            TradingAccountService ts = getAppComponent().getTradingService();
            ts.updateAccount(tradingAccount, loginListener);
        }
    }

    /**
     * Hands the listener from the last registration back to the service for the current account.
     * Does nothing while tradingAccount is null.
     */
    private void unregisterLoginListener() {
        if (tradingAccount != null) {
            TradingAccountService ts = getAppComponent().getTradingService();
            ts.setPositionUpdate(tradingAccount, loginListener);
        }
    }
}
