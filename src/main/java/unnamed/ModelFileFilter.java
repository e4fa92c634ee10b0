package unnamed;

import java.io.File;

/**
 * Adapts a FileMatcher to DiskCache.Writer. The result is just the matcher's answer for this file.
 */
public class ModelFileFilter implements DiskCache.Writer {
   public final FileMatcher loader;
   public final Object model;
   public final LoadOptions options;

   public ModelFileFilter(FileMatcher loader, Object model, LoadOptions options) {
      this.loader = loader;
      this.model = model;
      this.options = options;
   }

   @Override
   public boolean write(File pathname) {
      return this.loader.matches(this.model, pathname, this.options);
   }
}
