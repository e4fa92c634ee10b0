package com.veldefen.ui.news;

import com.veldefen.ui.BaseActivity;

/**
 * The screen that edits the news providers; BaseActivity gives it the news-provider help text.
 */
public class EditNewsProviderActivity extends BaseActivity {
}
