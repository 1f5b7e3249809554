/*
 * Adapts a JSON server response to AddOverseaECommerceActivity's submit handler: ServerUtils gets
 * an OkHttp callback from getCallback, and the result comes back through onResult, which forwards
 * it together with the held activity.
 */
package money.com.invoicemanager.activity;

import money.com.invoicemanager.lib.web.ServerUtils;

import okhttp3.Callback;

import org.json.JSONObject;

public final class OverseaECommerceSubmitCallback implements ServerUtils.JsonResultListener {
    public final AddOverseaECommerceActivity activity;

    public OverseaECommerceSubmitCallback(AddOverseaECommerceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(boolean success, JSONObject response) {
        AddOverseaECommerceActivity.handleSubmitResponseFrom(activity, success, response);
    }

    @Override
    public Callback getCallback() {
        return new ServerUtils.JsonCallback(this);
    }
}
