/*
 * Static helpers shared by the UI and session code. They parse period strings such as "3m" or "1y"
 * into labels, milliseconds and month ratios, build themed dialogs and display-mode spinners, set
 * up the disclaimer link text, and handle hashing, stream reading, colour maths and the
 * server-alert setup. The dialog helpers that take an int message resolve it through
 * AbstractBaseApplication.appResources, not the passed context, so that static must be set before
 * they run; appName reads it when the class loads. Every period helper expects an integer followed
 * by a one-letter unit and reads the integer by dropping the last char. The account and alert
 * helpers read and update state held by BaseAppController, its session and the AppContext
 * singleton.
 */
package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.bridge.Alert;
import com.veldefen.core.config.application.FeatureTypeEnum;
import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.data.model.Workspace;
import com.veldefen.core.login.Disclaimer;
import com.veldefen.trade.api.account.AccountData;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.WebPageActivity;
import com.veldefen.ui.views.HoloSpinner;
import com.veldefen.utils.Pair;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

import com.veldefen.core.alerts.map.Fields;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class AppUtils {

    /**
     * Resolved once, when AppUtils is first loaded, so appResources must already be set by then or
     * class initialisation fails.
     */
    public static String appName = AbstractBaseApplication.appResources.getString(StringRes.app_name);

    /**
     * One factory instance kept for the whole process.
     */
    public static DocumentBuilderFactory xmlFactory = DocumentBuilderFactory.newInstance();

    /**
     * Returns the count and a localized unit label for a period such as "2d", or (0, "") when
     * period is null or empty; a prefix that is not a number throws NumberFormatException.
     */
    public static Pair splitPeriodLabel(Resources resources, String period) {
        int plural;
        int labelRes = 0;
        String label = "";
        if ((period != null) && (!period.isEmpty())) {
            // Everything but the last char is the count, so "12m" gives 12; a one-char string
            // leaves an empty prefix, which fails to parse.
            int count = Integer.parseInt(period.substring(0, period.length() - 1));
            // Counts of 1 or less, including 0 and negatives, take the singular resource.
            if (count <= 1) {
                plural = 0;
            } else {
                plural = 1;
            }
            // The unit is lower-cased first, so "3M" and "3m" match the same branch.
            char unit = period.toLowerCase().charAt(period.length() - 1);
            // Each of the four unit codes selects a singular or plural resource; any other last
            // char leaves labelRes at 0.
            if (unit != 104) {
                if (unit != 100) {
                    if (unit != 109) {
                        if (unit == 121) {
                            if (plural != 0) {
                                labelRes = StringRes.years;
                            } else {
                                labelRes = StringRes.year;
                            }
                        }
                    } else {
                        if (plural != 0) {
                            labelRes = StringRes.months;
                        } else {
                            labelRes = StringRes.month;
                        }
                    }
                } else {
                    if (plural != 0) {
                        labelRes = StringRes.days;
                    } else {
                        labelRes = StringRes.day;
                    }
                }
            } else {
                if (plural != 0) {
                    labelRes = StringRes.hours;
                } else {
                    labelRes = StringRes.hour;
                }
            }

            // With no matching unit the count is still returned, paired with an empty label.
            if (labelRes != 0) {
                label = resources.getString(labelRes);
            }
            return Pair.create(count, label);
        } else {
            return Pair.create(0, "");
        }
    }

    /**
     * Copies the stream into memory in 1024-byte chunks and decodes it with the platform default
     * charset; an IOException is swallowed and whatever was read before it is returned.
     */
    public static String readStreamToString(InputStream stream) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            int read;
            while ((read = stream.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Both streams are closed only when the loop finishes; after an IOException the input
            // stream stays open.
            out.close();
            stream.close();
        } catch (IOException e) {}
        return out.toString();
    }

    /**
     * Order matters: the workspace is removed from the registry, then its tab, then the registry
     * is made current and saved back.
     */
    public static void switchAccount(AbstractBaseApplication app, String newAccountRef) throws IOException {
        BaseAppController controller = app.getAppSession();
        WorkspaceController registry = controller.getSettingsRegistry();
        Context ctx = app.getApplicationContext();
        registry.removeStudy(newAccountRef);
        controller.getTradingDataRepo().removeTab(newAccountRef, app.getExecutor(), ctx);
        // The store is keyed to the current session, so the workspace change is written to that
        // user's preferences.
        PreferenceStore prefs = new PreferenceStore(ctx, controller.getSession());
        prefs.setCurrentWorkspace(registry);
        prefs.sync(registry, false, app.getSyncMode());
    }

    /**
     * Throws a NullPointerException with no message for null, otherwise returns the argument
     * unchanged so the call can be used inline.
     */
    public static <T> T requireNonNull(T obj) {
        if (obj == null) {
            throw new NullPointerException();
        } else {
            return obj;
        }
    }


    /**
     * True only when the model has user interests, their show flag is set and the
     * "user_interest_page_shown" preference is false; a missing preference counts as not yet
     * shown.
     */
    public static boolean shouldShowInterestPage(Context ctx, BaseAppController controller) {
        if (controller.getSettingsRegistry().getModel().getUserInterests() != null) {
            if (controller.getSettingsRegistry().getModel().getUserInterests().isShowInterestsPage()) {
                SharedPreferences prefs = PreferenceStore.getPreferences(ctx, controller.getSession());
                if (!prefs.getBoolean("user_interest_page_shown", false)) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * A title of 0 means no title; message must be a valid string id, resolved through
     * appResources rather than ctx.
     */
    public static void showAlertDialog(Context ctx, int title, int message) {
        ThemedAlertDialog builder = new ThemedAlertDialog(ctx);
        if (title != 0) {
            builder.setTitle(title);
        }
        String okBtnText = ctx.getString(StringRes.ok);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, okBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setMessage(AbstractBaseApplication.appResources.getString(message));
        builder.show();
    }

    /**
     * A null context makes this a no-op instead of throwing. An empty or null title leaves the
     * dialog untitled, and the message is shown as given, so styled text keeps its spans.
     */
    public static void showMessageDialog(final Context context, final String title, CharSequence message) {
        if (context == null) {
            return;
        }
        ThemedAlertDialog builder = new ThemedAlertDialog(context);
        if ((title != null) && (!"".equals(title))) {
            builder.setTitle(title);
        }
        String okBtnText = context.getString(StringRes.ok);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, okBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // Dismissal needs no follow-up, so this listener does nothing.
        DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        };
        builder.setOnDismissListener(dismissListener);
        builder.setMessage(message);
        builder.show();
    }

    /**
     * Inside a BaseActivity the dialog goes through showDialog with id 1, so it is managed by that
     * activity; any other context gets an immediate dialog from showMessageDialog.
     */
    public static void showTitledMessage(Context context, String title, String message) {
        if (context instanceof BaseActivity) {
            Bundle params = new Bundle();
            // Only non-empty values are put into the bundle, so the receiver sees missing keys
            // rather than empty strings.
            if ((title != null) && (!"".equals(title))) {
                params.putString("com.veldefen.extra_dialog_title", title);
            }
            if ((message != null) && (!"".equals(message))) {
                params.putString("com.veldefen.extra_dialog_message", message);
            }
            ((BaseActivity) context).showDialog(1, params);
        } else {
            showMessageDialog(context, title, message);
        }
    }

    /**
     * Membership uses the collection's contains, so equality decides the match; a null controller
     * counts as inactive.
     */
    public static boolean isWorkspaceActive(Workspace workspace, BaseAppController controller) {
        return controller != null && controller.getWorkspaces().contains(workspace);
    }

    /**
     * Starts a background sync only when the workspace has sync enabled and the controller is
     * ready; returns whether a task was started.
     */
    public static boolean startSyncIfReady(Workspace workspace, BaseAppController controller) {
        if ((workspace != null) && (workspace.getBasic().isSyncEnabled()) && (controller != null) && (controller.isReady())) {
            // The task gets an empty argument array, so everything it needs comes from the
            // controller.
            new WorkspaceSyncTask(controller).execute(new String[0]);
            return true;
        } else {
            return false;
        }
    }

    /**
     * The OK listener runs before the dialog is dismissed and must be non-null once OK is pressed;
     * Cancel only dismisses.
     */
    public static void showConfirmDialog(final Context ctx, int title, int message, int okBtnText, int cancelBtnText, final DialogInterface.OnClickListener okClickListener) {
        ThemedAlertDialog builder = new ThemedAlertDialog(ctx);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(okBtnText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okClickListener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(cancelBtnText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setMessage(AbstractBaseApplication.appResources.getString(message));
        builder.show();
    }

    /**
     * Unlike showConfirmDialog, both buttons call okClickListener, so the listener must check
     * which (BUTTON_POSITIVE or BUTTON_NEGATIVE) to tell them apart.
     */
    public static void showCancelableConfirmDialog(final Context ctx, int title, int message, int okBtnText, int cancelBtnText, boolean cancelable, final DialogInterface.OnClickListener okClickListener) {
        ThemedAlertDialog builder = new ThemedAlertDialog(ctx);
        // When cancelable is false, neither back nor an outside touch closes the dialog, so a
        // button press is the only way out.
        builder.setCanceledOnTouchOutside(cancelable);
        builder.setCancelable(cancelable);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(okBtnText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okClickListener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(cancelBtnText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okClickListener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        builder.setMessage(AbstractBaseApplication.appResources.getString(message));
        builder.show();
    }

    /**
     * With cancelable false the user must press the single button; the listener always receives
     * BUTTON_POSITIVE.
     */
    public static void showSingleActionDialog(Context ctx, int title, int message, int okBtnText, boolean cancelable, final DialogInterface.OnClickListener okClickListener) {
        ThemedAlertDialog builder = new ThemedAlertDialog(ctx);
        if (title != 0) {
            builder.setTitle(title);
        }
        builder.setCanceledOnTouchOutside(cancelable);
        builder.setCancelable(cancelable);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(okBtnText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                okClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        builder.setMessage(AbstractBaseApplication.appResources.getString(message));
        builder.show();
    }

    /**
     * Shows a fixed OK button whose listener is always told BUTTON_POSITIVE before the dialog
     * closes.
     */
    public static void showOkDialog(Context ctx, int title, int message, final DialogInterface.OnClickListener okClickListener) {
        ThemedAlertDialog builder = new ThemedAlertDialog(ctx);
        if (title != 0) {
            builder.setTitle(title);
        }
        String okBtnText = ctx.getString(StringRes.ok);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, okBtnText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                dialog.dismiss();
            }
        });
        builder.setMessage(AbstractBaseApplication.appResources.getString(message));
        builder.show();
    }

    /**
     * Title, message and subtitle are plain strings while the button labels are resource ids
     * resolved through ctx; the OK listener runs before dismissal and Cancel only dismisses.
     */
    public static void showCustomDialog(final Context ctx, String title, String message, String subtitle, int okBtnText, int cancelBtnText, boolean cancelable, final DialogInterface.OnClickListener okClickListener) {
        ProgressDialogBuilder builder = new ProgressDialogBuilder(ctx);
        // The progress range is fixed at 100.
        builder.setMax(100);
        builder.setBodyText(message);
        builder.setTitle(title);
        builder.setSubtitle(subtitle);
        builder.setCanceledOnTouchOutside(cancelable);
        builder.setCancelable(cancelable);
        builder.setButton(DialogInterface.BUTTON_POSITIVE, ctx.getString(okBtnText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                okClickListener.onClick(dialog, which);
                dialog.dismiss();
            }
        });
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, ctx.getString(cancelBtnText), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Hands the quote name, asset class and trading mode to AlertDialogHelper, built from the
     * activity's config manager and user profile.
     */
    public static void showInfoPopup(String quoteName, int assetClass, int tradingMode, BaseActivity activity) {
        AbstractBaseApplication application = activity.getAppInstance();
        AppContext config = application.getConfigManager();
        AlertDialogHelper helper = new AlertDialogHelper(activity, config, application.getUserProfile());
        helper.showConfirmDialog(quoteName, assetClass, tradingMode);
    }

    /**
     * Moves the parser past the element it currently sits on, including all nested children. The
     * parser must be on a START_TAG, or IllegalStateException is thrown.
     */
    public static void skipXmlElement(XmlPullParser parser) throws IOException, XmlPullParserException {
        int elementDepth;
        int tagType = parser.getEventType();
        if (tagType != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Depth counts open tags: START adds one, END removes one, and text or other events leave
        // it alone. For <a><b/></a>, starting on a at depth 1, START b gives 2, END b gives 1 and
        // END a gives 0, which stops the loop on a's END_TAG.
        int currentDepth = 1;
        while (currentDepth != 0) {
            tagType = parser.next();
            if (tagType != XmlPullParser.START_TAG) {
                if (tagType == XmlPullParser.END_TAG) {
                    elementDepth = currentDepth - 1;
                } else {
                    elementDepth = currentDepth;
                }
            } else {
                elementDepth = currentDepth + 1;
            }
            currentDepth = elementDepth;
        }
    }

    /**
     * @return true if the user has a server host which mismatches with the
     * server host the client is using. Or else return false.
     */
    public static boolean hasServerHostMismatch() {
        // Both values come from the AppContext singleton; the connection settings are dereferenced
        // only once an account with a user group exists.
        UserAccount account = AppContext.getInstance().getUserAccount();
        BrokerProfile mts = AppContext.getInstance().getConnectionSettings();

        if (account != null && account.getUserGroup() != null) {
            // The group's reference is compared with the server URL as a host.
            String userRedirectIp = account.getUserGroup().getReference();
            String serverHost = mts.getServerUrl();
            return isHostMismatch(userRedirectIp, serverHost);
        } else {
            return false;
        }
    }

    public static boolean isHostMismatch(String userHost, String serverHost) {
        if (StringUtils2.isBlank(userHost) || StringUtils2.isBlank(serverHost)) {
            return false;
        }
        if (userHost.startsWith("www.")) {
            userHost = userHost.substring(4);
        }
        return !userHost.equals(serverHost);
    }

    /**
     * Does nothing when no installed app handles mailto, so the caller gets no error; the address
     * is concatenated without encoding.
     */
    public static void sendEmail(Activity context, String to, String subject) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    /**
     * Returns null when a quote is given or the view is modifiable. It returns an empty
     * LinearLayout when the context is a BaseActivity whose app should not show ads. Otherwise it
     * returns a display-mode spinner that restores the last stored selection.
     */
    public static View createQuoteSpinner(Object quote, boolean modifiable, DisplayModeListener changeListener,
                                             Activity context, UserAccount account, List<String> items)
    {
        if (quote == null && !modifiable) {
            if (!(context instanceof BaseActivity) ||
                    ((BaseActivity) context).getAppInstance().shouldShowAds())
            {
                final SharedPreferences prefs = PreferenceStore.getPreferences(context, account);
                int selectedItem;
                // Lists of more than two items keep their selection under a separate key, so the
                // two list sizes do not overwrite each other's index.
                if (items.size() > 2) {
                    selectedItem = prefs.getInt("quoteSpinnerModeTrading", 0);
                } else {
                    selectedItem = prefs.getInt("quoteSpinnerMode", 0);
                }

                // On selection the index is saved with commit, which writes synchronously. The
                // item text is then matched against the three display-mode labels; any other item
                // is saved but no listener call is made.
                HoloSpinner.ItemListener selectHandler = (item, idx) -> {
                    if (items.size() > 2) {
                        prefs.edit().putInt("quoteSpinnerModeTrading", idx).commit();
                    } else {
                        prefs.edit().putInt("quoteSpinnerMode", idx).commit();
                    }

                    if (item.equals(context.getString(StringRes.display_mode_basic))) {
                        changeListener.onDisplayModeChanged(Workspace.DisplayMode.Basic);
                    } else if (item.equals(context.getString(StringRes.display_mode_table))) {
                        changeListener.onDisplayModeChanged(Workspace.DisplayMode.Table);
                    } else if (item.equals(context.getString(StringRes.display_mode_trade))) {
                        changeListener.onDisplayModeChanged(Workspace.DisplayMode.Trade);
                    }
                };

                // A stored index can outlast a longer list, so an index beyond the current items
                // falls back to the first.
                if (selectedItem >= items.size()) {
                    selectedItem = 0;
                }

                // Colours come from the QuoteNavigator app settings: the palette's primary colour
                // for the background and the hint colour for the text.
                int bgColor = QuoteNavigator.getAppSettings().getPalette().getPrimary();
                int textColor = QuoteNavigator.getAppSettings().getHintColor();
                return HoloSpinner.createDropDownView(context, items, selectHandler, null, selectedItem, bgColor, textColor, false);
            } else {
                return new LinearLayout(context);
            }
        } else {
            return null;
        }
    }

    /**
     * The spinner above with the caller's selection (a list's sort mode) in place of the stored
     * one: null when a quote is given, else the items with that index selected.
     */
    public static View createQuoteSpinner(Object quote, int selectedIndex, DisplayModeListener changeListener,
                                          Activity context, UserAccount account, List<String> items) {
        if (quote != null) {
            return null;
        }
        // Unlike the stored-selection overload, picking an item here saves nothing and only
        // reports the display mode.
        HoloSpinner.ItemListener selectHandler = (item, idx) -> {
            if (item.equals(context.getString(StringRes.display_mode_basic))) {
                changeListener.onDisplayModeChanged(Workspace.DisplayMode.Basic);
            } else if (item.equals(context.getString(StringRes.display_mode_table))) {
                changeListener.onDisplayModeChanged(Workspace.DisplayMode.Table);
            } else if (item.equals(context.getString(StringRes.display_mode_trade))) {
                changeListener.onDisplayModeChanged(Workspace.DisplayMode.Trade);
            }
        };
        int bgColor = QuoteNavigator.getAppSettings().getPalette().getPrimary();
        int textColor = QuoteNavigator.getAppSettings().getHintColor();
        // A negative or too-large selectedIndex falls back to 0, so -1 or items.size() both select
        // the first item.
        return HoloSpinner.createDropDownView(context, items, selectHandler, null,
                selectedIndex >= 0 && selectedIndex < items.size() ? selectedIndex : 0, bgColor, textColor, false);
    }

    /**
     * The passed title becomes the dialog's editable text, while the visible title is the fixed
     * input_dialog_title resource.
     */
    public static InputDialog createTitledDialog(Activity context, String title, InputDialog.Listener listener) {
        InputDialog inputDialog = new InputDialog(context);
        inputDialog.setText(title);
        inputDialog.setTitle(AbstractBaseApplication.appResources.getString(StringRes.input_dialog_title));
        // alwaysTrue makes the check box always shown.
        if (AppUtils.alwaysTrue()) {
            inputDialog.setShowCheckBox(true);
        } else {
            inputDialog.setShowCheckBox(false);
        }
        inputDialog.setListener(listener);
        return inputDialog;
    }

    /**
     * Clears every notification this app has posted, not only those of one type.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    public static boolean alwaysTrue() {
        return true;
    }

    /**
     * Converts a period such as "3m" to milliseconds using average lengths: hour 3600000, day
     * 86400000, month 2629746000, year 31556926000. For "3m", 3 × 2629746000 = 7889238000. Null,
     * empty or an unknown unit gives 0.
     */
    public static long periodToMillis(String period) {
        long count = 0;
        if (period != null && !period.isEmpty()) {
            int number = Integer.parseInt(period.substring(0, period.length() - 1));
            char base = period.toLowerCase().charAt(period.length() - 1);
            if (base == 'h') {
                // The long constant widens the product, so large counts do not overflow int.
                count = number * 3600000L;
            } else if (base == 'd') {
                count = number * 86400000L;
            } else if (base == 'm') {
                count = number * 2629746000L;
            } else if (base == 'y') {
                count = number * 31556926000L;
            }
            return count;
        }
        return 0;
    }

    // Scale factor for a period string such as "6h", "2d", "3m" or "1y": its length in months
    public static double periodToRatio(String period) {
        if (period == null || period.isEmpty()) {
            return 1;
        }
        int number = Integer.parseInt(period.substring(0, period.length() - 1));
        char base = period.toLowerCase().charAt(period.length() - 1);
        if (base == 'h') {
            // "6h" gives 6 / 672, and "62d" gives 62 / 31 = 2.
            return number / 672.0;
        } else if (base == 'd') {
            return number / 31.0;
        } else if (base == 'm') {
            // Months are the base unit, so "3m" gives 3 and "2y" gives 24; an unknown unit, like
            // null or empty, falls back to 1.
            return number;
        } else if (base == 'y') {
            return number * 12;
        }
        return 1;
    }

    /**
     * Decodes the stream as UTF-8 one char at a time through a buffered reader, which the
     * try-with-resources closes. On IOException the text read so far is returned.
     */
    public static String readStreamAsText(InputStream stream) {
        StringBuilder builder = new StringBuilder();
        try (Reader rd = new BufferedReader(new InputStreamReader(
                stream, Charset.forName(StandardCharsets.UTF_8.name())))) {
            int c;
            while ((c = rd.read()) != -1) {
                builder.append((char) c);
            }
        } catch (IOException e) {
        }
        return builder.toString();
    }

    /**
     * Moves each RGB channel toward 255 by fraction and keeps alpha; the cast truncates, so red
     * 100 at 0.5 gives 100 + 155 × 0.5 = 177.5, stored as 177.
     */
    public static int lightenColor(int rgbColor, float fraction) {
        int alpha = Color.alpha(rgbColor);
        int red = Color.red(rgbColor);
        int green = Color.green(rgbColor);
        int blue = Color.blue(rgbColor);

        red = (int) (red + (255 - red) * fraction);
        green = (int) (green + (255 - green) * fraction);
        blue = (int) (blue + (255 - blue) * fraction);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Copies into a new ArrayList in iteration order, so later changes to the source are not
     * reflected.
     */
    public static <E> Collection<E> toCollection(Iterable<E> iterable) {
        Collection<E> list = new ArrayList<E>();
        for (E item : iterable) {
            list.add(item);
        }

        return list;
    }

    public static int darkenColor(int rgbColor, float fraction) {
        // fraction is clamped to 0..1, so each channel stays within 0..255.
        if (fraction < 0) {
            fraction = 0;
        }
        if (fraction > 1) {
            fraction = 1;
        }

        int alpha = Color.alpha(rgbColor);
        int red = Color.red(rgbColor);
        int green = Color.green(rgbColor);
        int blue = Color.blue(rgbColor);

        // Each channel is scaled by 1 - fraction and truncated; 200 at 0.25 gives 150, and 1 gives
        // black with the same alpha.
        red = (int) ((1 - fraction) * red);
        green = (int) ((1 - fraction) * green);
        blue = (int) ((1 - fraction) * blue);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Fills the disclaimer TextView inside layoutView with the formatted notice and makes its two
     * labels clickable links. It returns that view.
     */
    public static TextView bindDisclaimerText(final int textColor, final Context context, View layoutView) {

        TextView disclaimer = (TextView) layoutView.findViewById(ViewIds.disclaimer_text);

        ViewUtils.applyStyle(disclaimer);
        // Text size is the screen density times 4.
        disclaimer.setTextSize(AbstractBaseApplication.density * 4.0F);
        disclaimer.setTextColor(textColor);

        String termsAndCondition = context.getString(StringRes.terms_and_conditions);
        String privacyPolicy = context.getString(StringRes.privacy_policy);

        String disclaimerText = String.format(context.getString(StringRes.disclaimer_format), termsAndCondition, privacyPolicy);
        SpannableString disclaimerSpan = new SpannableString(disclaimerText);

        // indexOf finds the first occurrence of each label, so the format must contain both; a
        // missing label gives -1 and an invalid span start.
        int termsIndex = disclaimerText.indexOf(termsAndCondition);
        int privacyIndex = disclaimerText.indexOf(privacyPolicy);
        ClickableSpan clickableSpanTerms = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                AppContext appContext = AppContext.getInstance();
                // The terms link reads its URL from the default config's gdpr name and does
                // nothing when that is null.
                String url = appContext.getDefaultConfig().getGdpr().getName();
                if (url != null) {
                    Intent disclaimer = new Intent();
                    disclaimer.setClass(context, WebPageActivity.class);
                    disclaimer.putExtra("URL", url);
                    context.startActivity(disclaimer);
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links are drawn in the app settings' link colour instead of the default
                // link colour.
                ds.setColor(QuoteNavigator.getAppSettings().getLinkColor());
            }
        };

        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // The privacy link rebuilds a Disclaimer from a Base64 string stored under
                // "disclaimer" and shows its text as page DATA, not a URL; with nothing stored,
                // the click does nothing.
                Disclaimer userDisclaimer = (Disclaimer) StringUtils2.deserializeFromBase64(AppPreferences3.getSharedPreferences(context).getString("disclaimer", null));
                if(userDisclaimer != null){
                    String disclaimer = userDisclaimer.getDisclaimer();
                    Intent intent = new Intent();
                    intent.setClass(context, WebPageActivity.class);
                    intent.putExtra("DATA", disclaimer);
                    context.startActivity(intent);
                }
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(QuoteNavigator.getAppSettings().getLinkColor());
            }
        };

        disclaimerSpan.setSpan(clickableSpanTerms, termsIndex, termsIndex + termsAndCondition.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        disclaimerSpan.setSpan(clickableSpanPrivacy, privacyIndex, privacyIndex + privacyPolicy.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the ClickableSpans would draw but not receive taps.
        disclaimer.setMovementMethod(LinkMovementMethod.getInstance());
        disclaimer.setText(disclaimerSpan);
        return disclaimer;
    }

    /**
     * Returns the MD5 of the string's default-charset bytes as 32 upper-case hex chars, or null if
     * MD5 is unavailable.
     */
    public static String md5Hex(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(str.getBytes());
            byte byteData[] = md.digest();
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                String hex = Integer.toHexString(0xff & byteData[i]);
                while (hex.length() < 2)
                    hex = "0" + hex; // pad with leading zero if needed
                hexString.append(hex);
            }
            return hexString.toString().toUpperCase();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Appends "/" and a fixed salt, then hashes with SHA-256. The result is 64 lower-case hex
     * chars; %02x writes each signed byte as its unsigned two-digit value.
     */
    public static String hashWithSalt(String str) {
        String salt = "HASH_SALT_PLACEHOLDER";

        str += "/" + salt;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            byte[] messageDigest = md.digest(str.getBytes());
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < messageDigest.length; ++i) {
                sb.append(String.format("%02x", messageDigest[i]));
            }

            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the trading session's account list as the user groups for checkServerAlerts.
     */
    public static void checkAlerts(BaseAppController session) {
        final BaseAppController controller = session;
        checkServerAlerts(controller, controller.getTradingSession().getAccountStore().getAccounts());
    }

    /**
     * Does nothing without a user id. It sends at most one alert-settings request, choosing which
     * one from the user's feature access, live accounts and session features.
     */
    public static void checkServerAlerts(final BaseAppController controller, List userGroups) {
        String userId = controller.getSession().getUserId();
        if (userId == null || userId.isEmpty()) {
            return;
        }
        BillingSubscriptionManager billingManager = controller.getWatchlistsOwner();
        boolean hasLiveAccount = AccountStorage2.containsLiveAccount(userGroups);
        final AlertConfig alertConfig = AppContext.getInstance().getWorkspaceController().getAlertSettings();
        // Mobile alerts are allowed only with no feature access, no live account and no TERMINAL
        // feature.
        boolean allowMobileAlerts = !billingManager.hasAnyFeatureAccess() &&
                !hasLiveAccount &&
                !controller.getSession().getFeatures().contains(FeatureTypeEnum.TERMINAL.toString());
        if (allowMobileAlerts) {
            AlertRequest request = new AlertRequest(controller.getSession().getAlertServer(), userId,
                    "", alertConfig.getBidDigits(), alertConfig.getLastDigits());

            AlertCallback.MessageListener loadHandler = new AlertCallback.MessageListener() {
                @Override
                public boolean onResponse(MapObjectResponse data) {
                    // A missing error-code field reads as -1, which is treated as success, so only
                    // then is the bid-digits value stored in the session.
                    int errorCode = data.getData().getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1);
                    if (errorCode == -1) {
                        controller.getSession().setAlertSetting(alertConfig.getBidDigits());
                    }
                    return false;
                }

                @Override
                public boolean onStatus(int status, byte b) {
                    return false;
                }
            };

            Alert.send(request, loadHandler);
        } else if (controller.getSession().getAlertSetting() != alertConfig.getAskDigits()) {
            AlertRequest request = new AlertRequest(controller.getSession().getAlertServer(), userId,
                    "", alertConfig.getAskDigits(), alertConfig.getVolumeDigits());

            AlertCallback.MessageListener loadHandler = new AlertCallback.MessageListener() {
                @Override
                public boolean onResponse(MapObjectResponse data) {
                    int errorCode = data.getData().getByteOr(Fields.ERROR_CODE.ordinal(), (byte) -1);
                    if (errorCode == -1) {
                        controller.getSession().setAlertSetting(alertConfig.getAskDigits());
                    }
                    return false;
                }

                @Override
                public boolean onStatus(int status, byte b) {
                    return false;
                }
            };

            Alert.send(request, loadHandler);
        }
    }

    /**
     * Drops the last char and parses the rest, so "15m" gives 15; an empty string fails in
     * substring and a non-numeric prefix fails in parseInt.
     */
    public static int parseLeadingInt(String s) {
        String num = s.substring(0, s.length() - 1);
        return Integer.parseInt(num);
    }

    /**
     * Calculate profit% based on margin.
     * @param info account data holding open profit/loss and used margin.
     * @return profit percent
     */
    public static double profitToMarginPercent(AccountData info) {
        double profit = info.getOpenProfitLoss();
        double margin = info.getMarginUsed();
        // Zero margin returns 0 instead of dividing; profit 50 on margin 200 gives 25.0.
        return margin != 0 ? (profit * 100 / margin) : 0;
    }

    /**
     * Locate a string resource based on the given default value
     * @param value default value
     * @return res id
     */
    public static int getStringResourceId(String value, String packageName) {
        // These three labels map straight to fixed resources before any name lookup.
        if (value.equals("Alert Manager")) {
            return StringRes.alert_manager;
        }
        if (value.equals("Sign Out")) {
            return StringRes.sign_out;
        }
        if (value.equals("Positions")) {
            return StringRes.positions;
        }

        int resId;
        try {
            // Purely numeric values never map to a resource and give 0.
            Integer.parseInt(value);
            resId = 0;
        } catch (Exception e) {
            // Lower-cases with Locale.US and strips non-word chars to form the resource name, so
            // "Open Orders" becomes "openorders"; getIdentifier gives 0 when no such string
            // exists.
            String resName = value.toLowerCase(Locale.US).replaceAll("\\W", "");
            resId = AbstractBaseApplication.appResources.getIdentifier(resName, "string", packageName);
        }
        return resId;
    }

    /**
     * @param qm particular quote
     * @param appContext controller holding the analyses configs
     * @return true if this quote or the general default has an analyses config, otherwise false.
     */
    public static boolean hasWorkspace(QuoteItem qm, BaseAppController appContext) {
        // Falls back to the "Veldefen_General" config when the quote's channel has none.
        AnalysesConfig analysisCfg = appContext.getAnalysesProvider().getConfig(AnalysisUtils.getChannelName(qm));
        if (analysisCfg == null) {
            analysisCfg = appContext.getAnalysesProvider().getConfig("Veldefen_General");
        }
        return (analysisCfg != null);
    }

    /**
     * parseInt rejects null, blanks, signs alone and values outside int range, so "99999999999"
     * gives false.
     */
    public static boolean isInteger(String str) {
        try {
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * Chk if a String is Json or Not
     * @param test string
     * @return
     * true if this is valid Json object or Array.
     * Otherwise returns false.
     */
    public static boolean isJson(String test) {
        // Accepts text that parses as either a JSON object or an array; a bare JSON string or
        // number fails both and returns false.
        try {
            new JSONObject(test);
        }catch (JSONException jse) {
            try {
                new JSONArray(test);
            }catch (JSONException ex) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a new item with the same key and name under the given bus, then copies account ref,
     * decimals, pip decimals, exchange and label; no other property is read from q here.
     */
    public static QuoteItem copyWorkspaceWith(QuoteItem q, Countable bus) {
        QuoteItem qItem = new QuoteItem(new WorkspaceItem(q.getQuote().getKey(), q.getQuote().getName(), bus));
        qItem.getQuote().setAccountRef(q.getQuote().getAccountRef());
        qItem.getQuote().setDecimals(q.getQuote().getDecimals());
        qItem.getQuote().setPipDecimals(q.getQuote().getPipDecimals());
        qItem.getQuote().setExchange(q.getQuote().getExchange());
        qItem.getQuote().setLabel(q.getQuote().getLabel());
        return qItem;
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW and returns true. If none exists, it shows
     * a long toast naming the URL's file extension and returns false.
     */
    public static boolean openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            String msg = context.getString(StringRes.no_app_for_file, MimeTypeMap.getFileExtensionFromUrl(url));
            Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
