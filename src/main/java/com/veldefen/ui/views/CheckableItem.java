package com.veldefen.ui.views;

import java.io.Serializable;

/**
 * A labelled row with a tick. The list adapters show toString(), which is the label. Subclasses
 * are stored serialized (calendar filters), so the fields keep their names.
 */
public class CheckableItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public boolean isChecked;

    public CheckableItem(String text, boolean checked) {
        this.text = text;
        this.isChecked = checked;
    }

    @Override
    public String toString() {
        return text;
    }
}
