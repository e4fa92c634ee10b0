/*
 * Builds a horizontal row with a label and a spinner for choosing an order's time-in-force, and
 * keeps both the chosen type and the offered list. A pick on the spinner goes through
 * applySelection to selectType, which stores the type and notifies the listener. setSelection and
 * setTypes update the field and the spinner and do not call the listener themselves. SelectorView
 * hands its own items list to createSpinner, then refills that same list and tells the adapter to
 * refresh, so the choices change in place.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.veldefen.trade.commons.order.OrderTimeInForceType;
import com.veldefen.ui.AbstractBaseApplication;
import com.veldefen.ui.views.HoloSpinner;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class to provide a spinner for selecting a {@link OrderTimeInForceType}.
 */
public class TimeInForceSelector implements ViewSource {

    /**
     * Listens to selections.
     */
    public interface Listener {
        /**
         * Invoked when a type is selected.
         */
        void onTypeSelected(OrderTimeInForceType type);
    }

    /**
     * Changed by a user pick, by setSelection, or by setTypes when it selects the new list's first
     * element.
     */
    public OrderTimeInForceType selectedType;
    public List types;

    public SelectorView selectorView;
    public Listener listener;

    /**
     * Constructs a selector with the given parameters.
     * @param context the context
     */
    public TimeInForceSelector(Context context, Listener listener, OrderTimeInForceType selectedType, List types) {
        this.selectedType = selectedType;
        this.types = types;
        this.listener = listener;

        selectorView = new SelectorView(context);
        // The items must be loaded before selecting, because selectItem looks the type up in the
        // spinner's adapter.
        selectorView.setItems(this.types);
        selectorView.selectItem(this.selectedType);
    }

    /**
     * Static entry point that the spinner's anonymous listener uses to reach selectType.
     */
    public static void applySelection(TimeInForceSelector selector, OrderTimeInForceType type) {
        selector.selectType(type);
    }

    public OrderTimeInForceType getSelectedType() {
        return selectedType;
    }

    public List getTypes() {
        return types;
    }

    @Override
    public View getView() {
        return selectorView;
    }

    /**
     * Updates only the field and notifies the listener, and does not move the spinner. On a user
     * pick the spinner already shows the chosen item.
     */
    public final void selectType(OrderTimeInForceType type) {
        this.selectedType = type;
        if (listener != null) {
            listener.onTypeSelected(type);
        }
    }

    /**
     * Enables/disables the view.
     */
    public void setEnabledState(boolean enabled) {
        selectorView.spinner.setEnabled(enabled);
        selectorView.spinner.setClickable(enabled);
        selectorView.spinner.setFocusable(enabled);
        selectorView.spinner.setFocusableInTouchMode(enabled);
        // A disabled spinner is drawn at 0.6 alpha. Any throwable from setAlpha is swallowed, so
        // the enabled, clickable and focus settings above still stay applied.
        try {
            selectorView.spinner.setAlpha(enabled ? 1.0f : 0.6f);
        } catch (Throwable e) {
            // ignore
        }
    }

    public void setSelection(OrderTimeInForceType selectedType) {
        this.selectedType = selectedType;
        selectorView.selectItem(selectedType);
    }

    public void setMinimumWidth2(int width) {
        selectorView.spinner.setMinimumWidth(width);
    }

    /**
     * Sets the types used for the selection.
     */
    public void setTypes(List types) {
        // A null list becomes an empty one, so types is never null after this call. A non-empty
        // list selects its first element. An empty list leaves the previous selectedType in place.
        if (types != null) {
            this.types = types;
        } else {
            this.types = new ArrayList();
        }
        selectorView.setItems(this.types);
        if (this.types.size() > 0) {
            // The first element is cast, so the list must hold OrderTimeInForceType values.
            setSelection((OrderTimeInForceType) this.types.get(0));
        }
    }

    public class SelectorView extends LinearLayout {
        public HoloSpinner spinner;
        /**
         * Initialized after super and before the constructor calls initView, so it already exists
         * when createSpinner receives it.
         */
        public List items = new ArrayList();

        public SelectorView(Context context) {
            super(context);
            initView();
        }

        public final void initView() {
            setOrientation(HORIZONTAL);
            Context context = getContext();
            View label = ViewUtils.applyStyle(context, AbstractBaseApplication.appResources.getString(StringRes.TIME_IN_FORCE_LABEL));
            Resources res = getContext().getResources();
            // The label gets weight 0.25 of the spare width. Both views get the same spinner
            // margin: the label on its left side and the spinner on its right.
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.25f);
            labelParams.leftMargin = (int) res.getDimension(Dimens.SPINNER_MARGIN);
            LayoutParams spinnerParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            spinnerParams.rightMargin = (int) res.getDimension(Dimens.SPINNER_MARGIN);
            spinner = HoloSpinner.createSpinner(context, items, new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView parent, View view, int position, long id) {
                    OrderTimeInForceType type = (OrderTimeInForceType) parent.getItemAtPosition(position);
                    applySelection(TimeInForceSelector.this, type);
                }

                @Override
                public void onNothingSelected(AdapterView parent) {
                    // do nothing
                }
            }, null, -1, HoloSpinner.SpinnerAlignment.CENTER_PADDING, true,
                QuoteNavigator.getAppSettings().getHighlightColor(),
                QuoteNavigator.getAppSettings().getInactiveColor());

            addView(label, labelParams);
            addView(spinner, spinnerParams);
            // Runs later on the main thread, after addView has given the spinner layout params
            // that adjustHeight can change.
            AbstractBaseApplication.mainHandler.post(() -> adjustHeight());
        }

        public final void adjustHeight() {
            ViewGroup.LayoutParams params = spinner.getLayoutParams();
            // A height of 36 dp converted to pixels: at density 3.0 it is 108 px, truncated to an
            // int.
            params.height = (int) (AbstractBaseApplication.density * 36.0f);
            spinner.setLayoutParams(params);
        }

        public void selectItem(OrderTimeInForceType item) {
            // ArrayAdapter.getPosition returns -1 for a type that is not among the items.
            int pos = ((ArrayAdapter) spinner.getAdapter()).getPosition(item);
            spinner.setSelection(pos);
        }

        /**
         * Refills the shared list in place rather than replacing it, so the adapter built on that
         * list sees the change. A null argument just clears the list.
         */
        public void setItems(List listItems) {
            items.clear();
            if (listItems != null) {
                items.addAll(listItems);
            }
            ((ArrayAdapter) spinner.getAdapter()).notifyDataSetChanged();
        }
    }
}
