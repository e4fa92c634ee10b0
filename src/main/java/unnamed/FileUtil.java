package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File operations of the account, provider and configuration stores.
 */
public final class FileUtil {

    /**
     * Copies src over dest; false when there is no src.
     */
    public static boolean copy(File src, File dest) throws IOException {
        if (!src.isFile()) {
            return false;
        }
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        return true;
    }

    /**
     * Renames from to to, replacing to; copies and deletes when a rename is not possible (another
     * file system).
     */
    public static void moveFile(File from, File to) throws IOException {
        if (to.exists() && !to.delete()) {
            throw new IOException("Cannot replace the file '" + to + "'.");
        }
        if (!from.renameTo(to)) {
            if (!copy(from, to)) {
                throw new IOException("Cannot move the file '" + from + "'.");
            }
            from.delete();
        }
    }

    /**
     * Deletes the file or the directory with all it holds; true when nothing is left.
     */
    public static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    public static void deleteQuietly(File file) {
        if (file != null) {
            deleteRecursively(file);
        }
    }

    /**
     * Deletes a file of the app's private files folder.
     */
    public static boolean deleteFile(String name, Context context) {
        return context.deleteFile(name);
    }

    /**
     * Makes way for a new file: its folder is created and an old file of the same name removed.
     */
    public static void prepareFile(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Refuses an archive entry that would land outside the target folder (a name with "..").
     */
    public static void checkEntry(File file, String targetCanonicalPath) throws IOException {
        String path = file.getCanonicalPath();
        if (!path.startsWith(targetCanonicalPath + File.separator)) {
            throw new IOException("The entry '" + path + "' is outside '" + targetCanonicalPath + "'.");
        }
    }

    /**
     * The app files (names for Context.openFileInput) a download under key left: the file itself
     * when it is there and not empty. directory is where the download's configurations are kept.
     */
    public static java.util.List findFiles(String key, File directory, Context context) {
        java.util.List files = new java.util.ArrayList();
        File file = context.getFileStreamPath(key);
        if (file != null && file.isFile() && file.length() > 0) {
            files.add(key);
        }
        return files;
    }
}
