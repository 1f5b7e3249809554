// Stand-in for the Flurry Analytics SDK (FlurryAgent), which is not served here; the app reaches it
// as tracking.EventTracker. Only the members the app calls. Events are kept in memory, nothing is sent.
package tracking;

import android.content.Context;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class EventTracker {
    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<>());

    private EventTracker() { }

    public static void logEvent(String event) {
        EVENTS.add(event);
    }

    public static void logEvent(String event, Map<String, ?> params) {
        EVENTS.add(event + params);
    }

    public static void logEventWithParams(String event, Map<String, ?> params) {
        logEvent(event, params);
    }

    public static final class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean enabled) {
            logEnabled = enabled;
            return this;
        }

        public void build(Context context, String apiKey) { }
    }
}
