/*
 * A checkable item view that inflates the order-item layout as its content when it is constructed.
 */
package com.veldefen.ui.trading.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.veldefen.ui.views.CustomCheckableItemView;

import unnamed.LayoutIds;

public class OrderCheckableItemView extends CustomCheckableItemView {

	public OrderCheckableItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OrderCheckableItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflateLayout(attrs);
	}

	public final void inflateLayout(AttributeSet attrs) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with this view as parent but attachToRoot false, so layout params come from
		// this view type; setContentView then places the result.
		View container = inflater.inflate(LayoutIds.orderCheckableItem, this, false);
		setContentView(container);
	}

}
