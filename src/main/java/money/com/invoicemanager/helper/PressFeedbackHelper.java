/*
 * Flashes a pressed look on a drawable by setting the pressed and enabled states, then clearing
 * them after a delay: 250 ms for a RippleDrawable, 400 ms for any other drawable. new Handler()
 * binds to the calling thread's Looper, so call this from a thread that has one, such as the UI
 * thread.
 */
package money.com.invoicemanager.helper;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Handler;

public class PressFeedbackHelper {
    public static void showPressFeedback(Drawable selected) {
        if (selected instanceof RippleDrawable) {
            final RippleDrawable rippleDrawable = (RippleDrawable) selected;
            rippleDrawable.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    rippleDrawable.setState(new int[0]);
                }
            }, 250);
        } else {
            selected.setState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled});
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    selected.setState(new int[0]);
                }
            }, 400);

        }
    }
}
