/*
 * Toolbar shown while a chart analysis item is selected. select stores the item and decides
 * whether the tertiary button is visible. The buttons then act on that stored item through the
 * callback: primary clears the selection, the icon runs the item action and then clears it,
 * secondary asks for removal and tertiary asks for an addition. The callback must implement
 * AnalysisCallback, because select and two listeners cast it. initViews looks up and styles the
 * buttons, and initListeners must run after it because it attaches listeners to those views.
 */
package com.veldefen.ui.chart;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldefen.finchart.LineTradingAnalysis;

import unnamed.AppContext;
import unnamed.IconIds;
import unnamed.StringRes;
import unnamed.ViewIds;
import unnamed.ViewUtils;

public class ToolBarChartAnalysis extends ToolbarChartInner {

    /**
     * Adds trading state and add/remove requests to the base callback; getCallback() is cast to
     * this type, so any other callback fails with ClassCastException.
     */
    public static interface AnalysisCallback extends ToolbarChartInner.Callback {
        boolean isTradingEnabled();

        void removeItem(Selectable item);

        void addItem(Selectable item);
    }

    public View.OnClickListener primaryClickListener;
    public View.OnClickListener iconClickListener;
    public View.OnClickListener secondaryClickListener;
    public View.OnClickListener tertiaryClickListener;

    public LinearLayout container;

    public ImageView iconButton;
    public TextView primaryButton;
    public TextView secondaryButton;
    public TextView tertiaryButton;

    public Selectable selectedItem;

    public ToolBarChartAnalysis(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ToolBarChartAnalysis(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ToolBarChartAnalysis(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tertiary button shows only for a LineTradingAnalysis when trading is enabled and
     * getHasMostRecent() is true; every other case hides it.
     */
    @Override
    public void select(Selectable item) {

        super.select(item);
        // Stored for the click listeners, which all act on the last selected item.
        selectedItem = item;

        if (item instanceof LineTradingAnalysis) {

            if (!((AnalysisCallback) getCallback()).isTradingEnabled()) {
                tertiaryButton.setVisibility(View.GONE);

            } else if (((LineTradingAnalysis) item).getHasMostRecent()) {
                tertiaryButton.setVisibility(View.VISIBLE);

            } else {
                tertiaryButton.setVisibility(View.GONE);
            }

        } else {
            tertiaryButton.setVisibility(View.GONE);
        }

    }

    @Override
    public void initListeners() {
        primaryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is deselected before the callback is told the selection was cleared.
                deselect(selectedItem);
                getCallback().onSelectionCleared();
            }
        };

        iconClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs while the item is still selected; the item is then deselected
                // and the selection cleared.
                getCallback().onItemAction(selectedItem);
                deselect(selectedItem);
                getCallback().onSelectionCleared();
            }
        };

        // Only requests removal; the selection and the toolbar stay as they are.
        secondaryClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                ((AnalysisCallback) getCallback()).removeItem(selectedItem);
            }
        };

        tertiaryClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {

                ((AnalysisCallback) getCallback()).addItem(selectedItem);
            }
        };

        primaryButton.setOnClickListener(primaryClickListener);
        iconButton.setOnClickListener(iconClickListener);
        secondaryButton.setOnClickListener(secondaryClickListener);
        tertiaryButton.setOnClickListener(tertiaryClickListener);
    }

    /**
     * Looks up the views and styles them from the theme; secondary, the highlight color, is also
     * the pressed background set by the touch listener.
     */
    @Override
    public void initViews() {

        container = (LinearLayout) findViewById(ViewIds.toolbarContainer);
        primaryButton = (TextView) findViewById(ViewIds.primaryButton);
        secondaryButton = (TextView) findViewById(ViewIds.secondaryButton);
        tertiaryButton = (TextView) findViewById(ViewIds.tertiaryButton);
        iconButton = (ImageView) findViewById(ViewIds.iconButton);

        final int primary = getIconColor();
        final int secondary = getHighlightColor();

        // Three density-independent pixels converted to pixels and truncated: density 1.5 gives
        // 4.5, stored as 4.
        primaryButton.setCompoundDrawablePadding((int) (AppContext.density * 3.0f));
        primaryButton.setCompoundDrawablesWithIntrinsicBounds(ViewUtils.createStateDrawable(IconIds.primaryButtonIcon, primary, secondary), null, null, null);

        final int footerTextColor = AppContext.getInstance().getTheme().getFooterTextColor();

        primaryButton.setTextColor(footerTextColor);

        ViewUtils.setStateImage(iconButton, IconIds.iconButtonIcon, primary, secondary);

        secondaryButton.setText(StringRes.secondaryButtonLabel);

        secondaryButton.setTextColor(AppContext.getInstance().getTheme().getFooterTextColor());

        // highlights the pressed button while it is touched
        final OnTouchListener singleTouch = new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(secondary);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setBackgroundColor(Color.TRANSPARENT);

                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setBackgroundColor(Color.TRANSPARENT);

                        break;
                }

                return false;
            }
        };

        secondaryButton.setOnTouchListener(singleTouch);

        tertiaryButton.setText(StringRes.tertiaryButtonLabel);
        tertiaryButton.setTextColor(AppContext.getInstance().getTheme().getFooterTextColor());
        tertiaryButton.setOnTouchListener(singleTouch);
    }
}
