// Stand-in for firebase-perf's com.google.firebase.perf.network.FirebasePerfOkHttpClient (firebase-perf is
// not served here). It runs the call as OkHttp does, without recording network traces.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() { }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
