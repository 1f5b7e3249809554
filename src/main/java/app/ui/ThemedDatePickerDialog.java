/*
 * Builds a date picker that, on Samsung devices at API 22 or lower, uses a context wrapped in the
 * Holo Light dialog theme, and elsewhere uses the caller's context unchanged.
 */
package app.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Build;

import app.theme.ThemedContextWrapper;

public class ThemedDatePickerDialog extends DatePickerDialog {
    public ThemedDatePickerDialog(Context context,
                                  OnDateSetListener listener,
                                  int year, int monthOfYear, int dayOfMonth) {
        // wrapContext is static because it runs inside the super call, before the instance exists.
        super(wrapContext(context), listener, year, monthOfYear, dayOfMonth);
    }

    public static Context wrapContext(Context context) {
        if (isSamsungLegacy()) {
            return new ThemedContextWrapper(context, android.R.style.Theme_Holo_Light_Dialog);
        }
        return context;
    }

    public static boolean isSamsungLegacy() {
        return Build.MANUFACTURER.equalsIgnoreCase("samsung")
                && Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;
    }
}
