/*
 * Shows one trading position as a panel: a header with side, amount, instrument and profit or
 * loss, a list of labelled value rows, and modify, close and details buttons. getView creates the
 * root layout on first use and calls bind. bind stores the position, account, closed flag and
 * trading settings, rebuilds the layout with buildLayout when the root exists, and then fills it
 * through populate. buildLayout picks which rows and buttons appear from the closed, hedged,
 * compact and expanded flags and from the position's trades, order id and settings, so those must
 * be set before it runs. populate writes text, colours and button states into the views
 * buildLayout created, and button presses reach the ActionListener together with the current
 * position.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.event.PositionEvent;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.trade.commons.util.TradingUtilities;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.views.HoloButton;
import com.veldefen.ui.views.StrokeButton;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PositionDetailsView extends DetailsView {

    /**
     * Label and value pairs for the content block, replaced by a fresh list on every buildLayout
     * and handed to addRows in the order they are added.
     */
    public List<InfoRow> rows;

    public TextView directionView;
    public TextView instrumentView;
    public TextView amountView;
    public TextView profitLossView;
    public TextView timeView;
    public TextView trackView;
    public TextView openPriceView;
    public TextView closePriceView;
    public TextView valueView;
    public TextView lastUpdateView;
    public TextView stopPriceView;
    public TextView limitPriceView;
    public TextView pipsView;
    public TextView commissionView;
    public TextView marginUsageView;
    public TextView swapView;
    public TextView interestView;
    public HoloButton modifyButton;
    public HoloButton closeButton;
    public HoloButton detailsButton;

    /**
     * Position from the last bind or populate; the buttons report it to the listener and the track
     * copy reads its track.
     */
    public PositionInfoWrapper position;
    /**
     * Closed flag from the last bind; for a closed position buildLayout puts margin usage where
     * last update would be, and populate hides all buttons.
     */
    public boolean isClosed;
    public boolean showActions;
    public VeldeFenTradingAccount account;
    public OrderSide direction;
    /**
     * Prefix that clearValues puts before the no-value marker in the track view; buildLayout sets
     * it from isHedged.
     */
    public String idLabel;

    /**
     * Pattern for the open and last update times, passed to android.text.format.DateFormat: day,
     * month abbreviation, year, then hour and minute.
     */
    public String dateFormat = "dd MMM yyyy kk:mm";
    /**
     * Created lazily by getView; while it is null, bind only stores state and populate returns
     * without touching views.
     */
    public RelativeLayout rootLayout;

    /**
     * Shared by all three buttons, it dispatches on the view id that createButtons assigns.
     */
    public View.OnClickListener clickListener;
    public boolean isHedged;
    public NumberFormat numberFormat;
    /**
     * Fetched again from the service on every bind; when it is null, buildLayout leaves out the
     * stop and limit rows.
     */
    public VeldeFenTradingSettings tradingSettings;
    public TradingAccountService tradingAccountService;
    /** Whether the buttons are pinned to the bottom instead of following the content. */
    public boolean compactLayout;
    /** Whether the button bar shows; a collapsed panel shows the rows only. */
    public boolean expanded = true;
    /**
     * Receives button presses; while it is null, presses are ignored.
     */
    public ActionListener listener;

    /** Told which button the user pressed for the position. */
    public interface ActionListener {
        void onDetailsClick(PositionInfoWrapper position);

        void onCloseClick(PositionInfoWrapper position);

        void onModifyClick(PositionInfoWrapper position);
    }

    /**
     * Only stores dependencies; no views exist until getView is called.
     */
    public PositionDetailsView(Context context, TradingAccountService tradingAccountService) {
        super(context);
        // The US locale gives a dot decimal separator and comma grouping on any device locale;
        // with at most two fraction digits, 1234.567 prints as 1,234.57.
        this.numberFormat = NumberFormat.getInstance(Locale.US);
        numberFormat.setMaximumFractionDigits(2);
        this.tradingAccountService = tradingAccountService;
    }

    /**
     * Modify and close follow showActions. Details is always shown. populate calls this only for
     * open positions.
     */
    private void updateButtons() {
        if (this.showActions) {
            modifyButton.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.VISIBLE);
        } else {
            modifyButton.setVisibility(View.GONE);
            closeButton.setVisibility(View.GONE);
        }
        detailsButton.setVisibility(View.VISIBLE);
    }

    /**
     * Turns a value view into a single-line marquee instead of letting it wrap; a repeat limit of
     * -1 keeps it scrolling without end.
     */
    private void configureMarquee(TextView view) {
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        view.setMarqueeRepeatLimit(-1);
        view.setHorizontallyScrolling(true);
        // The marquee only animates while the view is selected, and switching off focus keeps
        // these views from taking focus from the rest of the screen.
        view.setSelected(true);
        view.setFocusable(false);
        view.setFocusableInTouchMode(false);
    }

    /**
     * The null checks let this run before createButtons has made the buttons.
     */
    private void hideButtons() {
        if (modifyButton != null) {
            modifyButton.setVisibility(View.GONE);
        }
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
        }
        if (detailsButton != null) {
            detailsButton.setVisibility(View.GONE);
        }
    }

    /**
     * Gives the three buttons a shared look: centred text, the app typeface when one is loaded, a
     * transparent background and the common click listener.
     */
    private void styleButton(HoloButton button, String text) {
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        if (AbstractBaseApplication.getRegularTypeface() != null) {
            button.setTypeface(AbstractBaseApplication.getRegularTypeface());
        }
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(clickListener);
        // Every button starts hidden; populate shows them later through updateButtons, and only
        // for open positions.
        button.setVisibility(View.GONE);
        // Sizes scale with screen density: at density 2.0 the side padding is 6 px and the minimum
        // height is 96 px.
        int padding = (int) (AbstractBaseApplication.density * 3.0F);
        button.setPadding(padding, 0, padding, 0);
        button.setMinHeight((int) (AbstractBaseApplication.density * 48.0F));
    }

    /**
     * Runs on every buildLayout, so each rebuild replaces the listener and the three button
     * objects held in the fields.
     */
    private void createButtons() {

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PositionDetailsView.this.listener != null) {
                    int viewId = v.getId();
                    // The cases match the ids set below: 2 is details, 3 is close and 4 is modify.
                    // Any other id does nothing.
                    switch (viewId) {
                        case 2:
                            PositionDetailsView.this.listener.onDetailsClick(position);
                            break;
                        case 3:
                            PositionDetailsView.this.listener.onCloseClick(position);
                            break;
                        case 4:
                            PositionDetailsView.this.listener.onModifyClick(position);
                            break;
                    }
                }
            }
        };

        modifyButton = new StrokeButton(context);
        styleButton(modifyButton, AbstractBaseApplication.appResources.getString(Strings.modifyButtonText));
        modifyButton.setId(4);

        closeButton = new StrokeButton(context);
        styleButton(closeButton, AbstractBaseApplication.appResources.getString(Strings.closeButtonText));
        closeButton.setId(3);

        detailsButton = new StrokeButton(context);
        styleButton(detailsButton, AbstractBaseApplication.appResources.getString(Strings.detailsButtonText));
        detailsButton.setId(2);
    }

    /**
     * Takes effect on the next populate, because that is where updateButtons reads the flag.
     */
    public void setShowActions(boolean showActions) {
        this.showActions = showActions;
    }

    /**
     * A change of hedge mode rebuilds the whole view through bind, so idLabel follows the new
     * flag; setting the same value again does nothing.
     */
    public void setHedged(boolean isHedged) {
        boolean dirty = (this.isHedged != isHedged);
        this.isHedged = isHedged;
        if (dirty) {
            // The position is kept in a local and the field is cleared; the same position, account
            // and closed flag are then passed back to bind.
            PositionInfoWrapper position = this.position;
            this.position = null;
            bind(position, account, isClosed);
        }
    }


    /*
     * Ui refresh
     */

    @Override
    public void onPositionEvent(PositionEvent event) {

    }

    /**
     * The order matters. The closed flag, account, position and settings are stored first because
     * buildLayout reads them to choose rows and buttons, and populate then fills the views that
     * were just built.
     */
    @Override
    public void bind(PositionInfoWrapper position, VeldeFenTradingAccount account, boolean isClosed) {
        // Three value views are reset to the no-value marker before the rebuild; the null checks
        // cover the case where no layout has been built yet.
        if (closePriceView != null) {
            closePriceView.setText(TextConstants.NO_VALUE);
        }
        if (valueView != null) {
            valueView.setText(TextConstants.NO_VALUE);
        }
        if (lastUpdateView != null) {
            lastUpdateView.setText(TextConstants.NO_VALUE);
        }
        this.isClosed = isClosed;
        this.account = account;
        this.position = position;
        this.tradingSettings = this.tradingAccountService.getSettings(account);
        // Before getView has created the root, no views are built and populate only stores the
        // position.
        if (rootLayout != null) {
            rootLayout.removeAllViews();
            buildLayout(context);
        }
        populate(position, account, isClosed);
    }

    /**
     * Acts only once the layout has children, because the value views are null before buildLayout
     * runs. It sets every value back to the no-value marker and hides all buttons.
     */
    @Override
    public void clearValues() {
        if (rootLayout != null && rootLayout.getChildCount() != 0) {
            hideButtons();
            timeView.setText(TextConstants.NO_VALUE);
            // The track view shows the id label prefix, for example the track label and a colon,
            // in front of the marker.
            trackView.setText(idLabel + TextConstants.NO_VALUE);
            instrumentView.setText(TextConstants.NO_VALUE);
            directionView.setText(TextConstants.NO_VALUE);
            amountView.setText(TextConstants.NO_VALUE);
            openPriceView.setText(TextConstants.NO_VALUE);
            closePriceView.setText(TextConstants.NO_VALUE);
            valueView.setText(TextConstants.NO_VALUE);
            lastUpdateView.setText(TextConstants.NO_VALUE);
            stopPriceView.setText(TextConstants.NO_VALUE);
            limitPriceView.setText(TextConstants.NO_VALUE);
            pipsView.setText(TextConstants.NO_VALUE);
            commissionView.setText(TextConstants.NO_VALUE);
            swapView.setText(TextConstants.NO_VALUE);
            marginUsageView.setText(TextConstants.NO_VALUE);
            interestView.setText(TextConstants.NO_VALUE);
            profitLossView.setText(TextConstants.NO_VALUE);
            // Interest and pips go back to the neutral counts colour because populate colours them
            // by sign.
            ChartStyle appSettings = QuoteNavigator.getAppSettings();
            interestView.setTextColor(appSettings.getCountsIndex());
            pipsView.setTextColor(appSettings.getCountsIndex());
        }
    }

    /**
     * The first call creates the root and binds the stored state into it; later calls return the
     * same layout without rebuilding it.
     */
    @Override
    public View getView() {
        if (rootLayout == null) {
            rootLayout = new RelativeLayout(context);
            bind(this.position, this.account, this.isClosed);
        }
        return rootLayout;
    }

    public PositionInfoWrapper getPosition() {
        return position;
    }

    /**
     * Builds the shortened track title followed by an icon, e.g. "1234.." and the icon.
     */
    public final SpannableString buildTrackTitle(PositionInfoWrapper position){

        // Shortened track or order id
        String text = " ";
        // The track is preferred over the order id, and only its first six characters are kept,
        // followed by two dots. When both are missing, the text is a single space.
        if(position.getTrack() != null )
            text = position.getTrack().substring(0, 6) + "..";
        else if (position.getOrderID() != null)
            text = position.getOrderID().substring(0,6) + "..";

        // Adds three trailing spaces; the last one is replaced on screen by the icon span.
        text += "   ";
        SpannableString res = new SpannableString(text);

        //Create image
        Drawable img = AppCompatResources.getDrawable(this.context, Drawables.iconUpperW);
        // The icon takes the counts colour. Its bounds keep the intrinsic width and two thirds of
        // the intrinsic height, so an icon 30 px tall is drawn 20 px tall.
        DrawableCompat.setTint(img, QuoteNavigator.getAppSettings().getCountsIndex());

        //Apply masks to image
        img.setBounds(
                0,
                0,
                img.getIntrinsicWidth(),
                (int) (img.getIntrinsicHeight()/1.5)
        );

        // Insert image to displayed text
        ImageSpan span = new ImageSpan(img, ImageSpan.ALIGN_BOTTOM);
        // The span covers only the final character, so the icon sits after the shortened id,
        // aligned to the bottom of the text.
        res.setSpan(span, res.length()-1, res.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return res;

    }

    /**
     * Fills this.rootLayout, which must already exist, with two header rows, a divider, an empty
     * row, the content rows and the button bar. RelativeLayout BELOW rules on the ids set here
     * stack these blocks, and the views created are kept in fields for populate and clearValues.
     */
    public final RelativeLayout buildLayout(Context context) {
        RelativeLayout rootLayout = this.rootLayout;
        directionView = new TextView(context);
        instrumentView = new TextView(context);
        amountView = new TextView(context);
        profitLossView = new TextView(context);
        styleText(directionView, true);
        styleText(instrumentView, true);
        styleText(amountView, true);
        styleText(profitLossView, true);
        instrumentView.setMaxLines(2);
        instrumentView.setGravity(Gravity.CENTER_VERTICAL);
        // Both header halves are 26 dp tall. The left half holds side and amount; the right half
        // holds the instrument, which may wrap to two lines.
        LinearLayout row1Left = createRow(directionView, amountView, 0, context, (int) (AbstractBaseApplication.density * 26.0F));
        LinearLayout row1Right = createRow(instrumentView, new TextView(context), 1, context, (int) (AbstractBaseApplication.density * 26.0F));
        row1Right.setMeasureWithLargestChildEnabled(true);
        row1Left.setGravity(Gravity.CENTER_VERTICAL);
        row1Right.setGravity(Gravity.CENTER_VERTICAL);
        instrumentView.setLayoutParams(new LinearLayout.LayoutParams(0, (int) (AbstractBaseApplication.density * 26.0F), 1));
        // Both halves end up with the same layout height.
        row1Right.getLayoutParams().height = row1Left.getLayoutParams().height;
        row1Left.getLayoutParams().height =row1Right.getLayoutParams().height;
        LinearLayout row1 = new LinearLayout(context);
        row1.setOrientation(LinearLayout.HORIZONTAL);
        // Ids 1, 2, 3, 4 and 55555 chain the blocks: row2 sits below row1, the divider below row2,
        // row5 below the divider and the content below row5.
        row1.setId(1);
        LinearLayout row2 = new LinearLayout(context);
        row2.setOrientation(LinearLayout.HORIZONTAL);
        row2.setId(2);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        row1.setLayoutParams(layoutParams);
        row1.addView(row1Left);
        row1.addView(row1Right);
        TextView label = new TextView(context);
        styleText(label, true);
        // The profit or loss label is given a space as its format argument and sits left of the
        // value. The other half of row2 is an empty row.
        label.setText(AbstractBaseApplication.appResources.getString(Strings.profitLossLabel, " "));
        LinearLayout labelRow = createRow(new TextView(context), new TextView(context), 1, context, (int) (AbstractBaseApplication.density * 26.0F));
        View row2Right = createRow(label, profitLossView, 0, context, (int) (AbstractBaseApplication.density * 26.0F));
        row2Right.getLayoutParams().height =row1Right.getLayoutParams().height;
        RelativeLayout.LayoutParams row2LayoutParams = new RelativeLayout.LayoutParams(row1.getLayoutParams());
        row2LayoutParams.addRule( RelativeLayout.BELOW, row1.getId());
        row2.setLayoutParams(row2LayoutParams);
        row2.addView(row2Right);
        row2.addView(labelRow);
        rootLayout.addView(row1);
        rootLayout.addView(row2);
        View divider = createDivider(context);
        divider.setId(3);
        divider.setBackgroundColor(QuoteNavigator.getAppSettings().getColors().getBackgroundColor());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(divider.getLayoutParams());
        params.addRule(RelativeLayout.BELOW, row2.getId());
        divider.setLayoutParams(params);
        rootLayout.addView(divider);

        // Nothing is added to this row; it only holds a place in the BELOW chain between the
        // divider and the content.
        LinearLayout row5 = new LinearLayout(context);
        row5.setId(4);
        row5.setOrientation(LinearLayout.HORIZONTAL);
        row5.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams paramsRow5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsRow5.addRule(RelativeLayout.BELOW, divider.getId());
        row5.setLayoutParams(paramsRow5);
        rootLayout.addView(row5);

        LinearLayout contentLayout = new LinearLayout(context);
        contentLayout.setId(55555);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.addRule(RelativeLayout.BELOW, row5.getId());
        contentLayout.setLayoutParams(contentLayoutParams);


        // Hedged mode uses the hedged id label and other modes use the track label; only
        // clearValues shows this prefix.
        if(isHedged)
            idLabel = AbstractBaseApplication.appResources.getString(Strings.hedgedIdLabel) + ": ";
        else
            idLabel = AbstractBaseApplication.appResources.getString(Strings.trackLabel) + ": ";

        timeView = new TextView(context);
        configureMarquee(timeView);

        trackView = new TextView(context);
        // Tapping the track copies the position's full track to the clipboard.
        trackView.setOnClickListener(v -> copyTrackToClipboard(context, v));
        trackView.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
        openPriceView = new TextView(context);
        configureMarquee(openPriceView);
        closePriceView = new TextView(context);
        configureMarquee(closePriceView);
        this.valueView = new TextView(context);
        lastUpdateView = new TextView(context);
        configureMarquee(lastUpdateView);
        stopPriceView = new TextView(context);
        pipsView = new TextView(context);
        limitPriceView = new TextView(context);
        commissionView = new TextView(context);
        swapView = new TextView(context);
        marginUsageView = new TextView(context);
        interestView = new TextView(context);
        // The row set depends on the position and settings known at this moment, so a change needs
        // a new buildLayout, which bind and setHedged both trigger.
        rows = new ArrayList<>();

        // A position with more than one trade counts as aggregated; it gets the aggregated open
        // price label and no stop or limit rows.
        boolean isAggregatedForm =( (position != null) && (position.getTrades().size()>1) );
        //checks if its order part of position
        boolean isOrderPart = (position != null) && (position.getOrderID() != null);
        // Stop and limit rows need settings that support positional orders, and missing settings
        // count as no support. A position with an order id is treated as part of an order, so it
        // loses those rows and the modify and close buttons.
        boolean showStops = (tradingSettings != null && tradingSettings.isPositionalOrdersSupported());

        // Each label loses a trailing colon through stripColon.
        rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.timeLabel)), timeView));

        if(isAggregatedForm)
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.aggregatedOpenPriceLabel)), openPriceView));
        else
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.openPriceLabel)), openPriceView));

        // An open position gets last update here and margin usage after close price, 11 rows in
        // all. A closed position puts margin usage here and has no last update row, 10 rows in
        // all.
        if(!isClosed) {
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.lastUpdateLabel)), lastUpdateView));

        }else{
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.marginUsageLabel)), marginUsageView));
        }


        // When the application reports push as enabled, the close price row uses the push label.
        if( ( (AbstractBaseApplication)context.getApplicationContext()).isPushEnabled())
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.pushClosePriceLabel)), closePriceView));
        else
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.closePriceLabel)), closePriceView));

        if( !isClosed) {
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.marginUsageLabel)), marginUsageView));
        }

        rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.valueLabel)), valueView));
        // A blank row with no view takes the place of stop, and further down of limit, for order
        // parts, aggregated positions or settings without positional orders.
        if(isOrderPart || isAggregatedForm || !showStops)
            rows.add(new InfoRow("", null));
        else
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.stopPriceLabel)), stopPriceView));

        rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.commissionLabel)), commissionView));

        if(isOrderPart || isAggregatedForm || !showStops)
            rows.add(new InfoRow("", null));
        else
            rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.limitPriceLabel)), limitPriceView));

        rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.swapLabel)), swapView));
        rows.add(new InfoRow(stripColon(AbstractBaseApplication.appResources.getString(Strings.trackLabel)), trackView));
        addRows(contentLayout, rows, context);
        rootLayout.addView(contentLayout);
        createButtons();
        LinearLayout buttonsLayout = new LinearLayout(context);
        buttonsLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // In compact layout the button bar is pinned to the bottom of the root; otherwise it
        // follows the content block.
        if (compactLayout)
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        else
            params2.addRule(RelativeLayout.BELOW, contentLayout.getId());
        buttonsLayout.setLayoutParams(params2);
        rootLayout.addView(buttonsLayout);
        LinearLayout.LayoutParams buttonsLParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        // Side and bottom margins are 8 dp, which is 16 px at density 2.0, while the top margin is
        // a fixed 5 px. Each button takes an equal share of the width.
        int margins = (int) (AbstractBaseApplication.density * 8.0F);
        buttonsLParams.setMargins(margins, 5, margins, margins);
        buttonsLayout.requestLayout();

        // Order parts get only the details button; all other positions get modify, close and
        // details in that order.
        if(!isOrderPart){
            buttonsLayout.addView(modifyButton, buttonsLParams);
            buttonsLayout.addView(closeButton, buttonsLParams);
        }

        buttonsLayout.addView(detailsButton, buttonsLParams);
        buttonsLayout.setBaselineAligned(false);
        // A collapsed panel keeps the buttons in the tree but hides the whole bar.
        if (!expanded) {
            buttonsLayout.setVisibility(View.GONE);
        }

        return rootLayout;
    }

    /**
     * Copies the track of the current position to the clipboard.
     */
    public final void copyTrackToClipboard(Context context, View view){
        // Nothing is copied when the clipboard service is unavailable. The full track is copied
        // rather than the shortened title, even when the title came from the order id.
        ClipboardManager clipboardManager = ContextCompat.getSystemService(context, ClipboardManager.class);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(AbstractBaseApplication.appResources.getString(Strings.clipboardLabel),
                    this.position.getTrack()));
        }
    }

    /**
     * With no position, the views are cleared. Otherwise the position is stored and, only when the
     * layout is built, every view is filled from it; bind calls this after each rebuild.
     */
    public void populate(PositionInfoWrapper position, VeldeFenTradingAccount account, boolean isClosed) {
        if (position == null) {
            clearValues();
        } else {
            this.position = position;
            // The views are null until buildLayout has run, so at this point the position is only
            // stored.
            if (rootLayout == null || rootLayout.getChildCount() == 0) {
                return;
            }


            // Open positions show buttons according to showActions. Closed positions hide all
            // three.
            if (!isClosed)
                updateButtons();
            else
                hideButtons();


            // Adds up the amounts already covered by limit orders and by stop orders; an order
            // that is both a limit and a stop counts in both sums.
            double collectedLimitAmount = 0;
            double collectedStopAmount = 0;

            for (Iterator<Order> iterator = position.getRelatedOrders(); iterator.hasNext(); ) {
                Order o = iterator.next();
                if (o.isLimit()) {
                    collectedLimitAmount += o.getAmount();
                }
                if (o.isStop()) {
                    collectedStopAmount += o.getAmount();
                }
            }

            // This is the amount left free for each action. For example, a position of 10000 with
            // limit orders of 6000 leaves 4000 for modify, and with a minimum order size of 5000
            // the modify button is disabled.
            double possibleModifyAmount = position.getAmount() - collectedLimitAmount;
            double possibleCloseAmount = position.getAmount() - collectedStopAmount;

            InstrumentInformation instrumentInformation = position.getInstrumentInformation();

            // Without instrument information, the enabled states of both buttons stay as they
            // were.
            if(instrumentInformation!=null) {
                if (possibleModifyAmount < position.getInstrumentInformation().getMinOrderSize())
                    modifyButton.setEnabled(false);
                else {
                    modifyButton.setEnabled(true);
                }
                if (possibleCloseAmount < position.getInstrumentInformation().getMinOrderSize())
                    closeButton.setEnabled(false);
                else {
                    closeButton.setEnabled(true);
                }
            }

            String accountCurrency = this.tradingAccountService.getAccountInfo(account).getAccountCurrency();
            int color = QuoteNavigator.getAppSettings().getCountsIndex();
            // BUY shows the buy label in the inactive colour and SELL the sell label in the active
            // colour; any other side leaves the text null with the counts colour.
            String sideString = null;
            if (position.getDirection() == OrderSide.BUY) {
                sideString = context.getResources().getString(Strings.buyLabel);
                color = QuoteNavigator.getAppSettings().getInactiveColor();
            } else if (position.getDirection() == OrderSide.SELL) {
                sideString = context.getResources().getString(Strings.sellLabel);
                color = QuoteNavigator.getAppSettings().getActiveColor();
            }
            this.directionView.setText(sideString);
            this.directionView.setTextColor(color);

            // A missing open time shows the no-value marker.
            if (position.getTime() != null) {
                CharSequence formatString = DateFormat.format(dateFormat, position.getTime());
                timeView.setText(formatString);
            } else {
                timeView.setText(TextConstants.NO_VALUE);
            }

            trackView.setText(buildTrackTitle(position));
            this.direction = position.getDirection();
            if (position.getInstrumentInformation() != null) {
                BaseAppController appSession = ((BaseApplication) context.getApplicationContext()).getAppSession();
                AppPreferences2 settings = new AppPreferences2(context, appSession.getSession());
                // The instrument shows its symbol when the stored preference equals "1" and its
                // name otherwise; the default value comes from a string resource.
                boolean showSymbols = settings.getPreferences().getString("show_instrument_as", context.getString(Strings.showInstrumentAsDefault)).equals("1");

                if (instrumentInformation != null) {
                    // Spot instruments are tagged "S" with their own colour; every other type is
                    // tagged "M" with the default colour.
                    String typeCode = instrumentInformation.getInstrumentType() == InstrumentType.SPOT ? "S" : "M";
                    int typeColor = instrumentInformation.getInstrumentType() == InstrumentType.SPOT ? -7829368 :
                            InstrumentColors.DEFAULT_COLOR;
                    instrumentView.setText(InstrumentColors.formatLabel(context, typeCode, showSymbols ? position.getInstrumentInformation().getSymbol() :
                            position.getInstrumentInformation().getName(), -1, typeColor));
                } else {
                    instrumentView.setText("" + (showSymbols ? position.getInstrumentInformation().getSymbol() :
                            position.getInstrumentInformation().getName()));
                }
            } else {
                instrumentView.setText("");
            }


            amountView.setText(TradeUtils.formatVolume(position.getAmount(), position.getInstrumentInformation()));
            if (position.getInstrumentInformation() != null) {
                // The open price uses the instrument's full decimal count; without instrument
                // information it shows the marker.
                this.openPriceView.setText(TradeUtils.getCachedFormat(position.getInstrumentInformation().getAllDecimals()).format(position.getOpenPrice()));
            } else {
                this.openPriceView.setText(TextConstants.NO_VALUE);
            }

            // Shown stop and limit values are the price of a matching related order. With
            // several, the last one found is shown.
            boolean limit = false;
            boolean stop = false;
            double limitAmount = 0;
            //Avoid crash when position.getInstrumenetInformation is null
            double stopAmount = 0;
            // Stop and limit are filled only when instrument information exists; otherwise both
            // show the marker.
            if (instrumentInformation != null) {
                for (Iterator<Order> iterator = position.getRelatedOrders(); iterator.hasNext(); ) {
                    Order o = iterator.next();
                    if (o.isLimit()) {
                        limit = true;
                        limitAmount = o.getPrice();
                    }

                    if (o.isStop()) {
                        stop = true;
                        stopAmount = o.getPrice();
                    }
                }
            }

            // Stop and limit prices use the plain format, not the instrument's decimal count.
            if (stop){
                this.stopPriceView.setText(TradeUtils.PLAIN_FORMAT.format(stopAmount));
            }else{
                stopPriceView.setText(TextConstants.NO_VALUE);
        }


            if (limit) {
                this.limitPriceView.setText(TradeUtils.PLAIN_FORMAT.format(limitAmount));
            } else {
                this.limitPriceView.setText(TextConstants.NO_VALUE);
            }

            // Without instrument information the results take the non-spot format, and the close
            // price and value show the no-value marker.
            if (instrumentInformation != null && instrumentInformation.getInstrumentType() == InstrumentType.SPOT) {
                // Spot results use numberFormat, so 12.34567 shows as 12.35, while other types use
                // TradeUtils.createDecimalFormat(4); both are followed by the account currency.
                this.profitLossView.setText(this.numberFormat.format(position.getOpenProfitLoss()) + " " + accountCurrency);
            } else {
                this.profitLossView.setText(TradeUtils.createDecimalFormat(4).format(position.getOpenProfitLoss()) + " " + accountCurrency);
            }

            // A negative profit or loss takes the active colour, and zero or positive takes the
            // inactive one; pips follow the same rule.
            this.profitLossView.setTextColor(position.getOpenProfitLoss() < 0.0D ? QuoteNavigator.getAppSettings().getActiveColor() : QuoteNavigator.getAppSettings().getInactiveColor());
            this.pipsView.setText(this.numberFormat.format(position.getProfitLossPips()));
            this.pipsView.setTextColor(position.getProfitLossPips() < 0.0D ? QuoteNavigator.getAppSettings().getActiveColor() : QuoteNavigator.getAppSettings().getInactiveColor());
            double comms = position.getCommission();
            this.commissionView.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
            if (instrumentInformation != null && instrumentInformation.getInstrumentType() == InstrumentType.SPOT) {
                this.commissionView.setText(this.numberFormat.format(comms) + " " + accountCurrency);
            } else {
                this.commissionView.setText(TradeUtils.createDecimalFormat(4).format(comms) + " " + accountCurrency);
            }

            // Swap & Margin Used
            this.swapView.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
            // Swap shows the interest cast to int, which drops the fraction toward zero, so -3.7
            // shows as -3.
            this.swapView.setText(String.valueOf((int) position.getInterest()));

            // Margin usage shows a dash when differentFromZero treats it as zero.
            if (TradingUtilities.differentFromZero(position.getMarginUsage())) {
                this.marginUsageView.setText(TradeUtils.createDecimalFormat(4).format(position.getMarginUsage()) + " " + accountCurrency);
            } else {
                this.marginUsageView.setText("-");
            }

            // Interest
            if (TradingUtilities.differentFromZero(position.getInterest())) {
                // Interest that is not zero is coloured by sign: positive takes the inactive
                // colour and negative the active one. Interest that is zero shows a dash in the
                // counts colour.
                this.interestView.setText(this.numberFormat.format(position.getInterest()));
                if (position.getInterest() >= 0.0D) {
                    this.interestView.setTextColor(QuoteNavigator.getAppSettings().getInactiveColor());
                } else {
                    this.interestView.setTextColor(QuoteNavigator.getAppSettings().getActiveColor());
                }
            } else {
                this.interestView.setTextColor(QuoteNavigator.getAppSettings().getCountsIndex());
                this.interestView.setText("-");
            }

            if (instrumentInformation != null) {
                // The close price is the close market quote in the instrument's decimals. The
                // value is open price times amount, so 1.1 times 10000 gives 11000.
                this.closePriceView.setText(TradeUtils.getCachedFormat(position.getInstrumentInformation().getAllDecimals()).format(position.getCloseMarket()));
                this.valueView.setText(TradeUtils.getCachedFormat(position.getInstrumentInformation().getAllDecimals()).format(position.getOpenPrice() * position.getAmount()));
            } else {
                this.closePriceView.setText(TextConstants.NO_VALUE);
                this.valueView.setText(TextConstants.NO_VALUE);
            }
            // Last update uses the same date pattern as the open time.
            if (position.getLastUpdateTime() != null) {
                CharSequence formatString = DateFormat.format(dateFormat, position.getLastUpdateTime());
                this.lastUpdateView.setText(formatString);
            } else {
                this.lastUpdateView.setText(TextConstants.NO_VALUE);
            }
        }
    }

    /**
     * Drops one trailing colon, so "Time:" becomes "Time"; text without a trailing colon comes
     * back unchanged.
     */
    public final String stripColon(String text) {
        return text.charAt(text.length()-1) == ':' ?
                text.substring(0, text.length()-1) : text;
    }


}
