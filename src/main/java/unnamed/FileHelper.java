/*
 * Thin instance wrappers around java.io.File that create a File from a path, check whether it
 * exists and read its length.
 */
package unnamed;

import java.io.File;

public class FileHelper {
    public boolean exists(File paramFile) { return paramFile.exists(); }
    public File newFile(String paramString) { return new File(paramString); }
    public long getFileLength(File paramFile) { return paramFile.length(); }
}
