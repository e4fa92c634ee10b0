/*
 * Header bar that creates clickable icons and places each one next to the previous icon on its
 * side. Each icon gets a fresh id from nextId, and the last icon added on each side is remembered
 * in rightChainId or leftChainId, so the next icon on that side is placed relative to it. Icons
 * are styled with the header colors read from the app settings when the view is created.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import unnamed.QuoteNavigator;
import unnamed.ViewUtils;
import unnamed.LayoutIds;

public class HeaderView extends RelativeLayout {

    public int leftChainId;
    public int rightChainId;
    public int nextId;
    public int normalColor = QuoteNavigator.getAppSettings().getHeaderColors().getNormalColor();
    public int pressedColor = QuoteNavigator.getAppSettings().getHeaderColors().getPressedColor();

    public HeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setup();
    }

    public void setup() {

    }

    public ImageView addIcon(final int id, final OnClickListener listener, final int align, final int related) {
        ImageView icon = (ImageView) LayoutInflater.from(getContext()).inflate(LayoutIds.headerIcon, this, false);
        // Ids start at 1 and grow with each icon, so 0 in the chain fields means no icon has been
        // added on that side.
        icon.setId(++nextId);
        icon.setOnClickListener(listener);
        ((LayoutParams) icon.getLayoutParams()).addRule(align, related);
        ViewUtils.styleIcon(icon, id, normalColor, pressedColor);
        addView(icon);
        return icon;
    }

    public View addRightIcon(int id, OnClickListener listener) {
        // Each right icon goes RIGHT_OF the previous right icon, so the chain grows in call order.
        View ref = addIcon(id, listener, RIGHT_OF, rightChainId);
        rightChainId = ref.getId();
        return ref;
    }

    public View addLeftIcon(int id, OnClickListener listener) {
        View ref = addIcon(id, listener, LEFT_OF, leftChainId);
        // No earlier left icon means this is the first left icon, so it is pinned to the parent's
        // right edge.
        if (leftChainId == 0) {
            ((LayoutParams) ref.getLayoutParams()).addRule(ALIGN_PARENT_RIGHT);
        }
        leftChainId = ref.getId();
        return ref;
    }
}
