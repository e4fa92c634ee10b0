package unnamed;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

public interface RequestFactory {
  /**
   * Implementations build one result from the registry passed in.
   */
  ModelLoader build(MultiModelLoaderFactory registry);
}
