package com.veldefen.ui.search;

import com.veldefen.ui.BaseActivity;

/**
 * The instrument search screen, opened from the quote lists and the full quote; it needs no
 * sign-in.
 */
public class GlobalSearchActivity extends BaseActivity {
}
