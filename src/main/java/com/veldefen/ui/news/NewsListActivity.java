package com.veldefen.ui.news;

import com.veldefen.ui.newsceltick.CeltickNewsListActivity;

/**
 * The news list screen that push updates refresh: the brand's news list, as the news screen shows it.
 */
public class NewsListActivity extends CeltickNewsListActivity {
}
