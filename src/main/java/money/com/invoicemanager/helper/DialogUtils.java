/*
 * Reports success to the given listener at once; the tag is not used.
 */
package money.com.invoicemanager.helper;

public final class DialogUtils {

    public static void dismissDialog(LockVerifyHelper.LockVerifyListener listener, String tag) {
        listener.onSuccess();
    }
}
