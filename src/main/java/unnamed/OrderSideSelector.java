/*
 * Builds a horizontal row with a label and two radio buttons for choosing buy or sell. The chosen
 * OrderSide is kept both in the selector and in its inner view. A tap flows from the radio group's
 * change handler through setSide to the SideChangeListener. updateSide sets the field and checks
 * the matching button without calling the listener itself. Each class keeps its own side field,
 * and only these paths keep the two copies in step.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloRadioButton;

public class OrderSideSelector implements ViewSource {

    public OrderSide side;
    public SideChangeListener listener;

    public final SideSelectorView view;

    public interface SideChangeListener {
        void onSideChanged(OrderSide side);
    }

    public OrderSideSelector(Context context, SideChangeListener listener, OrderSide side) {
        this.side = side;
        this.listener = listener;

        // side must be assigned before this line, because the view's constructor copies it to
        // choose the button that starts checked.
        view = new SideSelectorView(context);
    }

    public OrderSide getSide() {
        return side;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Stores the side and notifies the listener if one is set; the change handler calls it and may
     * pass null.
     */
    public final void setSide(OrderSide side) {
        this.side = side;

        if (listener != null) {
            listener.onSideChanged(side);
        }
    }

    public void setListener(SideChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Updates the stored side and the checked button without invoking the listener directly.
     */
    public void updateSide(OrderSide side) {
        this.side = side;

        if (view != null) {
            view.selectSide(side);
        }
    }

    public void setControlsEnabled(boolean isEnabled){
        view.setControlsEnabled(isEnabled);
    }

    public class SideSelectorView extends LinearLayout {

        public OrderSide side;
        public RadioGroup radioGroup;

        public SideSelectorView(Context context) {
            super(context);
            side = OrderSideSelector.this.side;
            buildLayout();
        }

        public final void buildLayout() {
            Context context = getContext();
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);

            LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.25f);
            // Label and radio group both have zero width, with weights 0.25 and 0.70. No weight
            // sum is set, so the spare row width is split proportionally: about 26% (0.25/0.95)
            // and 74% (0.70/0.95), after the side margins.
            headerParams.leftMargin = (int) getContext().getResources().getDimension(Dimens.sideMargin);
            View sideLabel =
                ViewUtils.createLabel(context, AbstractBaseApplication.appResources.getString(StringRes.side));
            addView(sideLabel, headerParams);

            radioGroup = new RadioGroup(context);
            LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 0.70f);
            radioParams.rightMargin = (int) getContext().getResources().getDimension(Dimens.sideMargin);
            addView(radioGroup, radioParams);
            radioGroup.setOrientation(HORIZONTAL);
            radioGroup.setGravity(Gravity.END);

            HoloRadioButton buyRadioButton = new HoloRadioButton(context);
            buyRadioButton.setText(AbstractBaseApplication.appResources.getString(StringRes.buy));
            // The ids 1 and 2 are how the change handler and selectSide tell buy from sell, so all
            // three places must use the same ids.
            buyRadioButton.setId(1);

            HoloRadioButton sellRadioButton = new HoloRadioButton(context);
            sellRadioButton.setText(AbstractBaseApplication.appResources.getString(StringRes.sell));
            sellRadioButton.setId(2);
            // Sell is added first, so it appears before buy in the row.
            radioGroup.addView(sellRadioButton);
            radioGroup.addView(buyRadioButton);

            // Any side other than SELL, including null, starts with buy checked. The change
            // listener is registered only after this, so the initial check never reaches setSide.
            if (side == OrderSide.SELL) {
                sellRadioButton.setChecked(true);
            } else {
                buyRadioButton.setChecked(true);
            }


            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == 1) {
                        side = OrderSide.BUY;
                    } else if (checkedId == 2) {
                        side = OrderSide.SELL;
                    } else {
                        // Any other id maps to null, such as the -1 a radio group reports when it
                        // is cleared.
                        side = null;
                    }

                    getOuterSelector().setSide(side);
                }
            });
        }


        /**
         * A null or unrecognized side only updates the field and leaves the current button
         * checked.
         */
        public void selectSide(OrderSide side) {
            this.side = side;
            if (side == OrderSide.BUY) {
                ((Checkable) radioGroup.findViewById(1)).setChecked(true);
            } else if (side == OrderSide.SELL) {
                ((Checkable) radioGroup.findViewById(2)).setChecked(true);
            }
        }

        public void setControlsEnabled(boolean isEnabled){
            radioGroup.setEnabled(isEnabled);

            // Each child is disabled individually, because disabling the group view does not
            // disable its buttons.
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                radioGroup.getChildAt(i).setEnabled(isEnabled);
            }
        }

        final OrderSideSelector getOuterSelector(){
            return OrderSideSelector.this;
        }

    }
}
