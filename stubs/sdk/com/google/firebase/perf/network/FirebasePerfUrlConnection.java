// Stand-in for firebase-perf's com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf is
// not served here). It hands the connection back as is, without recording network traces.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() { }

    public static Object instrument(Object connection) {
        return connection;
    }
}
