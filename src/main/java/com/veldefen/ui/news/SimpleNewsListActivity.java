package com.veldefen.ui.news;

import com.veldefen.ui.newsceltick.CeltickNewsListActivity;

/**
 * News tab of a workspace: the brand's news list, as the news screen shows it.
 */
public class SimpleNewsListActivity extends CeltickNewsListActivity {
}
