package unnamed;

import java.io.File;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.Encoder;

/**
 * Adapts a Encoder to DiskCache.Writer. The result is just the matcher's answer for this file.
 */
public class ModelFileFilter implements DiskCache.Writer {
   public final Encoder loader;
   public final Object model;
   public final Options options;

   public ModelFileFilter(Encoder loader, Object model, Options options) {
      this.loader = loader;
      this.model = model;
      this.options = options;
   }

   @Override
   public boolean write(File pathname) {
      return this.loader.encode(this.model, pathname, this.options);
   }
}
