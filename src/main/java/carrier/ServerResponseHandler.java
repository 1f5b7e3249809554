/*
 * Adapts ServerUtils JSON responses to CarrierManageActivity: onResult forwards each outcome,
 * together with the owning activity, to the static handleServerResult. getCallback wraps this
 * handler in a JsonCallback for OkHttp.
 */
package carrier;

import money.com.invoicemanager.lib.web.ServerUtils;

import org.json.JSONObject;

public final class ServerResponseHandler implements ServerUtils.JsonResultListener {

    public final CarrierManageActivity owner;

    public ServerResponseHandler(CarrierManageActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(boolean success, JSONObject result) {
        CarrierManageActivity.handleServerResult(owner, success, result);
    }

    @Override
    public okhttp3.Callback getCallback() {
        return new ServerUtils.JsonCallback(this);
    }
}
