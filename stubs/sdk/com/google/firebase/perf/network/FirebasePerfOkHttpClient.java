// Stand-in for firebase-perf's com.google.firebase.perf.network.FirebasePerfOkHttpClient (firebase-perf is
// not served here). It runs the call as OkHttp does, without recording network traces.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import java.io.IOException;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() { }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
