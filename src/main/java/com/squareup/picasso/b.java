/*
 * Serves images bundled with the app: canHandleRequest accepts file URIs whose first path segment
 * is android_asset, and load removes the fixed-length prefix, opens the remaining path through the
 * AssetManager and reports the stream as loaded from disk.
 */
package com.squareup.picasso;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;

import java.io.IOException;

import unnamed.IoSinkSourceKt;

public class b extends RequestHandler {
    // Length of the "file:///android_asset/" prefix
    public static final int d = 22;
    public AssetManager c;
    public final Object b = new Object();
    public final Context a;

    public b(Context context) {
        this.a = context;
    }

    public static String j(Request request) {
        return request.uri.toString().substring(d);
    }

    @Override
    public boolean canHandleRequest(Request data) {
        Uri uri = data.uri;
        if ("file".equals(uri.getScheme()) && !uri.getPathSegments().isEmpty() && "android_asset".equals(uri.getPathSegments().get(0))) {
            return true;
        }
        return false;
    }

    @Override
    public RequestHandler.Result load(Request request, int i) throws IOException {
        // The AssetManager is fetched on first use; the second null check inside the lock ensures
        // concurrent loads fetch it only once.
        if (this.c == null) {
            synchronized (this.b) {
                if (this.c == null) {
                    this.c = this.a.getAssets();
                }
            }
        }
        return new RequestHandler.Result(IoSinkSourceKt.inputStreamSource(this.c.open(j(request))), Picasso.LoadedFrom.DISK);
    }
}
