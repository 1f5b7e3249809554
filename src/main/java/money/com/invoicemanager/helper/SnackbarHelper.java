/*
 * Shows a white-text message card on the activity's content root, styled with one background
 * drawable, and lets a tap on the card dismiss it. The two methods differ in their gating: one
 * checks that the activity is still alive and that the mission-hint flag is on, while the other
 * shows the card at once.
 */
package money.com.invoicemanager.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.invoice.CarrierSingleton;

import money.com.invoicemanager.R;
import money.com.invoicemanager.lib.topsnackbar.TSnackbar;

/**
 * 取代toast用的小卡片
 */
public class SnackbarHelper {

    /**
     * Shows a snackbar message if the mission hint is enabled.
     */
    public static void showShortSnackbar(Activity activity, String message) {
        // Returns without showing anything for a null or finishing activity.
        if (activity == null) {
            return;
        }

        if (activity.isFinishing()) {
            return;
        }

        // Created with duration 0, then setDuration(4000) overrides it, so both methods end up
        // with the same 4000 duration.
        final TSnackbar snackbar = TSnackbar.make(activity.findViewById(android.R.id.content), message, 0);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconPadding(8);
        snackbar.setDuration(4000);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundResource(R.drawable.achievement_snackbar);

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        Button btn = snackbarView.findViewById(R.id.snackbar_action);
        // Showing is posted to the UI thread and checks CarrierSingleton's mission-hint flag when
        // it runs, so turning the flag off before the post runs suppresses the card.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (CarrierSingleton.getInstance().isShowMissionHint()) {
                    snackbar.show();
                }
            }
        });

        // A tap anywhere on the card closes it early.
        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
            }
        });
    }

    /**
     * Shows a snackbar message.
     */
    public static void showLongSnackbar(Activity activity, String message) {
        // Unlike showShortSnackbar, it has no finishing check and no mission-hint gate, and show
        // is called on the caller's thread, so call it from the UI thread.
        if (activity == null) {
            return;
        }

        final TSnackbar snackbar = TSnackbar.make(activity.findViewById(android.R.id.content), message, -1);
        snackbar.setActionTextColor(Color.WHITE);
        snackbar.setIconPadding(8);
        snackbar.setDuration(4000);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundResource(R.drawable.achievement_snackbar);

        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        Button btn = snackbarView.findViewById(R.id.snackbar_action);

        snackbar.show();

        snackbarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (snackbar.isShown()) {
                    snackbar.dismiss();
                }
            }
        });
    }

}
