/*
 * A preference row whose widget frame holds a CompoundButton, built once in init and returned by
 * onCreateView on every call. Check changes go to a listener held in this class's own field, and
 * then refresh the hosting ListView's adapter.
 */
package com.veldefen.ui.views;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.veldefen.ui.preferences.CustomPreference;

import unnamed.LayoutIds;

public class HoloSwitchPreference extends CustomPreference {
    public CompoundButton checkBox;
    public Context context;
    public View layoutView;
    public Preference.OnPreferenceChangeListener changeListener;
    public View parentView;

    public HoloSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HoloSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        this.init();
    }

    /**
     * Needs context already set. Both views are inflated without a parent, and the frame must be a
     * LinearLayout.
     */
    public final void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.layoutView = inflater.inflate(LayoutIds.preferenceSwitchLayout, null, false);
        this.checkBox = (CompoundButton) inflater.inflate(LayoutIds.preferenceSwitch, null, false);
        this.checkBox.setClickable(true);
        this.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (changeListener != null) {
                    // The listener's return value is ignored; the switch keeps its new state
                    // either way.
                    changeListener.onPreferenceChange(HoloSwitchPreference.this, new Boolean(isChecked));
                }
                if (parentView != null) {
                    // The list's adapter must be a BaseAdapter for this cast.
                    if (parentView instanceof ListView) {
                        ListView view = (ListView) parentView;
                        ((BaseAdapter) view.getAdapter()).notifyDataSetChanged();
                    }
                }
            }
        });

        ((LinearLayout) this.layoutView.findViewById(android.R.id.widget_frame)).addView(this.checkBox);
    }

    /**
     * When the state really changes, the checked-change callback runs, so the listener and the
     * list refresh fire too.
     */
    public void setChecked(boolean checked) {
        this.checkBox.setChecked(checked);
    }

    @Override
    public Preference.OnPreferenceChangeListener getOnPreferenceChangeListener() {
        return this.changeListener;
    }

    @Override
    public View onCreateView(ViewGroup parent) {
        super.onCreateView(parent);
        this.parentView = parent;
        return this.layoutView;
    }

    @Override
    public void setOnPreferenceChangeListener(Preference.OnPreferenceChangeListener onChangeListener) {
        this.changeListener = onChangeListener;
    }
}
