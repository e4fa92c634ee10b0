/*
 * Shows a full-screen video player with media controls for the URL passed in the intent, and
 * pauses playback when the screen leaves the foreground.
 */
package com.veldefen.ui.tutorials;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video of the intent's "videoUrl", titled with its "videoName".
 */
public class VideoViewActivity extends Activity {
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("videoName"));
        videoView = new VideoView(this);
        MediaController controller = new MediaController(this);
        // The controls are anchored to the video view so they appear over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        setContentView(videoView);
        String url = getIntent().getStringExtra("videoUrl");
        // Without a "videoUrl" extra nothing is loaded and the screen stays empty.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback while the activity is not in the foreground.
        videoView.pause();
    }
}
