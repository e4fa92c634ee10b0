package com.veldefen.ui.views;

import android.content.Context;
import android.widget.CheckBox;

/**
 * A check box with a third, partial state (some children of a tree node checked), shown checked
 * and dimmed. A tap checks it, or unchecks a checked one, and tells the listener; setState only
 * shows a state.
 */
public class CheckBoxTriState extends CheckBox {

    public interface OnStateChangeListener {
        void onStateChanged(CheckBoxTriState cb, State state);
    }

    public State state = State.UNCHECKED;
    public OnStateChangeListener listener;

    public CheckBoxTriState(Context context) {
        super(context);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.listener = listener;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
        super.setChecked(state != State.UNCHECKED);
        setAlpha(state == State.PARTIAL_CHECKED ? 0.5f : 1f);
    }

    @Override
    public void toggle() {
        setState(state == State.CHECKED ? State.UNCHECKED : State.CHECKED);
        if (listener != null) {
            listener.onStateChanged(this, state);
        }
    }
}
