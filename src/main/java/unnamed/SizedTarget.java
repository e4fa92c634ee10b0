/*
 * A Glide target of fixed size. getSize answers at once with the width and height from the
 * constructor, so removeCallback has nothing to undo, and the lifecycle and load hooks do nothing.
 * Subclasses handle the loaded resource, and the request Glide sets is kept in the request field.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.util.Util;

/**
 * A {@link Target} that always notifies immediately with its fixed dimensions for any call to
 * {@link #getSize(SizeReadyCallback)}.
 */
public abstract class SizedTarget implements Target {
  public final int width;
  public final int height;

  public Request request;

  public SizedTarget() {
    // Integer.MIN_VALUE for both dimensions is the Target#SIZE_ORIGINAL case named in the error
    // below.
    this(Integer.MIN_VALUE, Integer.MIN_VALUE);
  }

  public SizedTarget(final int width, final int height) {
    // Zero or negative sizes other than that marker are rejected; for example, (100, 0) throws.
    if (!Util.isValidDimensions(width, height)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" + " width: " + width
              + " and height: "
              + height);
    }

    this.width = width;
    this.height = height;
  }

  @Override
  public final void getSize(SizeReadyCallback cb) {
    cb.onSizeReady(width, height);
  }

  @Override
  public final void removeCallback(SizeReadyCallback cb) {
    // Do nothing.
  }

  @Override
  public final void setRequest(Request request) {
    this.request = request;
  }

  @Override
  public final Request getRequest() {
    return request;
  }

  @Override
  public void onStart() {
    // Do nothing.
  }

  @Override
  public void onStop() {
    // Do nothing.
  }

  @Override
  public void onDestroy() {
    // Do nothing.
  }

  @Override
  public void onLoadStarted(Drawable placeholder) {
    // Do nothing.
  }

  @Override
  public void onLoadFailed(Drawable errorDrawable) {
    // Do nothing.
  }
}
