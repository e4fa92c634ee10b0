/*
 * Hosts a single story fragment in a bare frame layout, titles the action bar from the intent's
 * source description, and later routes updated story text into that same fragment. Both update
 * methods reuse the source description and timestamp taken from the launching intent.
 */
package com.veldefen.ui.newsceltick;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.veldefen.ui.BaseActivity;

import unnamed.NewsStoryFragment;

/**
 * One news story (opened by QuoteNavigator.openNewsStory or from a push): a NewsStoryFragment
 * given the intent's extras. Pushed updates of the story are shown in the same fragment.
 */
public class CelltickNewsStoryActivity extends BaseActivity {
    public NewsStoryFragment storyFragment;
    public Bundle extras;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!launchMainPage()) {
            return;
        }
        // Falls back to an empty bundle so the getString lookups here and in the update methods
        // return their defaults instead of failing.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        FrameLayout layout = new FrameLayout(this);
        // The fixed id is the container id the fragment transaction below adds the story fragment
        // to.
        layout.setId(1);
        setContentView(layout);
        actionBarController.setTitle(extras.getString("sourceDescr", ""));
        actionBarController.update();
        storyFragment = new NewsStoryFragment(extras.getString("source"));
        storyFragment.setArguments(extras);
        getSupportFragmentManager().beginTransaction().add(layout.getId(), storyFragment, "NewsStoryFragment").commitAllowingStateLoss();
    }

    /** The fragment has shown the story. */
    public void onStoryLoaded() {
        actionBarController.update();
    }

    public void updateStory(String storyText, Object storyId) {
        // storyId is not used; the instrument name is passed as null and the source is the one
        // from the launching intent.
        storyFragment.showStoryText(null, storyText, extras.getString("source"), extras.getString("sourceDescr"), extras.getString("timestamp"));
    }

    public void forwardStoryUpdate(Object source, String content, String instrument, String provider, String instrumentName, int storyId) {
        // Unlike updateStory, this passes the pushed provider and instrument name; the source,
        // instrument and storyId arguments are not used.
        storyFragment.showStoryText(instrumentName, content, provider, extras.getString("sourceDescr"), extras.getString("timestamp"));
    }
}
