/*
 * Keeps one random UUID string per app installation in a fixed file under the context's files
 * directory, creating the file on first use and caching the value in the static field once it has
 * been read. getInstallationId is synchronized on the class, so concurrent first calls through it
 * cannot both write the file.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.UUID;

public abstract class InstallationId {
    public static String installationId;

    /**
     * Gets a unique installation ID
     *
     * @return installation ID
     */
    synchronized public static String getInstallationId(Context ctx) {
        // check cache
        if (null != installationId) {
            return installationId;
        }

        File installation = new File(ctx.getFilesDir(), "VELDEFEN_INSTALLATION");
        try {
            if (false == installation.exists()) {
                // storing for first time
                writeInstallationId(installation);
            }
            // read from file
            installationId = readInstallationId(installation);
        } catch (Exception e) {
            // Any I/O failure comes out unchecked, and installationId stays null, so the next call
            // tries again.
            throw new RuntimeException(e);
        }
        return installationId;
    }

    public static String readInstallationId(File f) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(f, "r");
        try {
            byte[] bytes = new byte[(int) raf.length()];
            raf.readFully(bytes);
            return new String(bytes);
        } finally {
            raf.close();
        }
    }

    public static void writeInstallationId(File f) throws IOException {
        FileOutputStream out = new FileOutputStream(f);
        try {
            String id = UUID.randomUUID().toString();
            out.write(id.getBytes());
            out.close();
        } catch (IOException e) {
            try {
                out.close();
            } finally {
                // Deleting the partly written file makes the next exists check false, so a later
                // call writes a new ID instead of reading a truncated one.
                f.delete();
            }
            throw e;
        }
    }
}
