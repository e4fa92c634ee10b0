package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Told when a news story is picked in a list shown by a fragment.
 */
public interface StoryClickListener {
    void onStoryClick(NewsItem item, Fragment fragment);
}
