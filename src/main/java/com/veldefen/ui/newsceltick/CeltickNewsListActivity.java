package com.veldefen.ui.newsceltick;

import android.os.Bundle;

import com.veldefen.ui.BaseActivity;
import com.veldefen.ui.BaseApplication;

import unnamed.ListViewBase;

/**
 * The news screen: the brand's news list (BaseApplication.createListView) under the action bar,
 * whose subtitle counts the unread stories. Pushed story updates reload the list.
 */
public class CeltickNewsListActivity extends BaseActivity {
    /** Authority of the recent news searches (a SearchRecentSuggestionsProvider). */
    public static final String SUGGESTIONS_AUTHORITY = "com.veldefen.newsceltick.suggestions";

    public ListViewBase listView;
    public int unreadCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!launchMainPage()) {
            return;
        }
        listView = ((BaseApplication) getApplication()).createListView(this, getSession());
        setContentView(unnamed.R.layout.celtick_news_list);
        listView.initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (listView != null) {
            listView.load();
        }
    }

    public void setUnreadCount(int count) {
        this.unreadCount = count;
        actionBarController.setSubtitle(count > 0 ? String.valueOf(count) : null);
    }

    /** A pushed story arrived: the list is loaded again to show it. */
    public void forwardStoryUpdate(Object source, String content, String instrument, String provider, String instrumentName, int storyId) {
        if (listView != null) {
            listView.load();
        }
    }

    public void updateStoryItem(String storyText, Object storyId) {
        if (listView != null) {
            listView.load();
        }
    }
}
