package com.veldefen.ui.tutorials;

import com.veldefen.ui.BaseActivity;

/**
 * The tutorials screen (tab type 3); it has no action bar.
 */
public class TutorialsActivity extends BaseActivity {
}
