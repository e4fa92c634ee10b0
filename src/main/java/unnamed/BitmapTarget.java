/*
 * Shows an image resource in the ImageView held by the superclass by casting it to Bitmap and
 * setting it directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

public class BitmapTarget extends AnimatedImageTarget
{
    public BitmapTarget(final ImageView imageView) {
        super(imageView);
    }
    
    @Override
    public void setResource(final Object resource) {
        this.setBitmap((Bitmap) resource);
    }
    
    public void setBitmap(final Bitmap bitmap) {
        ((ImageView)this.view).setImageBitmap(bitmap);
    }
}
