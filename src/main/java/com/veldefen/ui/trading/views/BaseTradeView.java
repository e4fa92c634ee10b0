/*
 * Builds the trading panel for one instrument as a RelativeLayout, stacked top to bottom: an
 * instrument label, a focus view (a trade summary, an order or position detail view, or a buy/sell
 * selector), an optional trends panel, a divider, the subclass's content view and, on phones, a
 * Compose trade summary. Callers set flags and data through the setters first, then call
 * createView, which reads them once and caches the result in rootView. Quote updates arrive
 * through onChanged and are passed on to whichever child views exist. setOrder and setPosition
 * keep pendingOrderData and positionInfo mutually exclusive and forward to the detail view.
 */
package com.veldefen.ui.trading.views;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentInformation;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.trading.OrderType;

import unnamed.AppPreferences2;
import unnamed.BaseAppController;
import unnamed.ChangeListener;
import unnamed.DetailsView;
import unnamed.InstrumentColors;
import unnamed.InstrumentInfoView;
import unnamed.LayoutIds;
import unnamed.LocalizedStrings;
import unnamed.OrderDetailView;
import unnamed.OrderState;
import unnamed.PositionDetailsView;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.QuoteStore;
import unnamed.StringRes;
import unnamed.TradingAccountService;
import unnamed.TradingUtils;
import unnamed.TradeSummaryHost;
import unnamed.TrendsAnalysisPanel;
import unnamed.ViewUtils;
import unnamed.VisibilityControl;

/**
 * Subclasses supply the content view, order data, order type and disabled handling, while this
 * base class assembles the layout and routes quotes.
 */
public abstract class BaseTradeView implements ChangeListener, BuySellAbstractView.SideFilter, VisibilityControl {

    public Context context;
    public VeldeFenTradingAccount account;
    /**
     * When non-null at build time this takes precedence over pendingOrderData and selects a
     * position detail view; setPosition sets it and setOrder clears it.
     */
    public PositionInfoWrapper positionInfo;
    /**
     * Holds the readOnly argument last passed to setPosition, replayed when createView pushes the
     * position into the detail view.
     */
    public boolean positionFlag;
    /**
     * Order the view was constructed with; only the second constructor sets it, and setOrder does
     * not change it.
     */
    public OrderState orderData;
    /**
     * Order currently shown; it starts equal to orderData, setOrder replaces it and setPosition
     * clears it.
     */
    public OrderState pendingOrderData;

    /**
     * Target of setVisible; visibility requests are dropped while it is null.
     */
    public VisibilityControl listener;

    public TrendsAnalysisPanel extraView;
    public BuySellAbstractView buySellView;
    /**
     * Created by initInnerView only when a position or order is present and the panel is not
     * disabled, in which case initInnerView leaves buySellView unset.
     */
    public DetailsView secondaryView;
    public InstrumentInfoView tradeSummaryView;
    public TradeSummaryViewModel tradeSummaryViewModel;
    public View rootView;
    public final TradingAccountService settingsProvider;
    public InstrumentInformation instrument;
    public OrderSide orderSide;
    /**
     * In compact mode nothing is measured and widths become -1 (MATCH_PARENT), so children fill
     * the parent.
     */
    public boolean compact;

    public boolean hasExtraView;
    public boolean readOnly;
    public boolean slippageMode;
    public boolean disabled;

    /**
     * Starts with no order, so unless setPosition or setOrder runs before createView the panel
     * gets a buy/sell selector.
     */
    public BaseTradeView(Context context, InstrumentInformation instrument, VeldeFenTradingAccount account, TradingAccountService settingsProvider) {
        this.context = context;
        this.instrument = instrument;
        this.account = account;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Seeds both orderData and pendingOrderData from the same state and takes the instrument from
     * it, so a panel built from here that is not disabled shows an order detail view.
     */
    public BaseTradeView(Context context, OrderState orderData, VeldeFenTradingAccount account, TradingAccountService settingsProvider) {
        this.context = context;
        this.orderData = orderData;
        pendingOrderData = orderData;
        instrument = orderData.getInstrument();
        this.account = account;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Chooses the focus widget. Position details take precedence over order details, and both are
     * skipped when disabled; otherwise it builds a slippage-capable selector in slippage mode or
     * an inflated BuySellView3. The two detail branches return early, so the selector setup at the
     * end applies only to buy/sell selectors.
     */
    private void initInnerView() {
        boolean disabled = this.disabled;
        if (this.positionInfo != null && !disabled) {
            secondaryView = new PositionDetailsView(context, settingsProvider);
            // Hedging is configured only when settings exist for this account; with null settings
            // setHedged is not called.
            VeldeFenTradingSettings settings = settingsProvider.getSettings(account);
            if (settings != null) {
                ((PositionDetailsView) secondaryView).setHedged(settings.isHedgingControllable());
            }
            secondaryView.setEditable(false);
            return;
        } else if (pendingOrderData != null && !disabled) {
            secondaryView = new OrderDetailView(context, settingsProvider);
            secondaryView.setEditable(false);
            return;
        } else if (slippageMode) {

            BuySellSlippageView slippageView = new BuySellSlippageView(context);
            buySellView = slippageView;
            slippageView.setSlippageEnabled(true);
            ((BuySellSlippageView) buySellView).setCentered(false);
        } else {

            // Inflated with no parent, so the view has no layout params until createView assigns
            // them; padding is 5dp on each horizontal side, scaled by screen density.
            BuySellView3 view = (BuySellView3) LayoutInflater.from(context).inflate(LayoutIds.buy_sell_view3, null, false);
            buySellView = view;
            view.setPadding((int) (AbstractBaseApplication.density * 5f), 0, (int) (AbstractBaseApplication.density * 5f), 0);
            ((BuySellView3) buySellView).setButtonWidth(-1);
            ((BuySellView3) buySellView).setAnimated(true);
        }
        // A disabled panel still gets a selector, with setEnabled(false); this is the path taken
        // instead of a detail view when disabled.
        if (disabled) {
            buySellView.setEnabled(false);
        }
        buySellView.setListener(this);
        buySellView.setGravity(1);
        OrderSide orderSide = this.orderSide;
        // The side is applied only if setOrderSide ran before createView.
        if (orderSide != null) {
            buySellView.setSide(orderSide);
        }
        InstrumentInformation instrument = this.instrument;
        // Ask tradability controls highlighting and bid tradability controls press handling; with
        // no instrument neither is set.
        if (instrument != null) {
            buySellView.setHighlightEnabled(instrument.isAskTradable());
            buySellView.setPressEnabled(this.instrument.isBidTradable());
        }
    }

    @Override
    public final void setVisible(boolean visible) {
        // Relays to listener and is a no-op while no listener is set.
        VisibilityControl listener = this.listener;
        if (listener != null) {
            listener.setVisible(visible);
        }
    }

    /**
     * Rejects every side in this base class.
     */
    @Override
    public boolean accept(OrderSide side) {
        return false;
    }

    public abstract View createContentView();

    public abstract OrderState createOrderData();

    /**
     * Builds the layout once and returns the cached rootView on later calls, so flags set
     * afterwards do not change the structure. noSummaryView suppresses only the Compose trade
     * summary, not the focus view.
     */
    public View createView(boolean noSummaryView) {
        if (this.rootView != null) {
            return this.rootView;
        }
        initInnerView();
        RelativeLayout layout = new RelativeLayout(context);
        View contentView = createContentView();
        // A value of -1 means MATCH_PARENT. In non-compact mode it becomes the content's natural
        // width, which the divider uses.
        int maxWidth = -1;
        // Temporary id; the content view gets a new id once it is stacked below the divider.
        contentView.setId(5688);
        int basePadding = (int) (AbstractBaseApplication.density * 5f);
        contentView.setPadding(basePadding, 0, basePadding, 0);
        if (!this.compact) {
            int spec = ViewUtils.makeMeasureSpec(-2, 0);
            contentView.measure(spec, spec);
            maxWidth = contentView.getMeasuredWidth();
        }
        // Each stacked child is placed BELOW the id held here. Without a trends panel the ids run
        // label 5690, focus 5691, divider 5692, content 5693, summary 5694; with one, the panel
        // takes 5692 and every later id moves up by one.
        int previousId = 5689;
        View focusView;
        // Focus preference is an externally set trade summary unless read-only, then the detail
        // view, then the selector.
        if (tradeSummaryView != null && !readOnly) {
            focusView = tradeSummaryView.getView();
        } else {
            DetailsView d = secondaryView;
            if (d != null) {
                focusView = d.getView();
            } else {
                focusView = buySellView;
            }
        }
        if (focusView != null) {
            // Views without params get them here so that measureWidth has params to restore: full
            // width in compact mode, wrap-content otherwise.
            if (focusView.getLayoutParams() == null) {
                if (this.compact) {
                    focusView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
                } else {
                    focusView.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
                }
            }
            // The shared column width is the widest of the focus view, the trends panel and the
            // content. For example, focus 250px, trends 320px and content 300px give 320px. In
            // compact mode every measurement returns -1, so the column matches the parent.
            int focusWidth = measureWidth(focusView);
            RelativeLayout.LayoutParams focusParams;
            if (hasExtraView) {
                // The trends panel is created only here, so extraView stays null until createView
                // runs and forwardEvent does nothing before then.
                this.extraView = new TrendsAnalysisPanel(this.context);
                focusWidth = Math.max(focusWidth, measureWidth(this.extraView));
            }
            focusWidth = Math.max(focusWidth, measureWidth(contentView));
            BaseAppController session = ((BaseApplication) context.getApplicationContext()).getAppSession();
            AppPreferences2 preferences = new AppPreferences2(this.context, session.getSession());
            String symbol;
            // A stored preference value of "1" shows the instrument symbol; any other value shows
            // the name.
            if (preferences.getPreferences().getString("show_instrument_as", this.context.getString(StringRes.show_instrument_as_default)).equals("1")) {
                symbol = this.instrument.getSymbol();
            } else {
                symbol = this.instrument.getName();
            }
            String tag;
            // Spot instruments get the tag "S" with a fixed colour; every other type gets "M" with
            // the margin tag colour.
            if (this.instrument.getInstrumentType() == InstrumentType.SPOT) {
                tag = "S";
            } else {
                tag = "M";
            }
            int tagColor;
            if (this.instrument.getInstrumentType() == InstrumentType.SPOT) {
                tagColor = -7829368;
            } else {
                tagColor = InstrumentColors.marginTagColor;
            }
            TextView infoText = ViewUtils.createTextView(context, InstrumentColors.buildTaggedLabel(context, tag, symbol, -1,
                    tagColor, 24));
            ViewUtils.styleTextView(infoText);
            infoText.setPadding(0, (int) (AbstractBaseApplication.density * 5.0f), 0, (int) (5.0f * AbstractBaseApplication.density));
            infoText.setGravity(Gravity.CENTER);
            infoText.setId(5690);

            // On tablets the label spans the wider of the content's natural width and the focus
            // view's measured width; on phones it matches the parent.
            int infoWidth = maxWidth > focusView.getMeasuredWidth() ? maxWidth : focusView.getMeasuredWidth();
            infoWidth = AbstractBaseApplication.isTablet ? infoWidth : -1;
            infoText.setLayoutParams(new RelativeLayout.LayoutParams(infoWidth, -2));
            layout.addView(infoText);
            boolean isRtl = ViewUtils.isRtl();
            // The focus view goes BELOW the label (rule 3). Rules 5 and 7 align its left and right
            // edges, and in RTL rules 18 and 19 also align start and end, all keyed to the content
            // view's id as it stands at this point.
            focusParams = new RelativeLayout.LayoutParams(focusWidth, -2);
            focusParams.addRule(5, contentView.getId());
            focusParams.addRule(7, contentView.getId());
            previousId = 5690;
            focusParams.addRule(3, previousId);
            if (isRtl) {
                focusParams.addRule(18, contentView.getId());
                focusParams.addRule(19, contentView.getId());
            }
            focusView.setLayoutParams(focusParams);
            previousId = 5691;
            focusView.setId(previousId);
            layout.addView(focusView);
            // The trends panel goes directly below the focus view with the same width and
            // alignment rules, and it takes the next id so the divider stacks under it.
            if (hasExtraView) {
                this.extraView.setPadding(basePadding, 0, basePadding, 0);
                focusParams = new RelativeLayout.LayoutParams(focusWidth, -2);
                focusParams.addRule(5, contentView.getId());
                focusParams.addRule(7, contentView.getId());
                focusParams.addRule(3, focusView.getId());
                if (isRtl) {
                    focusParams.addRule(18, contentView.getId());
                    focusParams.addRule(19, contentView.getId());
                }
                this.extraView.setLayoutParams(focusParams);
                previousId = 5692;
                this.extraView.setId(previousId);
                layout.addView(this.extraView);
            }
            View separator = new View(this.context);
            separator.setBackgroundColor(QuoteNavigator.getAppSettings().getColors().getDividerColor());
            // The divider is 1dp tall and uses the content's natural width, not the column width;
            // after it, maxWidth switches to focusWidth for the views below.
            RelativeLayout.LayoutParams sepParams = new RelativeLayout.LayoutParams(maxWidth, (int) (1.0f * AbstractBaseApplication.density));
            sepParams.addRule(3, previousId);
            sepParams.addRule(5, contentView.getId());
            sepParams.addRule(7, contentView.getId());
            if (isRtl) {
                sepParams.addRule(18, contentView.getId());
                sepParams.addRule(19, contentView.getId());
            }
            separator.setLayoutParams(sepParams);
            // The divider id is one past the last stacked view: 5692 without a trends panel, 5693
            // with one.
            previousId++;
            separator.setId(previousId);
            layout.addView(separator);
            maxWidth = focusWidth;
        }
        // If no focus view was added, previousId is still 5689, which no child of this layout
        // carries, and maxWidth keeps the content's natural width.
        int secIdSeed = previousId;
        RelativeLayout.LayoutParams secParams = new RelativeLayout.LayoutParams(maxWidth, -2);
        secParams.addRule(3, secIdSeed);
        secIdSeed++;
        contentView.setId(secIdSeed);
        contentView.setLayoutParams(secParams);
        layout.addView(contentView);
        // Replays stored data into the detail view now that it exists, with the position taking
        // precedence over the order. For an order with a parent order, the parent is shown
        // instead. Going through setPosition and setOrder also reapplies their field resets.
        if (this.secondaryView != null) {
            if (this.positionInfo != null) {
                setPosition(this.positionInfo, account, this.positionFlag);
            } else if (this.pendingOrderData != null) {
                if (this.pendingOrderData.getOrder().getParentOrder() != null) {
                    setOrder(TradingUtils.buildOrderItem(this.pendingOrderData.getOrder().getParentOrder()), account, false);
                } else {
                    setOrder(this.pendingOrderData, account, false);
                }
            }
        }
        // The Compose summary appears only on phones, for order entry with no position, and only
        // when not read-only; updateSummary does nothing until this creates the view model.
        if (!noSummaryView) {
            if (!AbstractBaseApplication.isTablet) {
                if (this.positionInfo == null && !this.readOnly) {
                    this.tradeSummaryViewModel = new TradeSummaryViewModel();
                    ComposeView composeView = new ComposeView(this.context);

                    TradeSummaryHost.setContent(composeView, this.tradeSummaryViewModel);
                    RelativeLayout.LayoutParams composeParams = new RelativeLayout.LayoutParams(maxWidth, -2);
                    composeParams.addRule(3, secIdSeed);
                    secIdSeed++;
                    composeView.setId(secIdSeed);
                    composeView.setLayoutParams(composeParams);
                    layout.addView(composeView);
                }
            }
        }
        this.rootView = layout;
        return layout;
    }

    @Override
    public void onChanged(QuoteItem a1) {
        InstrumentInfoView tradeSummaryView = this.tradeSummaryView;
        if (tradeSummaryView != null) {
            tradeSummaryView.bindData(a1);
        }
        ChangeListener changeListener = this.secondaryView;
        if (changeListener != null) {
            changeListener.onChanged(a1);
        }
        BuySellAbstractView buySellView = this.buySellView;
        // Slippage selectors get no quote updates here. The last argument is true only when the
        // quote's provider is a QuoteStore.
        if (!(buySellView instanceof BuySellSlippageView)) {
            if (buySellView != null) {
                boolean isTradable = a1.getProvider() instanceof QuoteStore;
                buySellView.updateQuote(a1, true, true, isTradable);
            }
        }
        // The trends panel is fed only quotes whose provider is a LocalizedStrings, whereas
        // forwardEvent feeds it whatever it is given.
        if (this.extraView != null && a1.getProvider() instanceof LocalizedStrings) {
            this.extraView.setTrendsData(a1);
        }
    }

    /**
     * Measures the natural width under wrap-content RelativeLayout params, then restores the
     * original params; a view that had none keeps the wrap-content params. Returns -1 in compact
     * mode, which callers use directly as a MATCH_PARENT width.
     */
    public final int measureWidth(View v) {
        if (this.compact) {
            return -1;
        }
        int spec = ViewUtils.makeMeasureSpec(-2, View.MeasureSpec.AT_MOST);
        ViewGroup.LayoutParams params = v.getLayoutParams();
        v.setLayoutParams(new RelativeLayout.LayoutParams(-2, -2));
        v.measure(spec, spec);
        int w = v.getMeasuredWidth();
        if (params != null) {
            v.setLayoutParams(params);
        }
        return w;
    }

    public abstract OrderType getOrderType();

    public void forwardEvent(QuoteItem data) {
        if (this.extraView != null) {
            this.extraView.setTrendsData(data);
        }
    }

    /**
     * Updates only the summary's interest data; the instrument field itself is left unchanged.
     */
    public void setInstrument(InstrumentInformation data) {
        if (this.tradeSummaryView != null) {
            this.tradeSummaryView.updateInterest(data);
        }
    }

    /**
     * Affects the selector only when called before createView.
     */
    public void setOrderSide(OrderSide side) {
        this.orderSide = side;
    }

    public void setCompact(boolean flag) {
        this.compact = flag;
    }

    public abstract boolean updateDisabled(boolean flag);

    public void setListener(VisibilityControl l) {
        this.listener = l;
    }

    public void setReadOnly(boolean flag) {
        this.readOnly = flag;
    }

    public void setSlippageMode(boolean flag) {
        this.slippageMode = flag;
    }

    public void setHasExtraView(boolean flag) {
        this.hasExtraView = flag;
    }

    /**
     * Empty hook for subclasses.
     */
    public void onOrderUpdated(OrderState state, boolean flag) {
    }

    /**
     * Clears positionInfo so that the order path is chosen. Called before createView, it also
     * makes initInnerView build an order detail view unless the panel is disabled; called
     * afterwards, it forwards only if a detail view exists.
     */
    public void setOrder(OrderState order, VeldeFenTradingAccount account, boolean readOnly) {
        this.pendingOrderData = order;
        this.positionInfo = null;
        if (this.secondaryView != null) {
            this.secondaryView.setOrder(order, account, readOnly);
        }
    }

    /**
     * Clears pendingOrderData and stores readOnly in positionFlag for replay. Called before
     * createView, it makes initInnerView build a position detail view unless the panel is
     * disabled.
     */
    public void setPosition(PositionInfoWrapper positionInfo, VeldeFenTradingAccount account, boolean readOnly) {
        this.pendingOrderData = null;
        this.positionInfo = positionInfo;
        this.positionFlag = readOnly;
        if (this.secondaryView != null) {
            this.secondaryView.setPosition(positionInfo, account, readOnly);
        }
    }

    /**
     * Ignored until createView has built the Compose summary's view model.
     */
    public void updateSummary(Double vol, Double price, OrderSide side, com.veldefen.trade.commons.order.OrderType oType, InstrumentInformation instrument) {
        TradeSummaryViewModel vm = this.tradeSummaryViewModel;
        if (vm != null) {
            vm.updateState(vol, price, side, oType, instrument);
        }
    }
}
