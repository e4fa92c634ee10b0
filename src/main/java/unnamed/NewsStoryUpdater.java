/*
 * Runnable that pushes a news story's text into the activity it was built with. run takes the
 * story from newsItem, turns it into HTML unless AppUtils.isJson accepts it, then passes the text
 * and story id to updateStory or updateStoryItem on each of four activity types the activity is an
 * instance of; an activity of none of them is left alone.
 */
package unnamed;

import android.app.Activity;

import com.veldefen.ui.news.NewsListActivity;
import com.veldefen.ui.news.NewsStoryActivity;
import com.veldefen.ui.newsceltick.CelltickNewsStoryActivity;
import com.veldefen.ui.newsceltick.CeltickNewsListActivity;

import java.util.regex.Pattern;

public class NewsStoryUpdater implements Runnable {

    public RequestFailure newsItem;
    public Activity activity;

    public NewsStoryUpdater(Activity act, RequestFailure item) {
        newsItem = item;
        activity = act;
    }

    public final String formatAsHtml(String story) {
        String[] paragraphs = Pattern.compile("\u001D", Pattern.UNICODE_CASE).split(story);
        StringBuilder sb = new StringBuilder();
        if (paragraphs.length == 1) return story;
        for (int i = 0; i < paragraphs.length; i++) {
            String paragraph = paragraphs[i];
            // Spaces become &nbsp; so the layout survives. The "\b" literal is a backspace
            // character, and each one becomes a line break.
            paragraph = paragraph.replaceAll(" ", "&nbsp;").replaceAll("\b", "</br>");

            sb
                    .append("<p style=\"font-family:Courier; font-size:11.0\">")
                    .append("<pre>")
                    .append(paragraph)
                    .append("</pre>")
                    .append("</p>");
        }

        return sb.toString();
    }

    @Override
    public void run() {
        String storyText = newsItem.getStory();
        if ( !AppUtils.isJson(storyText) )
            storyText = formatAsHtml(storyText);
        if (activity instanceof CelltickNewsStoryActivity) {
            CelltickNewsStoryActivity activity1 = (CelltickNewsStoryActivity) activity;
            activity1.updateStory(storyText, newsItem.getStoryId());
        }

        if (activity instanceof CeltickNewsListActivity) {
            CeltickNewsListActivity activity1 = (CeltickNewsListActivity) activity;
            activity1.updateStoryItem(storyText, newsItem.getStoryId());
        }

        if (activity instanceof NewsStoryActivity) {
            NewsStoryActivity newsStoryActivity = (NewsStoryActivity) activity;
            newsStoryActivity.updateStory(storyText, newsItem.getStoryId());
        }

        if (activity instanceof NewsListActivity) {
            NewsListActivity newsListActivity = (NewsListActivity) activity;
            newsListActivity.updateStoryItem(storyText, newsItem.getStoryId());
        }
    }
}
