// Stand-in for firebase-perf's com.google.firebase.perf.FirebasePerformance (firebase-perf is not served
// here): only the members the app calls. Traces are kept in memory and sent nowhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    private FirebasePerformance() {
    }

    /** Creates a trace of that name and starts it. */
    public static Trace startTrace(String traceName) {
        Trace trace = new Trace(traceName);
        trace.start();
        return trace;
    }
}
