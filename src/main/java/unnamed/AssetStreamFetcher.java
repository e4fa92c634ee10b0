package unnamed;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

/**
 * Asset fetcher whose data is the InputStream returned by AssetManager.open for the given path.
 */
public class AssetStreamFetcher extends AssetPathFetcher {
    public AssetStreamFetcher(AssetManager assetManager, String path) {
        super(assetManager, path);
    }

    @Override
    public Class getDataClass() {
        return InputStream.class;
    }

    @Override
    public void close(Object data) throws IOException {
        // Cast so that the asset stream itself gets closed.
        close((InputStream) data);
    }

    public void close(InputStream inputStream) throws IOException {
        inputStream.close();
    }

    @Override
    public InputStream openAsset(AssetManager assetManager, String path) throws IOException {
        return assetManager.open(path);
    }
}
