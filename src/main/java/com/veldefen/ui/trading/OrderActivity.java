/*
 * Builds and runs a screen that places a new order or edits an existing one for the trading
 * account of one quote. onCreate lays out the screen by hand. A scroll view holds a frame that
 * hosts an OrderFormDialog fragment, and a bottom strip holds the order button and an account
 * summary; the button forwards clicks to the fragment's submitOrder. createOrderDialog reads the
 * intent extras that createIntent writes to find which order, if any, is being edited. It must run
 * after account2 and orderButton exist, because it uses both and the fragment's constructor reads
 * order, account2 and workspace. A listener is attached in onResume and removed in onPause, and it
 * watches for the edited order to reach CANCELED or DONE.
 */
package com.veldefen.ui.trading;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.veldefen.core.config.user.workspace.WorkspaceItem;
import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.trade.api.event.OrderEvent;
import com.veldefen.trade.api.event.OrderStatus;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.position.PositionWrapper;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.nfta.AnalisisDetailActivity;
import com.veldefen.ui.trading.views.AccountBasicInfoView;
import com.veldefen.ui.trading.views.TradeAccountViewModel;
import com.veldefen.ui.views.HoloButton;

import java.util.Iterator;

import unnamed.AlertChangeListener;
import unnamed.AppContext;
import unnamed.OrderEditDialog;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.StartMonitorTask;
import unnamed.StringRes;
import unnamed.ThemeStyles;
import unnamed.TradeEventListener2;
import unnamed.TradingAccountService;

public class OrderActivity extends BaseActivity implements AlertChangeListener {
    public Order order;
    public TradeAccountViewModel viewModel;
    public AccountBasicInfoView accountInfoView;
    public HoloButton orderButton;
    public LinearLayout buttonLayout;
    public TradeEventListener2 orderListener;
    public VeldeFenTradingAccount account2;
    /**
     * Set once the order is submitted, or once a CANCELED or DONE event arrives for the edited
     * order. onWindowFocusChanged then closes the screen; a submit made while the screen has focus
     * closes it at once.
     */
    public boolean finished = false;
    public boolean destroyed2;
    /**
     * Stays null unless onCreate finds a quote for the intent's "com.veldefen.quote" index.
     */
    public WorkspaceItem workspace = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This only picks the page title; createOrderDialog reads the same extra again to look up
        // the order.
        String orderID = this.getIntent().getStringExtra("order_id");
        boolean closePosition = this.getIntent().getBooleanExtra("closePosition", false);
        this.accountInfoView = new AccountBasicInfoView(this);
        this.accountInfoView.setKeepScreenOn(true);
        if (orderID != null) {
            this.setPageTitle(AbstractBaseApplication.appResources.getString(StringRes.modifyOrderTitle) + " ");
        } else {
            this.setPageTitle(AbstractBaseApplication.appResources.getString(StringRes.newOrderTitle));
        }

        super.onCreate(savedInstanceState);
        // The screen is built only when launchMainPage returns true.
        if (this.launchMainPage()) {
            // A scale of -1 sends the user to the app's splash screen class and ends this screen
            // before any view is built.
            if (this.getSession().getSettingsRegistry().getScale() == -1.0F) {
                this.startActivity((new Intent()).setClass(this, this.getAppInstance().getSplashScreenClass()));
                this.finish();
            } else {
                // createIntent stores the workspace's feed type under this key; a missing extra
                // gives -1 and is passed to getQuoteItem as is.
                int quoteIndex = this.getIntent().getIntExtra("com.veldefen.quote", -1);
                QuoteItem item = this.getSession().getRequestHelper().getQuoteItem(quoteIndex);
                if (item != null) {
                    this.workspace = item.getQuote();
                }
                // The same account is used for the listener registration in onResume and onPause,
                // for the order lookup in createOrderDialog and for the form fragment.
                this.account2 = this.getSession().getTradingSession().getAccountByIds(this.workspace.getAccountNumber(), this.workspace.getTradingUsername());
                this.orderListener = this.createOrderListener();
                RelativeLayout layout = new RelativeLayout(this);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                layout.setId(1);
                layout.setBackgroundColor(QuoteNavigator.getAppSettings().getFlags());
                this.setContentView(layout);
                this.actionBarController.setDisplayOptions(12);
                FrameLayout formView = new FrameLayout(this);
                // The fragment is added into the container with this id, and the tag it gets there
                // is what finishOrderUpdate looks up.
                formView.setId(2);
                formView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ScrollView scrollView = new ScrollView(this);
                RelativeLayout.LayoutParams scrollViewLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // The anchor id 55 is the id given to the button strip below, so the scroll area
                // is positioned relative to that strip.
                scrollViewLayout.addRule(2, 55);
                scrollView.setLayoutParams(scrollViewLayout);
                scrollView.addView(formView);
                scrollView.setId(3);
                layout.addView(scrollView);
                ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this, ThemeStyles.orderButton);
                this.orderButton = new HoloButton(themeWrapper);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                this.accountInfoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                // Ten density-independent pixels converted to pixels; at density 2.0 this gives 20
                // px top and bottom margins and 40 px side margins.
                int margins = (int) (10.0F * AbstractBaseApplication.density);
                params.setMargins(margins * 2, margins, margins * 2, margins);
                this.orderButton.setLayoutParams(params);
                // 48 dp in pixels, so 96 px at density 2.0.
                this.orderButton.setHeight((int) (48.0F * AbstractBaseApplication.density));
                this.orderButton.setBackgroundColor(QuoteNavigator.getAppSettings().isLightTheme() ? QuoteNavigator.getAppSettings().getInactiveColor() : -16777216);
                this.orderButton.setTypeface(this.orderButton.getTypeface(), Typeface.BOLD);
                // createOrderDialog runs after this and replaces the text with the buy or sell
                // label, and it resets the background color too.
                if (closePosition) {
                    this.orderButton.setText(AbstractBaseApplication.appResources.getString(StringRes.closePositionLabel));
                } else {
                    this.orderButton.setText(AbstractBaseApplication.appResources.getString(StringRes.placeOrderLabel));
                }

                this.orderButton.setEnabled(true);
                this.orderButton.setGravity(17);
                this.orderButton.setTextColor(QuoteNavigator.getAppSettings().isLightTheme() ? -16777216 : -1);
                // createOrderDialog is called only here, after orderButton and account2 are set,
                // because it styles the button and looks up the order through the account.
                final OrderEditDialog dialog = this.createOrderDialog();
                // When no form is returned, the button strip, the click handler and the view model
                // are all left unset.
                if (dialog != null) {
                    OrderActivity activity = this;
                    // commitAllowingStateLoss lets the add go through even if the activity state
                    // has already been saved.
                    this.getSupportFragmentManager().beginTransaction().add(2, dialog, "OrderDialogFragment").commitAllowingStateLoss();
                    this.buttonLayout = new LinearLayout(this);
                    this.buttonLayout.setOrientation(1);
                    RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    buttonLayoutParams.addRule(12);
                    buttonLayoutParams.setMargins(5, 0, 5, 0);
                    this.buttonLayout.setLayoutParams(buttonLayoutParams);
                    // This id is the anchor that the scroll view's layout rule refers to.
                    this.buttonLayout.setId(55);
                    this.buttonLayout.setWeightSum(2.0F);
                    this.buttonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                    layout.addView(this.buttonLayout);
                    this.buttonLayout.addView(this.orderButton);
                    this.buttonLayout.addView(this.accountInfoView);
                    this.buttonLayout.requestLayout();

                    this.orderButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The screen stays until the order is submitted, so a refused or
                            // failed order keeps the form. onOrderSubmitted checks destroyed2
                            // before it touches any views.
                            dialog.submitOrder();
                        }
                    });

                    // The factory builds the model only for TradeAccountViewModel and passes it
                    // the app's trading repository. ViewModelProvider keeps one instance per
                    // activity scope, so it is reused across configuration changes.
                    this.viewModel = (new ViewModelProvider(this, new ViewModelProvider.Factory() {
                        @Override
                        public ViewModel create(Class modelClass) {
                            if (!modelClass.isAssignableFrom(TradeAccountViewModel.class)) {
                                throw new IllegalArgumentException("Unknown ViewModel class");
                            }
                            return new TradeAccountViewModel(OrderActivity.this.getAppInstance().getTradingRepository());
                        }
                    })).get(TradeAccountViewModel.class);
                    // The observer is tied to this activity's lifecycle; each AccountUiModel it
                    // emits is bound into the account summary view.
                    this.viewModel.getAccountUiModel().observe(this, (it) -> activity.applyViewState(it));
                }
            }
        }
    }

    private void applyViewState(TradeAccountViewModel.AccountUiModel model) {
        accountInfoView.bindAccount(model);
    }

    @Override
    public void onAlertChanged(int i, int i1, String s, String s1, String s2, long l, QuoteItem quoteItem) {
        // Opens the analysis detail screen for the alert. The callback's arguments are passed on
        // in a different order: quote, the two trailing strings, the second int, the first int,
        // the first string and the long.
        AnalisisDetailActivity.openDetail(this, quoteItem, s1, s2, i1, i, s, l);
    }

    /**
     * The listener reacts only to events whose order equals the one being edited, checked with
     * Order.equals. Its screen changes are posted with runOnUiThread, and finished is set last, so
     * onWindowFocusChanged closes the screen once the window has focus.
     */
    public TradeEventListener2 createOrderListener() {
        return new TradeEventListener2() {
            @Override
            public void onOrderEvent(final OrderEvent event) {
                super.onOrderEvent(event);
                // order is null for a new order, so every event is ignored then.
                if (OrderActivity.this.order != null) {
                    if (OrderActivity.this.order.equals(event.getOrder()))
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (event.getOrderStatus() == OrderStatus.CANCELED || event.getOrderStatus() == OrderStatus.DONE) {
                                    OrderActivity.this.finishOrderUpdate();
                                    OrderActivity.this.hideButtonLayout();
                                    OrderActivity.this.finished = true;
                                }

                            }
                        });
                }
            }
        };
    }

    /**
     * There are three lookup paths. With a positionId, the position is read back from the cache
     * store, and the related order whose id equals relatedId is chosen. With only relatedId, the
     * parent order from order_id is fetched, and its limit or stop child with that id is chosen.
     * Otherwise the order_id order is fetched directly. When nothing matches, order stays null and
     * the form opens as a new order whose side comes from the "order_side" extra.
     */
    public OrderEditDialog createOrderDialog() {
        String orderId = this.getIntent().getStringExtra("order_id");
        String relatedId = this.getIntent().getStringExtra("relatedId");
        int positionId = this.getIntent().getIntExtra("positionId", -1);
        OrderSide orderSide;
        // Intent returns null for a missing extra, and the value is passed to the form unchanged.
        OrderType orderType = (OrderType) this.getIntent().getSerializableExtra("com.veldefen.order_type");
        TradingAccountService service = this.getSession().getTradingSession();
        // createIntent writes positionId and relatedId, but no order_id, for an order attached to
        // a position.
        if (positionId != -1) {
            PositionWrapper item = service.getCacheStore().get(positionId);
            if (item != null) {
                Iterator<Order> relatedOrders = item.getRelatedOrders();
                while (relatedOrders.hasNext()) {
                    Order newOrder = relatedOrders.next();
                    // The first related order with a matching id wins; if none matches, order
                    // stays null.
                    if (newOrder.getOrderID().equals(relatedId)) {
                        this.order = newOrder;
                        break;
                    }
                }
            }
        } else if (relatedId != null) {
            // On this path order_id holds the parent order's id and relatedId holds the child's
            // id, as createIntent writes them.
            Order newOrder = service.getOrder(this.account2, orderId);
            if (newOrder.hasLimit() && newOrder.getLimitOrder().getOrderID().equals(relatedId)) {
                this.order = newOrder.getLimitOrder();
            } else if (newOrder.hasStop() && newOrder.getStopOrder().getOrderID().equals(relatedId)) {
                this.order = newOrder.getStopOrder();
            }
        } else {
            this.order = service.getOrder(this.account2, orderId);
        }
        // The subtitle follows whether an order was actually found, not whether the order_id extra
        // was present.
        if (this.order != null) {
            this.actionBarController.setSubtitle(AbstractBaseApplication.appResources.getString(StringRes.modifyOrderTitle) + " ");
            orderSide = this.order.getOrderSide();
        } else {
            this.actionBarController.setSubtitle(AbstractBaseApplication.appResources.getString(StringRes.newOrderTitle));
            // createIntent does not set this extra.
            OrderSide orderSide1 = (OrderSide) this.getIntent().getSerializableExtra("order_side");
            orderSide = orderSide1;
        }
        // The form's constructor reads this.order, account2 and workspace from the activity, so
        // they must be resolved before this line.
        OrderFormDialog dialog = new OrderFormDialog(this, orderType, orderSide);
        // The fragment is drawn inside the frame it is added to rather than in a separate dialog
        // window.
        dialog.setShowsDialog(false);
        // SELL gets the active color and the sell label; BUY or a null side gets the inactive
        // color and the buy label.
        this.orderButton.setBackgroundColor(orderSide == OrderSide.SELL ? QuoteNavigator.getAppSettings().getActiveColor() : QuoteNavigator.getAppSettings().getInactiveColor());
        this.orderButton.setText(orderSide == OrderSide.SELL ? AbstractBaseApplication.appResources.getString(StringRes.sellLabel) : AbstractBaseApplication.appResources.getString(StringRes.buyLabel));

        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed2 = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the monitor registration made in onResume, so events that arrive while the screen
        // is paused are not seen.
        this.getSession().getTradingSession().removeRequest(this.account2, this.orderListener);
    }

    @Override
    public void onResume() {
        // Each resume runs a StartMonitorTask on the app's task runner with account2 and
        // orderListener, and the next onPause removes it.
        super.onResume();
        (new StartMonitorTask(null, this.account2, null, this.orderListener, true, this.getSession().getTradingSession())).execute(AppContext.getInstance().getTaskRunner());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // finished can be set while another window has focus; closing waits until this window gets
        // focus back.
        if (hasFocus && this.finished) {
            this.finish();
        }

    }

    /** Ends the order edit: the order form is taken off the screen. */
    public void finishOrderUpdate() {
        androidx.fragment.app.Fragment form = this.getSupportFragmentManager().findFragmentByTag("OrderDialogFragment");
        if (form != null) {
            this.getSupportFragmentManager().beginTransaction().remove(form).commitAllowingStateLoss();
        }
    }

    public void hideButtonLayout() {
        // Hiding the strip removes the order button, so the order cannot be submitted twice after
        // the edit ends.
        this.buttonLayout.setVisibility(View.GONE);
    }

    /**
     * Writes the order into one of three extra shapes that createOrderDialog reads back. For an
     * order tied to a position, the parent position is put in the cache store and the returned int
     * key is passed as positionId. A null order sets only the quote extra, which opens a new-order
     * screen.
     */
    public static Intent createIntent(Order order, WorkspaceItem workspace, TradingAccountService service) {
        Intent intent = new Intent(AbstractBaseApplication.appContext, OrderActivity.class);
        // onCreate reads this value back as the quote index.
        intent.putExtra("com.veldefen.quote", workspace.getFeedType());
        if (order != null) {
            if (order.isRelatedToOrder()) {
                intent.putExtra("order_id", order.getParentOrder().getOrderID());
                intent.putExtra("relatedId", order.getOrderID());
                intent.putExtra("relatedClientId", order.getClientOrderID());
            } else if (order.isRelatedToPosition()) {
                intent.putExtra("positionId", service.getCacheStore().add(order.getParentPosition()));
                intent.putExtra("relatedId", order.getOrderID());
                intent.putExtra("relatedClientId", order.getClientOrderID());
            } else {
                intent.putExtra("order_id", order.getOrderID());
            }
        }

        return intent;
    }

    /**
     * Links the form's callbacks back to the activity: submit closes the screen, form visibility
     * enables or disables the button, and a change of side restyles the button.
     */
    public static class OrderFormDialog extends OrderEditDialog {
        public OrderActivity activity;

        public OrderFormDialog(OrderActivity a, OrderType type, OrderSide side) {
            super(a.order, a.account2, a.workspace, type, side);
            this.activity = a;
        }

        @Override
        public void onOrderSubmitted(Order o) {
            super.onOrderSubmitted(o);
            // Set before the destroyed check, so a submit that arrives without focus still closes
            // the screen when focus returns.
            this.activity.finished = true;
            if (!this.activity.destroyed2) {
                this.activity.finishOrderUpdate();
                this.activity.hideButtonLayout();
                // Without focus, closing is left to onWindowFocusChanged.
                if (this.activity.hasWindowFocus()) {
                    this.activity.finish();
                }
            }

        }

        @Override
        public void setVisible(boolean visible) {
            super.setVisible(visible);
            // The order button can only be pressed while the form is visible.
            this.activity.orderButton.setEnabled(visible);
        }

        @Override
        public void onDismissed() {
        }

        @Override
        public void onSideChanged(OrderSide side) {
            super.onSideChanged(side);
            // Follows the same rule as createOrderDialog: SELL uses the active color and sell
            // label, anything else uses the inactive color and buy label.
            this.activity.orderButton.setBackgroundColor(side == OrderSide.SELL ? QuoteNavigator.getAppSettings().getActiveColor() : QuoteNavigator.getAppSettings().getInactiveColor());
            this.activity.orderButton.setText(side == OrderSide.SELL ? AbstractBaseApplication.appResources.getString(StringRes.sellLabel) : AbstractBaseApplication.appResources.getString(StringRes.buyLabel));
        }
    }

}
