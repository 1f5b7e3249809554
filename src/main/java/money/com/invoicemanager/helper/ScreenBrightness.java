/*
 * Sets, reads, saves and restores the brightness override of an Activity's window, keeping one
 * saved value shared by all callers.
 */
package money.com.invoicemanager.helper;

import android.app.Activity;
import android.view.WindowManager;

public class ScreenBrightness {

    /**
     * -1 equals WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE, so restoring without a prior
     * save returns the window to the user's system brightness.
     */
    public static float originalBrightness = -1;

    public static void setBrightness(Activity activity, float brightness) {

        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Values from 0 to 1 override the screen brightness for this window only; a negative value
        // removes the override.
        layoutParams.screenBrightness = brightness;
        activity.getWindow().setAttributes(layoutParams);

    }

    public static float getBrightness(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        return layoutParams.screenBrightness;
    }

    public static void saveBrightness(Activity activity) {
        originalBrightness = getBrightness(activity);
    }

    public static void restoreBrightness(Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        layoutParams.screenBrightness = originalBrightness;
        activity.getWindow().setAttributes(layoutParams);
    }

}
