/*
 * Shows the outcome of the carrier binding request on AddOverseaECommerceActivity and must run on
 * that activity's UI thread, since it builds a dialog and toasts. Success shows a dialog naming
 * the carrier as typed in nameInput, and its confirm button finishes the activity; failure shows a
 * toast.
 */
package money.com.invoicemanager.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import money.com.invoicemanager.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyResultRunnable implements Runnable {
    public final JSONObject jsonResult;
    public final boolean success;
    public final AddOverseaECommerceActivity activity;

    @Override public void run() {
        if (success) {
            // The name is read from the input when the runnable runs, not when the request was
            // made.
            new AlertDialog.Builder(activity)
                    .setTitle("系統提示")
                    .setMessage(
                            "已是最新資料！您歸戶的 "
                                    + activity.nameInput.getText()
                                    .toString() + " 已成功導入載具管理頁面")
                    .setPositiveButton("確定", (dialog, which) -> onDialogConfirm(dialog, which))
                    .show();
        } else {
            // A null result means no response arrived, so the network error is shown.
            if (jsonResult == null) {
                AppUtils.showShortToast(activity, "網路連線異常，請稍後重新再試");
            } else {
                // A response without "message" shows a generic failure message to the user.
                try {
                    String message = jsonResult.getString("message");
                    AppUtils.showShortToast(activity, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    AppUtils.showShortToast(activity, "歸戶失敗，請稍後重新再試");
                }
            }
        }
    }

    /**
     * Closing the activity after a successful binding returns the user to the previous screen.
     */
    private void onDialogConfirm(DialogInterface dialog, int which) {
        activity.finish();
    }

    public VerifyResultRunnable(AddOverseaECommerceActivity activity, boolean success,
            JSONObject jsonResult) {
        this.activity = activity;
        this.success = success;
        this.jsonResult = jsonResult;
    }
}
