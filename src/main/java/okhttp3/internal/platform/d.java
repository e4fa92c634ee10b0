/*
 * Picks and configures the platform object. a() enables log setup, then tries a.f, then b.f, and
 * throws when neither returns one. b() and d() read and set the application context only when the
 * platform from c.a_3.e() implements ContextProvider; otherwise b() returns null and d() does
 * nothing.
 */
package okhttp3.internal.platform;

import android.content.Context;
import android.os.Build;

import unnamed.ContextProvider;
import unnamed.LogSetup;

public final class d {
    public static final d a_3 = new d();

    public final c a() {
        LogSetup.INSTANCE.enable();
        c platform = a.f.a();
        if (platform == null) {
            platform = b.f.a();
        }
        if (platform != null) {
            return platform;
        }
        // Reached only when both lookups returned null; the message includes the running API
        // level.
        int currentApiLevel = Build.VERSION.SDK_INT;
        throw new IllegalStateException("Expected Android API level 21+ but was " + currentApiLevel);
    }

    public final Context b() {
        c platform = c.a_3.e();
        ContextProvider contextProvider = platform instanceof ContextProvider ? (ContextProvider) platform : null;
        if (contextProvider != null) {
            return contextProvider.getContext();
        }
        return null;
    }

    public final boolean c() {
        return true;
    }

    public final void d(Context context) {
        c platform = c.a_3.e();
        ContextProvider contextProvider = platform instanceof ContextProvider ? (ContextProvider) platform : null;
        if (contextProvider != null) {
            contextProvider.setApplicationContext(context);
        }
    }
}
