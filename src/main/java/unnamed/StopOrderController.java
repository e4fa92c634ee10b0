/*
 * Holds the side for a stop order and builds the row that chooses it: a "Type" label beside a
 * radio group where Stop-If-Offered sets BUY and Stop-If-Bid sets SELL. The view reads the side to
 * pick the initially checked button, and writes it back through applySide whenever the checked
 * button changes. disable swaps the two buttons for one checked, disabled option, and enable
 * restores them.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.veldefen.trade.commons.order.OrderSide;
import com.veldefen.ui.views.HoloRadioButton;

public class StopOrderController implements ViewSource {
    public interface Callback {
    }

    public StopOrderView view;
    public OrderSide side;

    public StopOrderController(Context context, OrderSide side, Callback callback) {
        // side must be set before the view is built, because showEnabled reads it to pick the
        // checked button.
        this.side = side;
        view = new StopOrderView(context);
    }

    /**
     * This and applySide give the inner view access to the controller's side.
     */
    public static OrderSide sideOf(StopOrderController controller) {
        return controller.side;
    }

    public static void applySide(StopOrderController controller, OrderSide side) {
        controller.setSide(side);
    }

    public class StopOrderView extends LinearLayout {

        public StopOrderView(Context context) {
            super(context);
            buildLayout();
        }

        public final void buildLayout() {
            Context context = getContext();

            setOrientation(HORIZONTAL);

            TextView stopTypeLabel = ViewUtils.createLabel(context, "Type");
            addView(stopTypeLabel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.25f));

            // A plain ViewGroup does not pass its enabled state to its children, so this override
            // carries it down to the buttons.
            radioGroup = new RadioGroup(context) {
                @Override
                public void setEnabled(boolean enabled) {
                    super.setEnabled(enabled);
                    for (int i = 0, n = getChildCount(); i < n; i++) {
                        getChildAt(i).setEnabled(enabled);
                    }
                }
            };
            addView(radioGroup, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f));
            radioGroup.setOrientation(HORIZONTAL);

            // The buttons are added before the change listener exists, so the initial check does
            // not reach applySide.
            showEnabled();
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Ids are regenerated on each rebuild, so the comparison uses the current
                    // button fields; any other id, such as the disabled option's, sets the side to
                    // null.
                    if (checkedId == stopIfOfferedButton.getId()) {
                        applySide(StopOrderController.this, OrderSide.BUY);
                    } else if (checkedId == stopIfBidButton.getId()) {
                        applySide(StopOrderController.this, OrderSide.SELL);
                    } else {
                        applySide(StopOrderController.this, null);
                    }
                }
            });

            setGravity(Gravity.CENTER_VERTICAL);
        }

        public RadioGroup radioGroup;
        public RadioButton stopIfOfferedButton;
        public RadioButton stopIfBidButton;
        public HoloRadioButton disabledButton;

        public void showDisabled() {
            // Rebuilds only when the disabled option is missing or detached, so repeated calls do
            // nothing.
            if (disabledButton == null || disabledButton.getParent() == null) {
                radioGroup.removeAllViews();
                disabledButton = new HoloRadioButton(getContext());
                disabledButton.setChecked(true);
                disabledButton.setText(getContext().getString(StringRes.DISABLED_LABEL));
                disabledButton.setId(View.generateViewId());
                radioGroup.addView(disabledButton);
                // Disables the row and, through the overrides, the label, the group and its
                // button.
                setEnabled(false);
            }
        }

        public void showEnabled() {
            // Same guard: the buttons are rebuilt only when they are missing or detached.
            if(stopIfOfferedButton == null || stopIfOfferedButton.getParent() == null){
                radioGroup.removeAllViews();
                setEnabled(true);

                stopIfOfferedButton = new HoloRadioButton(getContext());
                stopIfOfferedButton.setChecked(true);
                stopIfOfferedButton.setText("Stop-If-Offered");
                stopIfOfferedButton.setId(View.generateViewId());

                stopIfBidButton = new HoloRadioButton(getContext());
                stopIfBidButton.setText("Stop-If-Bid");
                stopIfBidButton.setId(View.generateViewId());
                // With a null side, the Stop-If-Offered default stays checked.
                if (sideOf(StopOrderController.this) == OrderSide.SELL) {
                    stopIfBidButton.setChecked(true);
                } else if (sideOf(StopOrderController.this) == OrderSide.BUY) {
                    stopIfOfferedButton.setChecked(true);
                }

                radioGroup.addView(stopIfOfferedButton);
                radioGroup.addView(stopIfBidButton);
            }
        }

        @Override
        public void setEnabled(boolean enabled) {
            super.setEnabled(enabled);
            // Reaches direct children only, the label and the group; the group's own override
            // covers the buttons.
            for (int i = 0, n = getChildCount(); i < n; i++) {
                getChildAt(i).setEnabled(enabled);
            }
        }
    }

    public OrderSide getSide() {
        return side;
    }

    @Override
    public View getView() {
        return view;
    }

    public final void setSide(OrderSide side) {
        this.side = side;
    }

    public void disable() {
        view.showDisabled();
    }

    public void enable() {
        view.showEnabled();
    }
}
