/*
 * Glide data fetcher for an asset path, where subclasses supply how an asset is opened and closed.
 * loadData opens the asset and passes it to the callback, or reports the IOException as a load
 * failure. The opened object is kept in data so that cleanup() can close it once the load is over.
 * Errors while closing are swallowed.
 */
package unnamed;

import com.bumptech.glide.load.data.DataFetcher;

import android.content.res.AssetManager;
import android.util.Log;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.IOException;

public abstract class AssetPathFetcher implements DataFetcher {

    public final AssetManager assetManager;

    public final String path;

    public Object data;

    public abstract void close(Object data) throws IOException;

    public abstract Object openAsset(AssetManager assetManager, String path) throws IOException;

    public AssetPathFetcher(AssetManager assetManager, String path) {
        this.assetManager = assetManager;
        this.path = path;
    }

    @Override
    public void loadData(Priority priority, DataFetcher.DataCallback dataCallback) {
        try {
            Object asset = openAsset(this.assetManager, this.path);
            // The asset is stored before the callback runs, so cleanup() can close it afterwards.
            this.data = asset;
            dataCallback.onDataReady(asset);
        } catch (IOException e) {
            // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is on for
            // this tag. The callback is told of the failure either way.
            if (Log.isLoggable("AssetPathFetcher", 3)) {
                Log.d("AssetPathFetcher", "Failed to load data from asset manager", e);
            }
            dataCallback.onLoadFailed(e);
        }
    }

    @Override
    public void cleanup() {
        // data stays null if opening failed, and then there is nothing to close.
        Object data = this.data;
        if (data != null) {
            try {
                close(data);
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Cancelling does nothing here; an asset that was already opened is still closed by cleanup().
     */
    @Override
    public void cancel() {
    }

    @Override
    public DataSource getDataSource() {
        return DataSource.LOCAL;
    }
}
