package com.veldefen.ui.actionbar;

import android.view.View;

/**
 * The controller of a BaseActivity screen, which also knows the content area under the bar.
 */
public class ActionBarControllerImpl extends ActionBarController {
    public final View contentView;

    public ActionBarControllerImpl(ActionBarView actionBar, View contentView) {
        super(actionBar);
        this.contentView = contentView;
    }
}
