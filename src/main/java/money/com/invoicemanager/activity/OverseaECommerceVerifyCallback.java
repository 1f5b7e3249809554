/*
 * Adapts a JSON server response to AddOverseaECommerceActivity's verify-result handler:
 * ServerUtils gets an OkHttp callback from getCallback, and the result comes back through
 * onResult, which forwards it together with the held activity.
 */
package money.com.invoicemanager.activity;

import money.com.invoicemanager.lib.web.ServerUtils;

import okhttp3.Callback;

import org.json.JSONObject;

public final class OverseaECommerceVerifyCallback implements ServerUtils.JsonResultListener {
    public final AddOverseaECommerceActivity activity;

    public OverseaECommerceVerifyCallback(AddOverseaECommerceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, JSONObject response) {
        AddOverseaECommerceActivity.showVerifyResultFrom(activity, success, response);
    }

    @Override
    public Callback getCallback() {
        return new ServerUtils.JsonCallback(this);
    }
}
