/*
 * Glide ModelLoader for integer resource ids that opens Android raw resources or drawables. Each
 * nested factory both creates the loader and serves as its ResourceOpener, which fixes the data
 * class (AssetFileDescriptor, InputStream or Drawable) and how data is opened and closed.
 * createLoadData takes the Resources from a theme in the Options when one is present, otherwise
 * from the application context, and wraps the id in a ResourceFetcher. The fetcher opens the data
 * in loadData and closes it in cleanup, and the cache key is the resource id alone.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;
import java.io.InputStream;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.Options;

public final class ResourceModelLoader implements ModelLoader {

  public final Context context;
  public final ResourceOpener loader;

  public ResourceModelLoader(Context context, ResourceOpener resourceLoader) {
    // The application context is stored, so the loader does not keep the passed Activity or other
    // context alive.
    this.context = context.getApplicationContext();
    this.loader = resourceLoader;
  }

  public static RequestFactory getAssetFileDescriptorFactory(Context context) {
    return new AssetFileDescriptorFactory(context);
  }

  public static RequestFactory getDrawableFactory(Context context) {
    return new DrawableFactory(context);
  }

  public static RequestFactory getInputStreamFactory(Context context) {
    return new InputStreamFactory(context);
  }

  @Override
  public boolean handles(Object model) {
    // The model is cast to Integer, so a non-Integer model throws here; isSupported accepts every
    // Integer.
    return isSupported((Integer) model);
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
    return this.createLoadData((Integer) model, width, height, options);
  }

  public boolean isSupported(Integer model) {
    return true;
  }

  public ModelLoader.LoadData createLoadData(Integer model, int width, int height, Options options) {
    // A theme supplied through Glide Options lets themed attributes resolve; without one the
    // application resources are used.
    Resources.Theme theme = (Resources.Theme)options.get(com.bumptech.glide.load.resource.drawable.ResourceDrawableDecoder.THEME);
    Resources resources = theme != null ? theme.getResources() : context.getResources();
    // The key holds only the id, so the same id loaded with different themes shares one cache key.
    return new ModelLoader.LoadData(new ObjectKey(model), new ResourceFetcher(theme, resources, loader, model));
  }

  public static final class AssetFileDescriptorFactory implements RequestFactory, ResourceOpener{
    public final Context context;

    public AssetFileDescriptorFactory(Context context) {
      this.context = context;
    }

    @Override
    public Class getDataClass() {
      return AssetFileDescriptor.class;
    }


    @Override
    public ModelLoader create(ModelLoaderRegistry multiFactory) {
      // The factory passes itself as the opener, so the loader's data type follows the factory
      // that created it.
      return new ResourceModelLoader(context, this);
    }

    @Override
    public void close(Object data) throws IOException {
      closeDescriptor((AssetFileDescriptor) data);
    }

    @Override
    public AssetFileDescriptor openResource(Resources.Theme theme, Resources resources, int resourceId) {
      // openRawResourceFd throws Resources.NotFoundException for an unknown id, which
      // ResourceFetcher reports as a load failure.
      return resources.openRawResourceFd(resourceId);
    }

    public void closeDescriptor(AssetFileDescriptor  afd) throws IOException {
      afd.close();
    }
  }

  public static final class InputStreamFactory implements RequestFactory, ResourceOpener {
    public final Context context;

    public InputStreamFactory(Context context) {
      this.context = context;
    }

    @Override
    public Class getDataClass() {
      return InputStream.class;
    }


    @Override
    public ModelLoader create(ModelLoaderRegistry multiFactory) {
      return new ResourceModelLoader(context, this);
    }

    @Override
    public void close(Object data) throws IOException {
      closeStream((InputStream) data);
    }

    @Override
    public InputStream openResource(Resources.Theme theme, Resources resources, int resourceId) {
      // Like the descriptor variant, an unknown id throws NotFoundException and becomes
      // onLoadFailed in the fetcher.
      return resources.openRawResource(resourceId);
    }

    public void closeStream(InputStream stream) throws IOException {
      stream.close();

    }
  }

  public static final class DrawableFactory implements RequestFactory, ResourceOpener {
    public final Context context;

    public DrawableFactory(Context context) {
      this.context = context;
    }

    @Override
    public Class getDataClass() {
      return Drawable.class;
    }


    @Override
    public ModelLoader create(ModelLoaderRegistry multiFactory) {
      return new ResourceModelLoader(context, this);
    }

    @Override
    public void close(Object data) {
      closeDrawable((Drawable) data);
    }

    @Override
    public Drawable openResource(Resources.Theme theme, Resources resources, int resourceId) {
      // The theme may be null here when none was given in the Options.
      return com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat.getDrawable(context, resourceId, theme);
    }

    /**
     * A Drawable holds no stream or descriptor, so there is nothing to close.
     */
    public void closeDrawable(Drawable drawable) {

    }
  }

  public static final class ResourceFetcher implements DataFetcher {
    public final Resources.Theme theme;
    public final Resources resources;
    public final ResourceOpener opener;
    public final int resourceId;
    /**
     * Set by loadData and kept so that cleanup can close what was opened; it stays null until an
     * open succeeds.
     */
    public Object data;

    public ResourceFetcher(Resources.Theme theme, Resources resources, ResourceOpener reader, int resourceId) {
      this.theme = theme;
      this.resources = resources;
      this.opener = reader;
      this.resourceId = resourceId;
    }

    @Override
    public Class getDataClass() {
      return opener.getDataClass();
    }

    @Override
    public void cleanup() {
      // If opening never succeeded there is nothing to close.
      if (data != null) {
        try {
          // A close failure is swallowed because cleanup discards the data either way.
          opener.close(data);
        } catch (IOException e) {
          // Ignored.
        }
      }
    }


    @Override
    public void cancel() {
      // Do nothing.
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback callback) {
      try {
        data = opener.openResource(theme, resources, resourceId);
        callback.onDataReady(data);
      } catch (Resources.NotFoundException e) {
        callback.onLoadFailed(e);
      }
    }


    @Override
    public DataSource getDataSource() {
      // The data comes from the app's own resources, so it is reported as a local source.
      return DataSource.LOCAL;
    }
  }

  /**
   * Strategy the fetcher uses for one kind of resource data; getDataClass tells Glide the type
   * that openResource returns and close receives.
   */
  public interface ResourceOpener {
    Class getDataClass();

    Object openResource(Resources.Theme theme, Resources resources, int resourceId);

    void close(Object data) throws IOException;
  }

}
