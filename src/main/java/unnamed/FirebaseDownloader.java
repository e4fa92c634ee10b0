/*
 * Executes each intercepted request on the client's call factory, routing the call through
 * Firebase Performance's OkHttp wrapper so it is timed. The constructors chain down to the one
 * that keeps the client and its cache. Construction through the directory-and-size constructor
 * sets cacheEnabled to false, while the client-only constructor leaves it true.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.File;
import java.io.IOException;

import okhttp3.Cache;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;

public final class FirebaseDownloader implements Interceptor {
    public final Call.Factory client;

    public final Cache cache;

    public boolean cacheEnabled = true;

    public FirebaseDownloader(Context context) {
        this(com.squareup.picasso.o.e(context));
    }

    public FirebaseDownloader(File cacheDir) {
        this(cacheDir, com.squareup.picasso.o.a(cacheDir));
    }

    public FirebaseDownloader(File cacheDir, long maxSize) {
        this(new ChartSettings2.Builder()
                .cache(new Cache(cacheDir, maxSize)).build());
        cacheEnabled = false;
    }

    public FirebaseDownloader(ChartSettings2 client) {
        this.client = client;
        this.cache = client.cache();
    }

    @Override
    public Response intercept(Request request) throws IOException {
        return FirebasePerfOkHttpClient.execute(client.newCall(request));
    }
}
