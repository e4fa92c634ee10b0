package unnamed;

import android.content.Context;

import java.io.File;

/**
 * The app's private base directory (Context.getFilesDir()), under which the configuration,
 * trading and per-user files are kept.
 */
public class AppDirs {
    public final File baseDir;

    public AppDirs(Context context) {
        this.baseDir = getBaseDir(context);
    }

    public static File getBaseDir(Context context) {
        return context.getFilesDir();
    }
}
