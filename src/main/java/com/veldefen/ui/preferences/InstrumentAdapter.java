package com.veldefen.ui.preferences;

import android.content.Context;

import unnamed.InstrumentFilter;
import unnamed.LabeledItem;

/**
 * The instrument filters on the push settings screen: rows as MultiValueAdapter's, the values
 * line naming the filter's instruments.
 */
public class InstrumentAdapter extends MultiValueAdapter {

    public InstrumentAdapter(Context context) {
        super(context);
    }

    @Override
    public String describe(LabeledItem item) {
        return ((InstrumentFilter) item).getNamesText();
    }
}
