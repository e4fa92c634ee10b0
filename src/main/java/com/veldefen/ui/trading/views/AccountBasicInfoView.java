/*
 * Shows a trading account's figures as a horizontally scrolling row of two-line text views, each a
 * label over a value, and can swap that row for any other content view. Because a
 * HorizontalScrollView hosts a single direct child, setContentView detaches the info row before
 * adding its view. bindAccount reattaches the row and drops the content view whenever the row has
 * no parent. createAccountRow separately builds a standalone row with account text and, for a real
 * account, a button that reports clicks to an AccountClickListener.
 */
package com.veldefen.ui.trading.views;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.core.trading.VeldeFenTradingAccount;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.views.StrokeButton;

import unnamed.Dimens;
import unnamed.QuoteNavigator;
import unnamed.StringRes;
import unnamed.ThemeStyles;
import unnamed.ViewUtils;

public class AccountBasicInfoView extends HorizontalScrollView {
   /**
    * View shown in place of infoRow after setContentView; it stays referenced after bindAccount
    * removes it.
    */
   public View currentContentView;
   public TextView firstInfoView;
   /**
    * Holds the second to fifth info views and is the scroll view's only child until setContentView
    * replaces it.
    */
   public LinearLayout infoRow;
   public TextView secondInfoView;
   public TextView thirdInfoView;
   public TextView fourthInfoView;
   public TextView fifthInfoView;

   public AccountBasicInfoView(Context context) {
      super(context);
      this.initViews();
   }

   public AccountBasicInfoView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
      this.initViews();
   }

   public AccountBasicInfoView(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
      this.initViews();
   }

   public void bindAccount(TradeAccountViewModel.AccountUiModel accountUiModel) {
      // Each view gets label, newline, value, filling the two lines createInfoTextView allows; the
      // first view is filled even though the row doesn't contain it.
      this.firstInfoView.setText(this.styledLabel(this.getContext().getString(StringRes.walletLabel) + '\n', accountUiModel.getWalletText()));
      this.secondInfoView.setText(this.styledLabel(this.getContext().getString(StringRes.availableMarginLabel) + '\n', accountUiModel.getAvailableMarginText()));
      this.thirdInfoView.setText(this.styledLabel(this.getContext().getString(StringRes.usedMarginLabel) + '\n', accountUiModel.getUsedMarginText()));
      // Profit/loss is the only value drawn in its own color, taken from the model.
      this.fourthInfoView
         .setText(this.styledValue(this.getContext().getString(StringRes.profitLossLabel) + '\n', accountUiModel.getProfitLoss(), accountUiModel.getProfitLossColor()));
      this.fifthInfoView
         .setText(this.styledLabel(this.getContext().getString(StringRes.marginLevelLabel) + '\n', accountUiModel.getMarginLevelRatio()));
      // Bring the info row back if a content view replaced it
      if (this.infoRow.getParent() == null) {
         this.removeView(this.currentContentView);
         this.addView(this.infoRow);
      }
   }

   /**
    * Builds a detached row for the caller to place; when account is non-null, context must be a
    * BaseActivity, since the highlight color is read through it.
    */
   public View createAccountRow(Context context, CharSequence text, VeldeFenTradingAccount account, AccountClickListener listener) {
      LinearLayout ll = new LinearLayout(context);
      // Full width (-1 is MATCH_PARENT) and 48dp tall, floored to whole pixels: density 1.5 gives
      // 72 px, density 2.0 gives 96 px.
      ll.setLayoutParams(
         new LinearLayout.LayoutParams(
            -1,
            (int)Math.floor(
               (double)(AbstractBaseApplication.density * 48.0F)
            )
         )
      );
      // 17 is Gravity.CENTER and orientation 0 is HORIZONTAL.
      ll.setGravity(17);
      ll.setOrientation(0);
      Resources resources = context.getResources();
      CharSequence rowText = text;
      // A null text falls back to the no-account string.
      if (text == null) {
         rowText = resources.getString(StringRes.noAccountText);
      }

      TextView tv = ViewUtils.createTextView(context, rowText);
      tv.setGravity(17);
      // Zero width with weight 1: without an account the text fills the row, with one it shares
      // the row half and half with the button frame.
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, -2, 1.0F);
      ll.addView(tv, params);
      if (account != null) {
         tv.setTextColor(((BaseActivity)context).getAppInstance().getSettings().getHighlightColor());
         StrokeButton button = new StrokeButton(new ContextThemeWrapper(context, ThemeStyles.strokeButton));
         button.setText(resources.getText(StringRes.accountActionLabel));
         button.setGravity(17);
         ((TextView)button).setPadding(
            (int)Math.floor(
               (double)(AbstractBaseApplication.density * 3.0F)
            ),
            (int)Math.floor(
               (double)(AbstractBaseApplication.density * 3.0F)
            ),
            (int)Math.floor(
               (double)(AbstractBaseApplication.density * 3.0F)
            ),
            (int)Math.floor(
               (double)(AbstractBaseApplication.density * 3.0F)
            )
         );
         // The 3dp padding above is floored too, e.g. 4 px at density 1.5. The click hands back
         // the account passed to this call.
         button.setOnClickListener(view -> listener.onAccountClick(account));
         // The frame takes the weighted half of the row while the button inside stays wrap-sized
         // and centered.
         FrameLayout frameLayout = new FrameLayout(context);
         FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(-2, -2);
         frameLayoutParams.gravity = 17;
         frameLayout.addView(button, frameLayoutParams);
         params = new LinearLayout.LayoutParams(0, -2, 1.0F);
         ll.addView(frameLayout, params);
      }

      return ll;
   }

   public final void initViews() {
      // Stretches the row to the viewport width when its content is narrower, so the tablet
      // weights divide the full width.
      this.setFillViewport(true);
      this.infoRow = new LinearLayout(this.getContext());
      this.infoRow.setOrientation(0);
      // 7 is Gravity.FILL_HORIZONTAL.
      this.infoRow.setGravity(7);
      this.addView((View)this.infoRow);
      this.firstInfoView = createInfoTextView();
      this.secondInfoView = createInfoTextView();
      this.thirdInfoView = createInfoTextView();
      this.fourthInfoView = createInfoTextView();
      this.fifthInfoView = createInfoTextView();
      // The first info view is not shown in the row
      this.infoRow.addView(this.secondInfoView);
      this.infoRow.addView(this.thirdInfoView);
      this.infoRow.addView(this.fourthInfoView);
      this.infoRow.addView(this.fifthInfoView);
   }

   public final Spannable styledLabel(String labelText, String valueText) {
      int nameColor = QuoteNavigator.getAppSettings().getLabelColor();
      SpannableString spannableString = new SpannableString(labelText + valueText);
      // Only the label is tinted: for "Wallet\n" + "100" chars 0 to 7 get the label color and the
      // value keeps the view's text color; 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
      spannableString.setSpan(new ForegroundColorSpan(nameColor), 0, labelText.length(), 33);
      return spannableString;
   }

   public final Spannable styledValue(String labelText, String valueText, int valueColor) {
      int nameColor = QuoteNavigator.getAppSettings().getLabelColor();
      SpannableString spannableString = new SpannableString(labelText + valueText);
      spannableString.setSpan(new ForegroundColorSpan(nameColor), 0, labelText.length(), 33);
      // The value span runs from the label's end to the full length, e.g. 7 to 10 for a three-char
      // value after "Wallet\n".
      spannableString.setSpan(new ForegroundColorSpan(valueColor), labelText.length(), labelText.length() + valueText.length(), 33);
      return spannableString;
   }

   public final TextView createInfoTextView() {
      TextView textView = new TextView(this.getContext());
      ViewUtils.styleTextView(textView);
      textView.setTextColor(QuoteNavigator.getAppSettings().getTextColor());
      textView.setGravity(17);
      textView.setTextSize(AbstractBaseApplication.appResources.getDimension(Dimens.infoTextSize));
      // Two lines match the label-newline-value text that bindAccount sets.
      textView.setMaxLines(2);
      // 8dp side padding, floored, e.g. 16 px at density 2.0; there is no vertical padding.
      int paddingEdge = (int)Math.floor(
         (double)(AbstractBaseApplication.density * 8.0F)
      );
      textView.setPadding(paddingEdge, 0, paddingEdge, 0);
      // On tablets each info view has zero width and weight 1.2, so the four split the width
      // equally; on phones each wraps its text and the row may overflow and scroll.
      if (AbstractBaseApplication.isTablet) {
         textView.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1.2F));
      } else {
         textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
      }

      return textView;
   }

   public void setContentView(View contentView) {
      if (this.currentContentView != null) {
         this.removeView(this.currentContentView);
      }

      this.currentContentView = contentView;
      // Removing the old content and infoRow before adding keeps the scroll view at the single
      // child it allows.
      this.removeView((View)this.infoRow);
      this.addView(this.currentContentView);
   }

   public interface AccountClickListener {
      void onAccountClick(VeldeFenTradingAccount account);
   }
}
