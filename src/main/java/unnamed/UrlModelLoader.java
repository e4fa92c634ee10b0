package unnamed;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;

import java.io.InputStream;
import java.net.URL;

/** A wrapper for model loaders that can handle loading generic URLs for models they wrap. */
public class UrlModelLoader implements ModelLoader {
  /**
   * Factory to produce {@link UrlModelLoader UrlModelLoaders} that wrap a loader for {@link UrlKey}
   * models.
   */
  public static class UrlLoaderFactory implements RequestFactory {

    /**
     * Asks multiFactory for the loader registered from UrlKey to InputStream, and wraps it.
     */
    @Override
    public ModelLoader create(ModelLoaderRegistry multiFactory) {
      return new UrlModelLoader(multiFactory.build(UrlKey.class, InputStream.class));
    }
  }

  public final ModelLoader modelLoader;

  public UrlModelLoader(ModelLoader modelLoader) {
    this.modelLoader = modelLoader;
  }

  /**
   * The model is cast to URL; any other type throws ClassCastException. handles accepts every URL.
   */
  @Override
  public boolean handles(Object model) {
    return handles((URL) model);
  }

  @Override
  public ModelLoader.LoadData buildLoadData(Object model, int width, int height, Options options) {
    return buildLoadData((URL) model, width, height, options);
  }

  public ModelLoader.LoadData buildLoadData(
      URL model, int width, int height, Options options) {
    // Wraps the URL in UrlKey and delegates all loading to the wrapped loader.
    return modelLoader.buildLoadData(new UrlKey(model), width, height, options);
  }

  public boolean handles(URL model) {
    return true;
  }
}
