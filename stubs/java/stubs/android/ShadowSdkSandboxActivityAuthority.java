/*
 * Stands in for: the framework's SDK-sandbox check when an activity is launched inside another
 * (the hub's tabs run their screens through LocalActivityManager). Under Robolectric the
 * ActivityThread has no system context, so the real check fails on a null context; this app runs
 * no SDK sandbox, so no intent is a sandbox activity's. Named in src/test/resources/robolectric.properties.
 */
package stubs.android;

import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false, minSdk = 34)
public class ShadowSdkSandboxActivityAuthority {

    @Implementation
    protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
        return false;
    }
}
