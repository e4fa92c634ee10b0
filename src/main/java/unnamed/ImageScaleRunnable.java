package unnamed;

import android.view.View;

public class ImageScaleRunnable implements Runnable {

    public final ImageLoadCallback owner;

    public ImageScaleRunnable(ImageLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.imageView.getDrawable().getIntrinsicWidth() > owner.width) {
            // the loaded image is wider than the screen, so load it again resized to the screen width
            owner.request.resize(owner.width, 0).onlyScaleDown().into(owner.imageView);
        }
        // The view becomes visible whether or not the image was reloaded.
        owner.imageView.setVisibility(View.VISIBLE);
    }
}
