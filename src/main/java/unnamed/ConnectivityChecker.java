package unnamed;

import android.content.Context;

import java.io.File;

/** Whether a configuration file is already stored in the application's data folder. */
public final class ConnectivityChecker {
    public final ConfigFileStore store;

    public ConnectivityChecker(Context context) {
        this.store = new ConfigFileStore(context);
    }

    /** True when the named file is stored and not empty. */
    public boolean d(String name) {
        return new File(this.store.applicationDir, name).length() > 0;
    }
}
