/*
 * Provides no files: getFile always returns null, and visit never calls the filter.
 */
package unnamed;

import java.io.File;

public class NullFileProvider implements FileProvider {
    @Override
    public File getFile(DigestUpdatable key) {
        return null;
    }

    @Override
    public void visit(DigestUpdatable key, FileFilter filter) {
    }
}
