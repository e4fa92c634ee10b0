/*
 * Builds a Glide ModelLoader from the given ModelLoaderRegistry.
 */
package unnamed;

import com.bumptech.glide.load.model.ModelLoader;

public interface RequestFactory {
  ModelLoader create(ModelLoaderRegistry registry);
}
