/*
 * Renders the current chart to a bitmap, saves it as a PNG under the activity's cache directory
 * and opens a share chooser with a content URI, a title and a subject. run() drives the whole
 * path: it shows the dialog, checks for interruption, renders, builds the title from the symbol,
 * the timescale label, the last bar's time and the local UTC offset, then writes the file and
 * starts the chooser. The progress dialog is touched only through posts to
 * AbstractBaseApplication.mainHandler. hideDialog is reached on the interrupt, null-bitmap and
 * finally paths.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.format.DateFormat;

import androidx.core.content.FileProvider;

import com.veldefen.ui.AbstractBaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.TimeZone;

/**
 * Task to share the chart with supported shared applications
 */
public class ChartShareTask implements Runnable {

    public Activity activity;

    public ThemedAlertDialog chartListener;

    public QuoteItem workspaceHolder;

    /**
     * Feeds only the time-zone offset lookup; the date printed in the title comes from the last
     * bar of the chart data instead.
     */
    public long timestamp;

    /**
     * Matched against the integer entries of ArrayRes.timescaleValues, and also used to build the
     * alert_timescale_ resource key for the subject.
     */
    public int timescale;

    public LoadingDialog progressDialog;

    public ChartView chartRenderer;

    public ChartShareTask(
            Activity activity,
            LoadingDialog progressDialog,
            ThemedAlertDialog chartListener,
            QuoteItem workspaceHolder,
            long barTimestamp,
            int timescale,
            ChartView chartRenderer
    ) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.workspaceHolder = workspaceHolder;
        this.timestamp = barTimestamp;
        this.timescale = timescale;
        this.chartRenderer = chartRenderer;
        this.chartListener = chartListener;
    }

    /**
     * Both URI grant flags are added so that the app picked in the chooser can read the shared
     * content URI.
     */
    public static void grantReadWrite(Context context, Uri uri, Intent intent) {
        int flags =  Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
        flags |= Intent.FLAG_GRANT_READ_URI_PERMISSION;
        // Grants read and write access to the shared uri
        intent.addFlags(flags);
    }

    /**
     * Posts the change instead of touching the dialog directly; the isShowing check skips the hide
     * when the dialog is already hidden, so calls from several exit paths add no extra work.
     */
    public final void hideDialog() {
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressDialog.isShowing()) {
                    progressDialog.hide();
                }
            }
        });
    }

    /**
     * Same posting pattern as hideDialog; a show while the dialog is already showing is skipped.
     */
    public final void showDialog() {
        AbstractBaseApplication.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!progressDialog.isShowing()) {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public void run() {

        // Show the progress dialog
        showDialog();

        // PNG is lossless, so Bitmap.compress ignores this quality value for the PNG format used
        // below.
        final int quality = 100;

        int width = AppContext.getInstance().getWorkspaceController().getModel().getChartConfig().getChartWidth();
        int height = AppContext.getInstance().getWorkspaceController().getModel().getChartConfig().getChartHeight();

        long ts = timestamp;
        // getOffset(ts) includes any daylight saving in effect at that instant, so the suffix can
        // differ between summer and winter timestamps.
        int offset = TimeZone.getDefault().getOffset(ts);
        // Integer division truncates toward zero; the minutes are kept separately. +5:30 gives 5
        // and 30 and becomes "+0530"; -3:30 gives -3 and 30 and becomes "-0330".
        int hourOffset = (offset / 1000 / 60 / 60);
        int minuteOffset = Math.abs(offset / 1000 / 60 % 60);
        // For +1:00 this builds "100", which the branch below turns into "+0100"; for +10:00 it
        // builds "1000", which only gains a '+'.
        String offsetStr = String.valueOf(hourOffset) + (minuteOffset < 10 ? "0" : "") + minuteOffset;
        // The sign branches pad the hour to two digits; an hour of -10 or lower already has two
        // digits after '-', so "-1000" is kept as is.
        if (hourOffset < 0) {
            if (hourOffset <= -10) {
                // keep '-' sign
            } else {
                // insert '0' after '-' sign
                offsetStr = "-0" + offsetStr.subSequence(1, offsetStr.length());
            }
        } else {
            if (hourOffset < 10) {
                // insert '+0' before number
                offsetStr = "+0" + offsetStr;
            } else {
                // insert '+' before number
                offsetStr = "+" + offsetStr;
            }
        }

        // Interruption is checked only once, before the render; an interrupt after this point does
        // not stop the share.
        if (Thread.currentThread().isInterrupted()) {
            // Thread was interrupted.
            hideDialog();
            return; // Abort task.
        }

        int precrop[] = new int[] { 0, 0, (int) (35 * AppServices.scale), (int) (55 * AppServices.scale) };
        // The requested size is the configured chart size times the screen density, so 400 x 300
        // at density 2.0 becomes 800 x 600 pixels.
        Bitmap chartBitmap = this.chartRenderer.renderToBitmap(
                (int) (width * AbstractBaseApplication.density),
                (int) (height * AbstractBaseApplication.density), true, precrop);

        // check null bitmap
        if (chartBitmap == null) {
            hideDialog();
        }
        // Everything below needs the bitmap; when it is null, the hideDialog above is the only
        // step that runs.
        if (chartBitmap != null) {
            // find the index of the timescale; stays at the array length when not found
            int index = 0;
            // timescaleValues and timescaleLabels must list the same timescales in the same order,
            // because the index found here picks the label for the title. Every value entry must
            // parse as an integer, or parseInt throws NumberFormatException.
            String[] timescaleCode = AbstractBaseApplication.appResources.getStringArray(
                    ArrayRes.timescaleValues
            );
            for (; index < timescaleCode.length; index++) {
                if (timescale == Integer.parseInt(timescaleCode[index])) {
                    // found the index value
                    break;
                }
            }

            // pick the last bar
            PriceSeries priceSeries = ((TradingChartView)
                    (this.chartRenderer.getChart())
            ).getData();
            // getCount() - 1 selects the newest bar; its time, not the timestamp field, is what
            // the title shows.
            ts = (long) priceSeries.getTime(priceSeries.getCount() - 1);

            String format = AppContext.getInstance().getWorkspaceController().getModel().getChartConfig().getDateFormat();
            // Built from the symbol, ", ", the timescale label, a space and the chart label, then
            // the last bar's date in the configured format and the offset suffix inside
            // parentheses.
            String title = this.workspaceHolder.getQuote().getSymbol() + ", "
                    + AbstractBaseApplication.appResources.getStringArray(ArrayRes.timescaleLabels)[index]
                    + " " + AbstractBaseApplication.appResources.getString(
                            StringRes.chartLabel
                    )
                    + " (" + DateFormat.format(format, ts) + " " + offsetStr + ")";

            // constructing the subject
            StringBuilder subject = new StringBuilder();
            subject.append(this.workspaceHolder.getQuote().getSymbol());
            subject.append(", ");
            // find matching label
            String key = "alert_timescale_" + this.timescale;
            int resId = AbstractBaseApplication.appResources.getIdentifier(
                key, "string", AbstractBaseApplication.appContext.getPackageName()
                );
            if (resId != 0) {
                String value = AbstractBaseApplication.appResources.getString(resId);
                subject.append(value);
                subject.append(" ");
            }
            subject.append(" ");
            subject.append(
                    AbstractBaseApplication.appResources.getString(
                            StringRes.chartLabel
                    )
            );
            subject.append(" ");
            subject.append("(");
            // The subject carries the current time through Date.toString, not the bar time or the
            // configured date format used in the title.
            subject.append(new Date());
            subject.append(")");

            try {
                // Every share writes the same share/images/chart.png under the cache directory and
                // replaces the previous image. The FileProvider paths configuration must cover
                // this directory, or getUriForFile throws IllegalArgumentException.
                File tempDir = new File(activity.getCacheDir().getCanonicalPath() + "/share");
                tempDir.mkdir();
                tempDir = new File(tempDir.getCanonicalPath() + "/images");
                tempDir.mkdir();
                FileOutputStream fos = new FileOutputStream(tempDir.getCanonicalPath() + "/chart.png");
                // The inner finally closes the stream even if compress or flush throws, and an
                // IOException then reaches the outer catch.
                try {
                    chartBitmap.compress(Bitmap.CompressFormat.PNG, quality, fos);
                    fos.flush();
                } finally {
                    fos.close();
                }

                File newFile = new File(tempDir.getCanonicalPath(), "chart.png");
                // The authority string must match a FileProvider declared in the manifest.
                Uri contentUri = FileProvider.getUriForFile(activity, activity.getString(StringRes.fileProviderAuthority), newFile);

                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    grantReadWrite(activity, contentUri, shareIntent);
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // The MIME type comes from the content resolver, which a FileProvider derives
                    // from the .png extension.
                    shareIntent.setType(activity.getContentResolver().getType(contentUri));
                    shareIntent.putExtra("com.veldefen.share.PICTURE_DESCRIPTION", title);
                    shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject.toString());
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    activity.startActivity(Intent.createChooser(shareIntent, null));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } finally {
                // Runs after startActivity returns or after a caught exception. The bitmap is no
                // longer needed once the PNG is written, so every path that got a bitmap recycles
                // it here.
                hideDialog();
                // release the bitmap memory
                chartBitmap.recycle();
            }
        }
    }
}
