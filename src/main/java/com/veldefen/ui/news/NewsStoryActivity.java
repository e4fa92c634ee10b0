package com.veldefen.ui.news;

import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;

/**
 * The story screen of the classic news list (as NewsListActivity is its list): the Celltick story
 * screen, which also takes the pushed updates of the story.
 */
public class NewsStoryActivity extends CelltickNewsStoryActivity {
}
