/*
 * Base view for a two-sided price display: a sell and a buy SideButton, a label and an optional
 * info panel, with a flash that colors a button for a rising or falling value. Constructors load
 * the negative and positive color lists and the theme flag, and each SideButton builds its
 * transitions from those lists when created, so they must be set first. Subclasses implement
 * updateQuote and assign the buttons, label, info panel and disabled background that setCentered,
 * updateBackground and setEnabled dereference. setSide reruns updateQuote for the current quote,
 * and updateButton turns a numeric value into a positive or negative flash through
 * SideButton.setState.
 */
package com.veldefen.ui.trading.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.ui.AbstractBaseApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ColorUtils;
import unnamed.IconIds;
import unnamed.NetworkUtil;
import unnamed.PipFormatter;
import unnamed.QuoteItem;
import unnamed.QuoteNavigator;
import unnamed.QuoteStore;
import unnamed.StringRes;
import unnamed.ViewUtils;

public abstract class BuySellAbstractView extends RelativeLayout {
   public boolean animated;
   public boolean centered;
   public boolean darkTheme;
   public SideButton sellButton;
   public QuoteItem currentQuote;
   /**
    * Resource text for a missing value; buildText compares incoming values against it.
    */
   public String emptyText;
   public boolean highlightEnabled;
   public boolean pressEnabled;
   public SideButton buyButton;
   public TextView label;
   public InfoPanel infoPanel;
   public Drawable activeBackground;
   public Drawable disabledBackground;
   /**
    * Gradient color lists from the app settings, or one-color red and green lists in the layout
    * editor; every SideButton reads them to build its transitions.
    */
   public List negativeColors;
   public List positiveColors;
   public SideFilter listener;
   public boolean panelVisible;
   public NetworkUtil tradeService;
   /**
    * Side this view acts for; starts as BUY and picks which button updateBackground resets.
    */
   public OrderSide side;

   public BuySellAbstractView(Context context) {
      super(context);
      this.centered = true;
      this.panelVisible = true;
      // In the layout editor (isInEditMode) fixed single red and green lists are used instead of
      // the app settings gradients.
      if (this.isInEditMode()) {
         this.negativeColors = Arrays.asList(new Integer[]{Color.RED});
         this.positiveColors = Arrays.asList(new Integer[]{Color.GREEN});
      } else {
         this.negativeColors = QuoteNavigator.getAppSettings().getNegativeGradient().getItems();
         this.positiveColors = QuoteNavigator.getAppSettings().getPositiveGradient().getItems();
      }

      this.darkTheme = ViewUtils.isDarkTheme();
      this.emptyText = this.getContext().getResources().getString(StringRes.emptyValue);
      this.animated = true;
      this.side = OrderSide.BUY;
      // The session is reached through the application context, which must be an
      // AbstractBaseApplication or the cast throws.
      this.tradeService = ((AbstractBaseApplication)context.getApplicationContext()).getAppSession().getMapper();
   }

   public BuySellAbstractView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.centered = true;
      this.panelVisible = true;
      if (this.isInEditMode()) {
         this.negativeColors = Arrays.asList(new Integer[]{Color.RED});
         this.positiveColors = Arrays.asList(new Integer[]{Color.GREEN});
      } else {
         this.negativeColors = QuoteNavigator.getAppSettings().getNegativeGradient().getItems();
         this.positiveColors = QuoteNavigator.getAppSettings().getPositiveGradient().getItems();
      }

      this.darkTheme = ViewUtils.isDarkTheme();
      this.emptyText = this.getContext().getResources().getString(StringRes.emptyValue);
      this.animated = true;
      this.side = OrderSide.BUY;
      this.tradeService = ((AbstractBaseApplication)context.getApplicationContext()).getAppSession().getMapper();
   }

   public BuySellAbstractView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      this.centered = true;
      this.panelVisible = true;
      if (this.isInEditMode()) {
         this.negativeColors = Arrays.asList(new Integer[]{Color.RED});
         this.positiveColors = Arrays.asList(new Integer[]{Color.GREEN});
      } else {
         this.negativeColors = QuoteNavigator.getAppSettings().getNegativeGradient().getItems();
         this.positiveColors = QuoteNavigator.getAppSettings().getPositiveGradient().getItems();
      }

      this.darkTheme = ViewUtils.isDarkTheme();
      this.emptyText = this.getContext().getResources().getString(StringRes.emptyValue);
      this.animated = true;
      this.side = OrderSide.BUY;
      this.tradeService = ((AbstractBaseApplication)context.getApplicationContext()).getAppSession().getMapper();
   }

   public BuySellAbstractView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
      super(context, attributeSet, defStyleAttr, defStyleRes);
      this.centered = true;
      this.panelVisible = true;
      if (this.isInEditMode()) {
         this.negativeColors = Arrays.asList(new Integer[]{Color.RED});
         this.positiveColors = Arrays.asList(new Integer[]{Color.GREEN});
      } else {
         this.negativeColors = QuoteNavigator.getAppSettings().getNegativeGradient().getItems();
         this.positiveColors = QuoteNavigator.getAppSettings().getPositiveGradient().getItems();
      }

      this.darkTheme = ViewUtils.isDarkTheme();
      this.emptyText = this.getContext().getResources().getString(StringRes.emptyValue);
      this.animated = true;
      this.side = OrderSide.BUY;
   }

   public void setTextWithSpan(TextView t, String val, int pips, boolean highlightAll) {
      SpannableString text = this.buildText(val, pips, highlightAll);
      t.setText(text);
   }

   public SpannableString buildText(String value, int pips, boolean highlight) {
      // A value equal to emptyText is replaced by the same resource string and formatted plainly;
      // only highlighted values get pip formatting, centered or top-aligned per the centered flag,
      // with pips passed on.
      if (this.emptyText.equals(value)) {
         return PipFormatter.format(this.getResources().getString(StringRes.emptyValue));
      } else if (highlight) {
         return this.centered ? PipFormatter.formatCentered(value, pips) : PipFormatter.formatTop(value, pips);
      } else {
         return PipFormatter.format(value);
      }
   }

   public Drawable createGradient(List colors) {
      // Unboxes the Integer list into the int array GradientDrawable takes; BOTTOM_TOP puts the
      // first color at the bottom.
      int[] colorArray = new int[colors.size()];

      for(int i = 0; i < colors.size(); ++i) {
         colorArray[i] = ((Integer)colors.get(i)).intValue();
      }

      return new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colorArray);
   }

   public void setHighlightEnabled(boolean highlightEnabled) {
      this.highlightEnabled = highlightEnabled;
   }

   public void setPressEnabled(boolean pressEnabled) {
      this.pressEnabled = pressEnabled;
   }

   // Side buttons are never disabled, only made non-clickable
   public final void setChildrenEnabled(boolean enabled, View view) {
      int i;
      // Only leaf views are enabled or disabled; nested ViewGroups are descended into but keep
      // their own state, and this view's own state is set by setEnabled.
      if (view instanceof ViewGroup) {
         for(i = 0; i < ((ViewGroup)view).getChildCount(); ++i) {
            this.setChildrenEnabled(enabled, ((ViewGroup)view).getChildAt(i));
         }
      } else if (!(view instanceof SideButton)) {
         view.setEnabled(enabled);
      } else {
         view.setClickable(false);
      }

   }

   public void setCentered(boolean centered) {
      this.centered = centered;
      // Gravity changes only while the panel is visible; otherwise just the flag is stored, which
      // buildText still reads.
      if (this.panelVisible) {
         if (!centered) {
            // 49 is TOP | CENTER_HORIZONTAL, 17 is CENTER.
            this.sellButton.setGravity(49);
            this.buyButton.setGravity(49);
         } else {
            this.sellButton.setGravity(17);
            this.buyButton.setGravity(17);
         }

         this.label.requestLayout();
      }

   }

   @Override
   public int getBaseline() {
      // The baseline sits at the top edge of the info panel: a 120 px tall view with a 40 px panel
      // reports 80.
      return this.infoPanel == null ? super.getBaseline() : this.getMeasuredHeight() - this.infoPanel.getMeasuredHeight();
   }

   public void setPanelVisible(boolean panelVisible) {
      this.panelVisible = panelVisible;
      if (this.infoPanel != null) {
         InfoPanel panel = this.infoPanel;
         byte visibility;
         if (panelVisible) {
            // 0 is VISIBLE and 8 is GONE, so a hidden panel takes no space.
            visibility = 0;
         } else {
            visibility = 8;
         }

         panel.setVisibility(visibility);
      }

   }

   public void setSide(OrderSide side) {
      this.side = side;
      // With a quote that has a provider, the redraw goes through the subclass as a changed,
      // animated update, flagged fromStore when the provider is a QuoteStore; otherwise only the
      // side's button background is reset.
      if (this.currentQuote != null && this.currentQuote.getProvider() != null) {
         QuoteItem item = this.currentQuote;
         this.updateQuote(item, true, true, item.getProvider() instanceof QuoteStore);
      } else {
         this.updateBackground();
      }

   }

   public void setListener(SideFilter listener) {
      this.listener = listener;
   }

   public void setAnimated(boolean animated) {
      this.animated = animated;
   }

   public abstract void updateQuote(QuoteItem quote, boolean changed, boolean animate, boolean fromStore);

   /**
    * The animate argument becomes setState's forward flag, picking the forward or reverse color
    * set rather than turning animation off.
    */
   public void updateButton(SideButton button, String value, boolean animate) {
      if (button.isEnabled()) {
         try {
            double parsed = Double.parseDouble(value);
            // Zero counts as positive. Values that don't parse leave the background as it is, and
            // "NaN" parses but passes neither test, so it changes nothing either.
            if (parsed >= 0.0D) {
               button.setState(true, animate);
            } else if (parsed < 0.0D) {
               button.setState(false, animate);
            }
         } catch (NumberFormatException ignored) {
         }

      } else {
         button.setBackgroundDrawable(this.disabledBackground);
      }
   }

   public void updateBackground() {
      // Only the current side's button is reset to disabledBackground; the other keeps whatever it
      // shows.
      if (this.side == OrderSide.BUY) {
         this.buyButton.setBackgroundDrawable(this.disabledBackground);
      } else {
         this.sellButton.setBackgroundDrawable(this.disabledBackground);
      }

   }

   @Override
   public void setEnabled(boolean enabled) {
      // super sets this view's own state first, then the recursion updates the leaves.
      super.setEnabled(enabled);
      this.setChildrenEnabled(enabled, this);
   }

   public interface SideFilter {
      boolean accept(OrderSide side);
   }

   public static class InfoPanel extends FrameLayout {
      public View content;

      public InfoPanel(Context context, View content) {
         super(context);
         this.content = content;
         this.attachContent();
      }

      public final void attachContent() {
         Drawable background = AbstractBaseApplication.appResources.getDrawable(IconIds.infoPanelBackground);
         // -16777216 is 0xFF000000: multiplying zeroes each RGB channel and the add term sets it
         // to the panel color, so the drawable keeps its shape and alpha but takes the panel
         // color.
         background.setColorFilter(new LightingColorFilter(-16777216, QuoteNavigator.getAppSettings().getPanelColor()));
         this.setBackgroundDrawable(background);
         if (this.content != null) {
            // A view can have only one parent, so content is detached from any ViewGroup holding
            // it before being added here.
            if (this.content.getParent() instanceof ViewGroup) {
               ((ViewGroup)this.content.getParent()).removeView(this.content);
            }

            this.addView(this.content);
         }
      }
   }

   /**
    * Inner class, so it reads the enclosing view's color lists; its transitions are built once in
    * the constructor, and later changes to those lists don't reach existing buttons.
    */
   public class SideButton extends AppCompatTextView {
      public TransitionDrawable activeTransition;
      public TransitionDrawable negativeReverseTransition;
      public TransitionDrawable negativeTransition;
      public TransitionDrawable positiveReverseTransition;
      public TransitionDrawable positiveTransition;
      /**
       * Reverses whichever transition is active when it runs, over 200 ms, fading the flash back
       * to its first layer.
       */
      public Runnable resetRunnable = new Runnable() {
         @Override
         public void run() {
            if (activeTransition != null) {
               activeTransition.reverseTransition(200);
            }

         }
      };

      /**
       * Shifts each positive color by -60 on a light theme and +60 otherwise via
       * ColorUtils.adjustBrightness; the result keeps the input order and size.
       */
      private ArrayList darkPositiveColors() {
         ArrayList darkPositive = new ArrayList();

         for(int i = 0; i < BuySellAbstractView.this.positiveColors.size(); ++i) {
            if (QuoteNavigator.getAppSettings().isLightTheme()) {
               darkPositive.add(ColorUtils.adjustBrightness((Integer)BuySellAbstractView.this.positiveColors.get(i), -60));
            } else {
               darkPositive.add(ColorUtils.adjustBrightness((Integer)BuySellAbstractView.this.positiveColors.get(i), 60));
            }
         }

         return darkPositive;
      }

      private ArrayList darkNegativeColors() {
         ArrayList darkNegative = new ArrayList();

         for(int i = 0; i < BuySellAbstractView.this.negativeColors.size(); ++i) {
            if (QuoteNavigator.getAppSettings().isLightTheme()) {
               darkNegative.add(ColorUtils.adjustBrightness((Integer)BuySellAbstractView.this.negativeColors.get(i), -60));
            } else {
               darkNegative.add(ColorUtils.adjustBrightness((Integer)BuySellAbstractView.this.negativeColors.get(i), 60));
            }
         }

         return darkNegative;
      }

      private ArrayList lightPositiveColors() {
         ArrayList lightPositive = new ArrayList();
         byte start = 0;

         for(int i = start; i < BuySellAbstractView.this.positiveColors.size(); ++i) {
            // Every color is shifted by -40 and given alpha 150, whatever the theme.
            lightPositive.add(ColorUtils.setAlpha(ColorUtils.adjustBrightness((Integer)BuySellAbstractView.this.positiveColors.get(i), -40), 150));
         }

         return lightPositive;
      }

      private ArrayList lightNegativeColors() {
         ArrayList lightNegative = new ArrayList();

         for(int i = 0; i < BuySellAbstractView.this.negativeColors.size(); ++i) {
            lightNegative.add(ColorUtils.setAlpha(ColorUtils.adjustBrightness((Integer)BuySellAbstractView.this.negativeColors.get(i), -40), 150));
         }

         return lightNegative;
      }

      private void initTransitions() {
         ArrayList darkPositive = this.darkPositiveColors();
         ArrayList lightPositive = this.lightPositiveColors();
         // Forward transitions go from the base colors to the theme-shifted ones; reverse
         // transitions go from the -40/alpha-150 colors back to the base colors.
         this.positiveTransition = this.createTransition(BuySellAbstractView.this.positiveColors, darkPositive);
         this.positiveReverseTransition = this.createTransition(lightPositive, BuySellAbstractView.this.positiveColors);
         ArrayList darkNegative = this.darkNegativeColors();
         ArrayList lightNegative = this.lightNegativeColors();
         this.negativeTransition = this.createTransition(BuySellAbstractView.this.negativeColors, darkNegative);
         this.negativeReverseTransition = this.createTransition(lightNegative, BuySellAbstractView.this.negativeColors);
      }

      private TransitionDrawable createTransition(List fromColors, List toColors) {
         // Layers are from, to, from; startTransition cross-fades from the first layer to the
         // second.
         TransitionDrawable transition = new TransitionDrawable(new Drawable[]{BuySellButton.createGradientDrawable(fromColors), BuySellButton.createGradientDrawable(toColors), BuySellButton.createGradientDrawable(fromColors)});
         return transition;
      }

      // Flashes the button and schedules the reverse transition
      public void setState(boolean positive, boolean forward) {
         if (positive) {
            if (forward) {
               this.activeTransition = this.positiveTransition;
            } else {
               this.activeTransition = this.positiveReverseTransition;
            }
         } else if (forward) {
            this.activeTransition = this.negativeTransition;
         } else {
            this.activeTransition = this.negativeReverseTransition;
         }

         // Setting the same drawable again is skipped, so a repeat flash on the same set only
         // restarts the transition.
         if (this.activeTransition != this.getBackground()) {
            this.setBackgroundDrawable(this.activeTransition);
         }

         // Reset snaps back to the first layer so each flash starts from the from colors, then
         // fades to the second over 150 ms.
         this.activeTransition.resetTransition();
         this.activeTransition.startTransition(150);
         // A pending reverse is cancelled and rescheduled: with two updates 100 ms apart, the
         // reverse runs 150 ms after the second, not 50 ms into it.
         AbstractBaseApplication.mainHandler.removeCallbacks(this.resetRunnable);
         AbstractBaseApplication.mainHandler.postDelayed(this.resetRunnable, 150L);
      }

      public SideButton(Context context) {
         super(context);
         this.initTransitions();
      }
   }
}
