/*
 * Tracks whether the app as a whole is in the foreground by watching every activity's pause and
 * resume. A resume marks the app as foreground at once and notifies listeners only when it was in
 * the background. A pause schedules a check ten seconds later that reports background only if no
 * activity has resumed in the meantime, so moving between activities produces no events. The
 * single instance is created through getInstance or register, which registers it with the
 * Application once. The foreground, paused and pendingCheck state is shared by the two callbacks,
 * and the Handler uses the Looper of the thread that constructs the tracker.
 */
package money.com.invoicemanager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static ForegroundTracker instance;

    /**
     * foreground starts false, so the first resume after registration reports onAppForeground;
     * paused starts true.
     */
    public boolean foreground = false, paused = true;
    public Handler handler = new Handler();
    /**
     * Most recently scheduled background check, kept so that a later pause or resume can cancel
     * it; at most one is pending.
     */
    public Runnable pendingCheck;
    /**
     * Notifications iterate a snapshot, so a listener added or removed during a callback does not
     * disturb the loop in progress.
     */
    public List<AppLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Interface for being notified that the application's state has changed.
     */
    public interface AppLifecycleListener {

        public void onAppBackground();

        public void onAppForeground();
    }

    /**
     * If the given context's application context is not an Application, this falls back to
     * MyApplication's application before registering.
     */
    public static ForegroundTracker getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            Application app;

            if (appContext instanceof Application) {
                app = (Application) appContext;
            } else {
                app = MyApplication.Companion.getApplication();
            }
            instance = register(app);
        }

        return instance;
    }

    /**
     * Only the first call creates and registers the tracker. Later calls return it without
     * registering the callbacks again, which would otherwise deliver each lifecycle event twice.
     */
    public static ForegroundTracker register(Application application) {
        if (instance == null) {
            instance = new ForegroundTracker();
            application.registerActivityLifecycleCallbacks(instance);
        }

        return instance;
    }

    /**
     * Adds a listener to be notified of changes.
     *
     * @param listener the listener
     */
    public void addListener(AppLifecycleListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a listener from being notified of changes.
     *
     * @param listener the listener
     */
    public void removeListener(AppLifecycleListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;

        // Cancelling the earlier check restarts the ten-second window on every pause.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        // Report going to background only if no activity resumes within the delay
        handler.postDelayed(pendingCheck = new Runnable() {
            @Override
            public void run() {
                // Example: a pause at 0 s followed by a resume at 4 s sets paused to false and
                // removes this runnable. With no resume, at 10 s foreground becomes false and each
                // listener gets onAppBackground once.
                if (foreground && paused) {
                    foreground = false;

                    for (AppLifecycleListener l : listeners) {
                        // An exception from one listener is logged and the loop goes on to the
                        // rest.
                        try {
                            l.onAppBackground();
                        } catch (Exception e) {
                            new StringBuilder().append("Listener threw exception!:").append(e.toString());
                            reporting.ErrorReporter.getInstance().log(e.toString());
                        }
                    }
                }
            }
        }, 10000);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        // Read before foreground is set, so only a change from background to foreground notifies;
        // a resume while already in the foreground sends nothing.
        boolean wasBackground = !foreground;
        foreground = true;

        // A resume inside the delay cancels the pending background check.
        if (pendingCheck != null) {
            handler.removeCallbacks(pendingCheck);
        }

        if (wasBackground) {
            for (AppLifecycleListener l : listeners) {
                try {
                    l.onAppForeground();
                } catch (Exception e) {
                    new StringBuilder().append("Listener threw exception!:").append(e.toString());
                    reporting.ErrorReporter.getInstance().log(e.toString());
                }
            }
        }
    }
}
