/*
 * Binds each trading position in the list to a row view, reusing rows through a view holder and
 * restoring the default look of each row before filling it. A row shows the side in buy or sell
 * colour, the amount with its unit, the instrument label with a type badge, the open profit or
 * loss and the related stop and limit orders. It also shows a price line whose wording depends on
 * whether the position is open, closed with an order status, or closed without one. The action
 * button carries its position as a tag and passes clicks to the listener set through setListener,
 * while setShowClosed decides whether closed rows keep that button.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.veldefen.trade.api.VeldeFenTradingSettings;
import com.veldefen.trade.api.position.OrderStatus;
import com.veldefen.trade.api.position.PositionInfoWrapper;
import com.veldefen.trade.commons.order.Order;
import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.trade.commons.util.InstrumentType;
import com.veldefen.trade.commons.util.TradingUtilities;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseApplication;
import com.veldefen.ui.views.HoloButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;

public class PositionListAdapter extends BaseItemAdapter {
   public boolean showClosed;
   /**
    * May stay null; clicks on the action button are then ignored.
    */
   public DetailsView.OrderActionListener listener;
   public Object lock = new Object();

   public PositionListAdapter(Context context, TradingAccountService options) {
      super(context, options);
   }

   /**
    * Static accessor the anonymous click listener uses to read the current listener, so a listener
    * set after a row was built still applies.
    */
   public static DetailsView.OrderActionListener listenerOf(PositionListAdapter adapter) {
      return adapter.listener;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      VeldeFenTradingSettings tradingSettings = this.options.getSettings(this.account);
      PositionListAdapter.PositionViewHolder viewHolder;
      // A new row is inflated and its views looked up once; a recycled row takes its holder from
      // the view tag.
      if (convertView == null) {
         convertView = View.inflate(this.context, LayoutIds.position_row, null);
         viewHolder = new PositionListAdapter.PositionViewHolder();
         viewHolder.sideLabel = (TextView)convertView.findViewById(ViewIds.side_label);
         viewHolder.amountView = (TextView)convertView.findViewById(ViewIds.amount_text);
         viewHolder.symbolView = (TextView)convertView.findViewById(ViewIds.symbol_text);
         viewHolder.profitView = (TextView)convertView.findViewById(ViewIds.profit_text);
         viewHolder.detailsView = (TextView)convertView.findViewById(ViewIds.details_text);
         viewHolder.statusView = (TextView)convertView.findViewById(ViewIds.status_text);
         viewHolder.ordersLayout = (LinearLayout)convertView.findViewById(ViewIds.orders_layout);
         viewHolder.actionButton = (HoloButton)convertView.findViewById(ViewIds.action_button);
         // The layout's initial status visibility and text, amount visibility, and symbol gravity
         // and alignment are captured so each bind can restore them. Closed rows change all of
         // these, and without the reset a recycled row would keep a closed row's look.
         viewHolder.defaultStatusVisibility = viewHolder.statusView.getVisibility();
         viewHolder.defaultStatusText = viewHolder.statusView.getText();
         viewHolder.defaultAmountVisibility = viewHolder.amountView.getVisibility();
         viewHolder.defaultSymbolGravity = viewHolder.symbolView.getGravity();
         viewHolder.defaultSymbolAlignment = viewHolder.symbolView.getTextAlignment();
         // The button is optional in the layout, so every use of it is null-checked.
         if (viewHolder.actionButton != null) {
            viewHolder.actionButton.setText(AbstractBaseApplication.appResources.getString(StringRes.action_button_label));
            // One listener per inflated row; it reads the position from the button's tag at click
            // time, so it stays correct after the row is rebound to another position.
            viewHolder.actionButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(final View v) {
                  if (PositionListAdapter.listenerOf(PositionListAdapter.this) != null) {
                     PositionInfoWrapper holder = (PositionInfoWrapper)v.getTag();
                     // Positions whose instrument is not visible get a long toast instead of
                     // reaching the listener.
                     if (!holder.getInstrumentInformation().isVisible()) {
                        final Toast toast = Toast.makeText(AbstractBaseApplication.appContext, "Instrument is not tradable", 1);
                        toast.show();
                     } else {
                        PositionListAdapter.listenerOf(PositionListAdapter.this).onPositionAction((PositionInfoWrapper)v.getTag());
                     }

                  }
               }
            });
         }

         this.styleTextView(viewHolder.sideLabel, true);
         this.styleTextView(viewHolder.profitView, true);
         this.styleTextView(viewHolder.amountView, true);
         this.styleTextView(viewHolder.symbolView, true);
         this.styleTextView(viewHolder.detailsView, false);
         this.styleTextView(viewHolder.statusView, true);
         ViewUtils.fitText(viewHolder.amountView);
         ViewUtils.fitText(viewHolder.symbolView);
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (PositionListAdapter.PositionViewHolder)convertView.getTag();
      }

      final PositionInfoWrapper wrapper = (PositionInfoWrapper)this.getItem(position);
      if (viewHolder.actionButton != null) {
         // The tag is refreshed on every bind, and the button is made visible (0) again because an
         // earlier closed row may have hidden it.
         viewHolder.actionButton.setTag(wrapper);
         viewHolder.actionButton.setVisibility(0);
      }

      viewHolder.statusView.setVisibility(viewHolder.defaultStatusVisibility);
      viewHolder.statusView.setText(viewHolder.defaultStatusText);
      viewHolder.amountView.setVisibility(viewHolder.defaultAmountVisibility);
      viewHolder.symbolView.setGravity(viewHolder.defaultSymbolGravity);
      viewHolder.symbolView.setTextAlignment(viewHolder.defaultSymbolAlignment);

      // A direction that is neither BUY nor SELL keeps the neutral colour and null text.
      int sideColor = ActivityHolder.getInstance().getNeutralColor();
      Object sideText = null;
      if (wrapper.getDirection() == OrderSide.BUY) {
         sideText = this.context.getResources().getString(StringRes.buy);
         sideColor = ActivityHolder.getInstance().getPositiveColor();
      } else if (wrapper.getDirection() == OrderSide.SELL) {
         sideText = this.context.getResources().getString(StringRes.sell);
         sideColor = ActivityHolder.getInstance().getNegativeColor();
      }

      viewHolder.sideLabel.setText((CharSequence)sideText);
      viewHolder.sideLabel.setTextColor(sideColor);
      int decimalCount = wrapper.getInstrumentInformation().getPipDecimals();
      // Pip decimals fix both the minimum and maximum fraction digits, so 4 decimals formats 1000
      // as 1,000.0000 in an English locale; at 2 decimals or fewer TradeUtils.formatPrice is used
      // instead.
      final DecimalFormat format = new DecimalFormat();
      format.setMaximumFractionDigits(decimalCount);
      format.setMinimumFractionDigits(decimalCount);
      final double amount = wrapper.getAmount();
      // Instruments flagged as RWA are counted in lots, all others in their from-currency.
      final String currencySuffix = wrapper.getInstrumentInformation().isRwa() ? " LOT" : " " + wrapper.getInstrumentInformation().getFromCurrency();
      String text = decimalCount <= 2 ? TradeUtils.formatPrice(Double.valueOf(amount)) : format.format(amount);
      text = text + currencySuffix;
      // The trailing space goes only to the amount view; text itself, without the space, is reused
      // as the profit text of closed rows that have a status.
      viewHolder.amountView.setText(text + " ");
      if (wrapper.getInstrumentInformation() != null) {
         BaseApplication app = (BaseApplication) this.getAdapterContext().getApplicationContext();
         BaseAppController baseAppController = app.getAppSession();
         // Without an app session the symbol text is not set on this bind.
         if (baseAppController != null) {
            AppPreferences2 appPreferences2 = new AppPreferences2(this.getAdapterContext(), baseAppController.getSession());
            // The stored show_instrument_as preference picks the label: "1" shows the symbol and
            // any other value shows the name; when the preference is unset, the default string
            // resource is used.
            String instrumentLabel = appPreferences2.getPreferences().getString("show_instrument_as", this.getAdapterContext().getString(StringRes.show_instrument_as_default));
            if (instrumentLabel.equals("1")) {
               instrumentLabel = wrapper.getInstrumentInformation().getSymbol();
            } else {
               instrumentLabel = wrapper.getInstrumentInformation().getName();
            }

            String typeBadge;
            int badgeColor;
            // SPOT instruments get an S badge in a fixed colour; every other type gets an M badge
            // in InstrumentColors.derivativeColor.
            if (wrapper.getInstrumentInformation().getInstrumentType() == InstrumentType.SPOT) {
               typeBadge = "S";
            } else {
               typeBadge = "M";
            }

            if (wrapper.getInstrumentInformation().getInstrumentType() == InstrumentType.SPOT) {
               badgeColor = -7829368;
            } else {
               badgeColor = InstrumentColors.derivativeColor;
            }

            viewHolder.symbolView.setText(InstrumentColors.buildBadgeText(this.context, typeBadge, instrumentLabel, -1, badgeColor));
         }
      }

      InstrumentType instrumentType = wrapper.getInstrumentInformation().getInstrumentType();

      // SPOT profit uses the adapter's priceFormat; all other types use a four-decimal format from
      // TradeUtils. Both add the currency label.
      if (instrumentType == InstrumentType.SPOT) {
         viewHolder.profitView.setText(this.priceFormat.format(wrapper.getOpenProfitLoss()) + " " + this.currencyLabel);
      } else {
         viewHolder.profitView.setText(TradeUtils.createDecimalFormat(4).format(wrapper.getOpenProfitLoss()) + " " + this.currencyLabel);
      }

      // Zero counts as a gain and takes the positive colour.
      if (wrapper.getOpenProfitLoss() < 0.0D) {
         viewHolder.profitView.setTextColor(ActivityHolder.getInstance().getNegativeColor());
      } else {
         viewHolder.profitView.setTextColor(ActivityHolder.getInstance().getPositiveColor());
      }

      // Old order views are removed first because recycled rows keep their children.
      viewHolder.ordersLayout.removeAllViews();
      Iterator ordersList = wrapper.getRelatedOrders();
      ArrayList relatedOrders = new ArrayList();
      ArrayList stopOrders = new ArrayList();
      ArrayList limitOrders = new ArrayList();

      // An order flagged as both stop and limit goes into both lists; one flagged as neither is
      // not shown.
      while(ordersList.hasNext()) {
         Order order = (Order)ordersList.next();
         if (order.isStop()) {
            stopOrders.add(order);
         }

         if (order.isLimit()) {
            limitOrders.add(order);
         }
      }

      boolean isBuy;
      if (wrapper.getDirection() == OrderSide.BUY) {
         isBuy = true;
      } else {
         isBuy = false;
      }

      // Each group is sorted by price using the position's side, and then stops are listed before
      // limits.
      TradingUtils.sortOrdersByPrice(stopOrders, isBuy);
      TradingUtils.sortOrdersByPrice(limitOrders, isBuy);
      relatedOrders.addAll(stopOrders);
      relatedOrders.addAll(limitOrders);
      Iterator orderIterator = relatedOrders.iterator();

      while(orderIterator.hasNext()) {
         Order order = (Order)orderIterator.next();
         View orderView = this.createOrderView(order);
         viewHolder.ordersLayout.addView(orderView);
      }

      if (tradingSettings != null) {
         if (tradingSettings.isHedgingControllable()) {
            this.context.getResources().getString(StringRes.hedging_label);
         } else {
            int labelId;
            if (wrapper.getTrack() != null) {
               labelId = StringRes.track_label;
            } else {
               labelId = StringRes.order_label;
            }

            this.context.getResources().getString(labelId);
         }

         Object hedge;
         if (wrapper.getTrack() != null) {
            hedge = wrapper.getTrack();
         } else {
            hedge = wrapper.getOrderID();
         }

         hedge.toString();
      }

      String detailsText;
      // Open positions with a non-zero amount show the open and market prices; more than one trade
      // switches the label to average open price. Prices use all of the instrument's decimals and
      // its base currency.
      if (!wrapper.isClosed() && !TradingUtilities.areEqual(wrapper.getAmount(), 0.0D)) {
         if (wrapper.getTrades().size() > 1) {
            detailsText = AbstractBaseApplication.appResources.getString(StringRes.average_open_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getOpenPrice()) + " " + wrapper.getInstrumentInformation().getBaseCurrency() + ", " + AbstractBaseApplication.appResources.getString(StringRes.market_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getCloseMarket()) + " " + wrapper.getInstrumentInformation().getBaseCurrency();
         } else {
            detailsText = AbstractBaseApplication.appResources.getString(StringRes.open_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getOpenPrice()) + " " + wrapper.getInstrumentInformation().getBaseCurrency() + ", " + AbstractBaseApplication.appResources.getString(StringRes.market_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getCloseMarket()) + " " + wrapper.getInstrumentInformation().getBaseCurrency();
         }
      } else {
         // Closed or zero-amount rows lose the action button (8 is GONE) unless showClosed is set.
         if (viewHolder.actionButton != null && !this.showClosed) {
            viewHolder.actionButton.setVisibility(8);
         }

         detailsText = AbstractBaseApplication.appResources.getString(StringRes.open_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getOpenPrice()) + " " + wrapper.getInstrumentInformation().getBaseCurrency() + ", " + AbstractBaseApplication.appResources.getString(StringRes.close_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getCloseMarket()) + " " + wrapper.getInstrumentInformation().getBaseCurrency();
      }

      // Closed positions overwrite the text chosen above. With an order status they show the fill
      // price, commission and a status badge; without one they show plain open and close prices
      // with no currencies.
      if (wrapper.isClosed()) {
         if (wrapper.getOrderStatus() != null) {
            detailsText = AbstractBaseApplication.appResources.getString(StringRes.fill_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getCloseMarket()) + " " + wrapper.getInstrumentInformation().getToCurrency();
            viewHolder.statusView.setText(wrapper.getOrderStatus().toString());
            int statusColor;
            // Only COMPLETED is drawn in neutral; any other status uses the negative colour.
            if (wrapper.getOrderStatus() == OrderStatus.COMPLETED) {
               statusColor = ActivityHolder.getInstance().getNeutralColor();
            } else {
               statusColor = ActivityHolder.getInstance().getNegativeColor();
            }

            viewHolder.statusView.setTextColor(statusColor);
            viewHolder.statusView.setVisibility(0);
            viewHolder.profitView.setTextColor(ActivityHolder.getInstance().getNeutralColor());
            // The profit view shows the formatted amount with its unit instead of a profit, and
            // the amount view is hidden.
            viewHolder.profitView.setText(text);
            viewHolder.amountView.setVisibility(8);
            // Gravity 1 and text alignment 4 are Android's horizontal-centre constants, so the
            // symbol is centred once the amount is gone; the defaults captured at inflation undo
            // this on the next bind.
            viewHolder.symbolView.setGravity(1);
            viewHolder.symbolView.setTextAlignment(4);
            String withCommission = detailsText + ", " + this.getAdapterContext().getString(StringRes.commission) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getCommission()) + " " + wrapper.getCommissionCcy();
            detailsText = withCommission;
         } else {
            detailsText = AbstractBaseApplication.appResources.getString(StringRes.open_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getOpenPrice()) + ", " + AbstractBaseApplication.appResources.getString(StringRes.close_price) + ": " + TradeUtils.getCachedFormat(wrapper.getInstrumentInformation().getAllDecimals()).format(wrapper.getCloseMarket());
            int profitColor;
            if (wrapper.getOpenProfitLoss() < 0.0D) {
               profitColor = ActivityHolder.getInstance().getNegativeColor();
            } else {
               profitColor = ActivityHolder.getInstance().getPositiveColor();
            }

            viewHolder.profitView.setTextColor(profitColor);
         }
      }

      // Text is refitted after binding because the contents and the amount view's visibility may
      // have changed.
      if (viewHolder.amountView != null && viewHolder.symbolView != null) {
         ViewUtils.fitText(viewHolder.amountView);
         ViewUtils.fitText(viewHolder.symbolView);
      }

      viewHolder.detailsView.setText(detailsText);
      // styleRow runs last, after all the content is set.
      this.styleRow(position, convertView);

      return convertView;
   }

   public void setListener(DetailsView.OrderActionListener listener) {
      this.listener = listener;
   }

   /**
    * Read during getView, so rows already on screen change only when they are bound again.
    */
   public void setShowClosed(boolean showClosed) {
      this.showClosed = showClosed;
   }

   /**
    * Caches a row's views plus the default look captured at inflation; it is stored as the row's
    * tag.
    */
   public static class PositionViewHolder {
      public TextView sideLabel;
      public TextView profitView;
      public TextView detailsView;
      public TextView statusView;
      public TextView amountView;
      public TextView symbolView;
      public LinearLayout ordersLayout;
      public HoloButton actionButton;
      public int defaultStatusVisibility;
      public CharSequence defaultStatusText;
      public int defaultAmountVisibility;
      public int defaultSymbolGravity;
      public int defaultSymbolAlignment;
   }
}
