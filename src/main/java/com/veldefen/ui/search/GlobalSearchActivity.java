package com.veldefen.ui.search;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.veldefen.ui.BaseActivity;

import unnamed.ViewIds;
import unnamed.WorkspaceLayout;

/**
 * The instrument search screen, opened from the quote lists and the full quote; it needs no
 * sign-in. It searches for the workspace it was opened from (by the name in its extras).
 */
public class GlobalSearchActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        String name = extras == null ? null : extras.getString("WORKSPACE_NAME", extras.getString("PORTFOLIO_NAME"));
        FrameLayout frame = new FrameLayout(this);
        frame.setId(ViewIds.list_container);
        setContentView(frame);
        getSupportFragmentManager().beginTransaction()
                .replace(frame.getId(), new WorkspaceLayout(getSession().getSettingsRegistry().findStudyByName(name), false, false)).commit();
    }
}
