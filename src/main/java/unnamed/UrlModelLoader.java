package unnamed;

import java.io.InputStream;
import java.net.URL;

/** A wrapper for model loaders that can handle loading generic URLs for models they wrap. */
public class UrlModelLoader implements xm2 {
  /**
   * Factory to produce {@link UrlModelLoader UrlModelLoaders} that wrap a loader for {@link vh1}
   * models.
   */
  public static class UrlLoaderFactory implements ym2 {

    /**
     * Asks multiFactory for the loader registered from vh1 to InputStream, and wraps it.
     */
    @Override
    public xm2 c(ro2 multiFactory) {
      return new UrlModelLoader(multiFactory.d(vh1.class, InputStream.class));
    }
  }

  public final xm2 modelLoader;

  public UrlModelLoader(xm2 modelLoader) {
    this.modelLoader = modelLoader;
  }

  /**
   * The model is cast to URL; any other type throws ClassCastException. handles accepts every URL.
   */
  @Override
  public boolean a(Object model) {
    return handles((URL) model);
  }

  @Override
  public xm2.a b(Object model, int width, int height, c63 options) {
    return buildLoadData((URL) model, width, height, options);
  }

  public xm2.a buildLoadData(
      URL model, int width, int height, c63 options) {
    // Wraps the URL in vh1 and delegates all loading to the wrapped loader.
    return modelLoader.b(new vh1(model), width, height, options);
  }

  public boolean handles(URL model) {
    return true;
  }
}
