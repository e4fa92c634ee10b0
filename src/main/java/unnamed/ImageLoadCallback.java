/*
 * Picasso callback for one image load that keeps the target view, screen width and request so a
 * later step can reuse them. On success it posts an ImageScaleRunnable to the main handler; on
 * error it only writes a debug log.
 */
package unnamed;

import android.util.Log;
import android.widget.ImageView;

import com.veldefen.ui.AbstractBaseApplication;
import com.squareup.picasso.RequestCreator;

public class ImageLoadCallback implements com.squareup.picasso.Callback {

    public final ImageView imageView;
    public final int width;
    public final RequestCreator request;

    public ImageLoadCallback(ImageView imageView, int width, RequestCreator request) {

        this.imageView = imageView;
        this.width = width;
        this.request = request;
    }


    @Override
    public void onSuccess() {
        AbstractBaseApplication.mainHandler.post(new ImageScaleRunnable(this));

    }

    @Override
    public void onError(Exception e) {

        // The tag is ImageLoaderHelper's class name, so these log lines group with that helper's
        // output.
        Log.d(ImageLoaderHelper.class.getName(), "onError: ");

    }

}
