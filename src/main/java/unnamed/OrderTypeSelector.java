/*
 * Provides a horizontal row of order-type buttons as a View and remembers which order type is
 * selected. The outer class holds the selection and an optional listener. The inner ButtonRow
 * builds and styles the buttons. A click maps the button id to an OrderType, restyles the buttons
 * and then calls selectType, which stores the type and notifies the listener. ButtonRow is created
 * in the constructor after the initial type is stored, because building the layout styles the
 * buttons from that type.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.trading.OrderType;

public class OrderTypeSelector
      implements ViewSource {

    public final OnSelectionListener listener;
    public final ButtonRow view;
    /**
     * Written both by selectType and directly by ButtonRow.onButtonClick, and may become null
     * after a click on an unknown id.
     */
    public OrderType selectedType;

    public OrderTypeSelector(Context context, OnSelectionListener selectionListener, OrderType initialType) {
        // Must be assigned before ButtonRow is created, since buildLayout reads it to set the
        // first button styling.
        this.selectedType = initialType;
        this.listener = selectionListener;
        this.view = new ButtonRow(context);
    }

    @Override
    public View getView() {
        return view;
    }

    public OrderType getSelectedType() {
        return selectedType;
    }

    public void onReset() {
    }

    /**
     * Updates the field and the listener but does not restyle the buttons. Only the click path
     * calls updateSelection. A null listener is tolerated.
     */
    public final void selectType(OrderType type) {
        this.selectedType = type;
        if (listener != null) {
            listener.onTypeSelected(type);
        }
    }

    public interface OnSelectionListener {
        void onTypeSelected(OrderType type);
    }

    public void setMarketLabel(int labelResId) {
        view.setMarketLabel(labelResId);
    }

    public void setEntryLabel(int labelResId) {
        view.setEntryLabel(labelResId);
    }

    public class ButtonRow extends LinearLayout {
        public AppCompatButton marketButton;
        public AppCompatButton entryButton;

        public ButtonRow(Context context) {
            super(context);
            buildLayout();
        }

        /**
         * Only MARKET and ENTRY have a button to highlight. For example, OCO or null leaves both
         * buttons styled inactive.
         */
        public final void updateSelection(OrderType selected) {
            styleButton(marketButton, selected == OrderType.MARKET);
            styleButton(entryButton, selected == OrderType.ENTRY);
        }

        public final void buildLayout() {
            Context ctx = getContext();

            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            Resources res = ctx.getResources();

            LayoutParams params = new LayoutParams(
                  0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.25f
            );
            params.leftMargin = (int) res.getDimension(Dimens.MARGIN);
            // Converts 50 dp to pixels. At density 2.0 this is 100 px, used as the group's minimum
            // width.
            int buttonWidth = (int) (res.getDisplayMetrics().density * 50);

            // This inner group forwards setEnabled to its children, so disabling the row through
            // the outer override reaches the buttons themselves.
            LinearLayout leftGroup = new LinearLayout(ctx) {
                @Override
                public void setEnabled(boolean isEnabled) {
                    super.setEnabled(isEnabled);
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).setEnabled(isEnabled);
                    }
                }
            };
            leftGroup.setOrientation(HORIZONTAL);
            leftGroup.setGravity(Gravity.LEFT);
            leftGroup.setMinimumWidth(buttonWidth);

            // Width 0 with a weight lets the group take its width from the row's remaining space.
            LayoutParams rightParams = new LayoutParams(
                  0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.70f
            );
            rightParams.rightMargin = (int) res.getDimension(Dimens.MARGIN);
            addView(leftGroup, rightParams);

            marketButton = new AppCompatButton(ctx);
            // The ids 1, 2 and 3 are what onButtonClick maps back to MARKET, ENTRY and OCO, so the
            // two places must change together.
            marketButton.setId(1);
            marketButton.setText(AbstractBaseApplication.appResources.getString(StringRes.MARKET));
            marketButton.setAllCaps(false);

            entryButton = new AppCompatButton(ctx);
            entryButton.setId(2);
            entryButton.setText(AbstractBaseApplication.appResources.getString(StringRes.ENTRY));
            entryButton.setAllCaps(false);

            AppCompatButton ocoButton = new AppCompatButton(ctx);
            ocoButton.setId(3);
            ocoButton.setText(AbstractBaseApplication.appResources.getString(StringRes.OCO));
            ocoButton.setAllCaps(false);

            // Converts 8 dp to pixels. At density 3.0 each button gets a 24 px end margin.
            int spacing = (int) (8 * res.getDisplayMetrics().density);
            // Width 0 with equal weight 1 makes the two buttons split the group's width evenly.
            LayoutParams btnParams1 = new LayoutParams(0,
                  ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            btnParams1.setMarginEnd(spacing);
            leftGroup.addView(marketButton, btnParams1);

            LayoutParams btnParams2 = new LayoutParams(0,
                  ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            btnParams2.setMarginEnd(spacing);
            leftGroup.addView(entryButton, btnParams2);

            // A single listener serves both buttons and tells them apart by view id.
            View.OnClickListener onClick = view -> onButtonClick(view);

            marketButton.setOnClickListener(onClick);
            entryButton.setOnClickListener(onClick);
            // Applies the initial highlight from the type stored by the outer constructor.
            updateSelection(selectedType);
        }

        /**
         * Any id other than 1, 2 or 3 sets the selection to null, and the listener then receives
         * null.
         */
        public final void onButtonClick(View view) {
            int id = view.getId();
            if (id == 1) {
                selectedType = OrderType.MARKET;
            } else if (id == 2) {
                selectedType = OrderType.ENTRY;
            } else if (id == 3) {
                selectedType = OrderType.OCO;
            } else {
                selectedType = null;
            }
            // The buttons are restyled before the listener is notified, so the listener already
            // sees the new highlight.
            updateSelection(selectedType);
            OrderTypeSelector.this.selectType(selectedType);
        }

        /**
         * The text is resolved through the application's resources rather than this view's
         * context.
         */
        public void setEntryLabel(int labelResId) {
            if (entryButton != null) {
                entryButton.setText(AbstractBaseApplication.appResources.getString(labelResId));
            }
        }

        public void setMarketLabel(int labelResId) {
            if (marketButton != null) {
                marketButton.setText(AbstractBaseApplication.appResources.getString(labelResId));
            }
        }

        public final void styleButton(AppCompatButton btn, boolean isActive) {
            // Colors are read from the settings on every call, so the next restyle picks up
            // changed settings.
            int backgroundSelected = QuoteNavigator.getAppSettings().getHighlightColor();
            int backgroundInactive = QuoteNavigator.getAppSettings().getFlags();

            int pad = (int) (getResources().getDisplayMetrics().density * 16);
            int vPad = (int) (getResources().getDisplayMetrics().density * 8);

            btn.setPadding(pad, vPad, pad, vPad);
            btn.setMinHeight(0);
            btn.setMinimumHeight(0);
            btn.setAllCaps(false);

            ChartStyle theme = QuoteNavigator.getAppSettings();
            // The active button takes getInactiveColor and the inactive one takes getCountsIndex.
            btn.setTextColor(
                  isActive
                        ? theme.getInactiveColor()
                        : theme.getCountsIndex()
            );

            // Converts 10 dp to a pixel radius. At density 2.0 this is 20 px.
            float radius = 10 * getResources().getDisplayMetrics().density;
            // A new drawable per call gives each button its own background, so setting one
            // button's color cannot recolor the other.
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(radius);
            bg.setColor(
                  isActive
                        ? backgroundSelected
                        : backgroundInactive
            );
            btn.setBackground(bg);
        }

        /**
         * Reaches direct children only. The group's own override carries the state on to the
         * buttons.
         */
        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setEnabled(enabled);
            }
        }
    }
}
