package com.google.android.c2dm;

import android.content.Context;

/**
 * Stands in for the old Cloud to Device Messaging client library, which is not served (and whose
 * service is gone): it keeps no device ids of its own, so there are none to clear. The app keeps
 * its push registration itself (PushPreferences).
 */
public final class C2DMessaging {
    private C2DMessaging() {
    }

    public static void clearOldPushDeviceIds(Context context) {
    }
}
