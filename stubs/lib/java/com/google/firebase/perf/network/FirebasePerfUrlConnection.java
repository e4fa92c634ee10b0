package com.google.firebase.perf.network;

/**
 * Stands in for Firebase Performance Monitoring's FirebasePerfUrlConnection, which is not served
 * here: no network traces are recorded; the connection is handed back as it is.
 */
public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
