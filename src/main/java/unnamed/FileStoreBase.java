package unnamed;

import java.io.File;

/**
 * A store kept in one file.
 */
public class FileStoreBase {
    public final File file;

    public FileStoreBase(File file) {
        this.file = file;
    }
}
