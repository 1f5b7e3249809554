/*
 * Wraps the app's calls to the backend. Each method builds a URL, often with an access token in
 * the query, sends a GET or form POST through ServerUtils, and turns the JSON reply into a success
 * flag. Blocking calls run on a new Thread and report through a callback, so that callback runs on
 * the worker thread, not the UI thread. Enqueue methods hand the request and a callback to
 * ServerUtils instead. Success means the reply's "statusCode" string equals "200". A parse failure
 * or a missing field is reported to ErrorReporter, and the callback gets false with a null
 * JSONObject.
 */
package money.com.invoicemanager.helper;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.HashMap;

import app.invoice.CarrierSingleton;

import reporting.ErrorReporter;

import money.com.invoicemanager.R;
import money.com.invoicemanager.core.network.ServerUrls;
import money.com.invoicemanager.lib.web.ServerUtils;
import money.com.invoicemanager.utils.AgentUrlUtils;
import money.com.invoicemanager.utils.AppUtils;

import org.json.JSONObject;

public class ApiService {

    /**
     * success mirrors a statusCode of "200"; json is the whole reply, or null when the reply could
     * not be parsed.
     */
    public interface ResultCallback {
        void onResult(boolean success, JSONObject json);
    }

    public static void logRequest(String method, String url, String result) {
    }

    public static void fetchAllCardsAsync(ResultCallback resultCallback) {
        // Runs the blocking fetch on a new thread; the callback is called from that thread.
        new Thread(() -> fetchAllCards(resultCallback)).start();
    }

    /**
     * Waits for ServerUtils.fetchUrl to return, so it blocks the calling thread;
     * fetchAllCardsAsync() wraps it in a thread.
     */
    public static void fetchAllCards(ResultCallback resultCallback) {
        String url = "https://www.service.example/membership-card/cardlist-all?agent=ebarcode";
        String result = ServerUtils.fetchUrl(url);

        logRequest("getAllCard", url, result);
        parseCardList(result, resultCallback);
    }

    /**
     * A null or non-JSON result, or a reply without "statusCode", throws inside the try and ends
     * as onResult(false, null). A non-200 status still passes the parsed json, with success false.
     */
    public static void parseCardList(String result, ResultCallback resultCallback) {
        try {
            JSONObject json = new JSONObject(result);
            String statusCode = json.getString("statusCode");
            boolean success = statusCode.equalsIgnoreCase("200");
            resultCallback.onResult(success, json);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.getInstance().report(e.toString());
            resultCallback.onResult(false, null);
        }
    }

    public static void fetchBonusList(String accessToken, ResultCallback resultCallback) {
        new Thread() {
            public void run() {
                try {
                    String api = "https://www.service.example/a/bouns-list?os=android&agent=ebarcode";
                    // The token is added only when it is non-empty, so a request without a login
                    // still goes out. A null token throws here and ends as onResult(false, null).
                    if (!accessToken.isEmpty()) {
                        api += "&access_token=" + accessToken;
                    }
                    String response = ServerUtils.fetchUrl(api);
                    JSONObject ret = new JSONObject(response);
                    String statusCode = ret.getString("statusCode");
                    if (statusCode.equals("200")) {
                        resultCallback.onResult(true, ret);
                    } else {
                        resultCallback.onResult(false, ret);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.getInstance().report(e.toString());
                    resultCallback.onResult(false, null);
                }
            }
        }.start();
    }

    public static void registerMessagingToken(Context context, String accessToken, String token, ResultCallback callback) {
        new Thread() {
            public void run() {
                try {
                    // The form carries the token, fixed agent and os values, the stored "aaid"
                    // pref (empty when unset) and the device id as uuid.
                    String api = "https://www.service.example/a/messagingtoken?access_token=" + accessToken;
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("token", token);
                    params.put("agent", "ebarcode");
                    params.put("os", "Android");
                    params.put("aaid", AppUtils.getStringPref(context, "aaid", ""));
                    String uuid = AppUtils.getDeviceId(context);
                    params.put("uuid", uuid);

                    String response = ServerUtils.postForm(api, params);
                    JSONObject ret = new JSONObject(response);
                    String statusCode = ret.getString("statusCode");
                    callback.onResult(statusCode.equals("200"), ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.getInstance().report(e.toString());
                    callback.onResult(false, null);
                }
            }
        }.start();
    }

    public static void fetchEbarcodeNews(Context context, final ServerUtils.CallbackProvider callbackProvider) {
        String url = AgentUrlUtils.addAgentOsWithVersionToString(context, "https://www.service.example/a/ebarcode-news");
        // Asynchronous: agent, os and version are first added to the URL, then ServerUtils queues
        // the request and the result arrives through callbackProvider's callback.
        ServerUtils.enqueueGet(url, callbackProvider.getCallback());
    }

    public static void loadLoginImage(Context context, ImageView imageView) {
        String uuid = AppUtils.getDeviceId(context);
        String safeURL = "https://www.service.example/einv/login-img?uuid=" + uuid;
        // Both Glide caches are skipped, so every call fetches a fresh image from the server; on
        // failure img_reload is shown.
        Glide.with(context).load(ServerUrls.resolve(safeURL)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.img_reload).into(imageView);
    }

    public static void loadRegisterImage(Context context, ImageView imageView) {
        String uuid = AppUtils.getDeviceId(context);
        String safeURL = "https://www.service.example/einv/register-img?uuid=" + uuid;
        Glide.with(context).load(ServerUrls.resolve(safeURL)).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(R.drawable.img_reload).into(imageView);
    }

    public static String getLoginImageUrl(Context context) {
        String uuid = AppUtils.getDeviceId(context);
        // Returns the same resolved URL that loadLoginImage() loads.
        return ServerUrls.resolve("https://www.service.example/einv/login-img?uuid=" + uuid);
    }

    public static void submitCbecEmail(HashMap<String, String> params, final ServerUtils.JsonResultListener callback) {
        String api = "https://www.service.example/einv/get-cbec-email";
        ServerUtils.enqueuePostForm(api, params, callback.getCallback());
    }

    public static void bindCarrierCard(Context context, String cardCode, String cardType, String cardName, final ServerUtils.JsonResultListener callback) {
        new Thread() {
            public void run() {
                HashMap<String, String> params = new HashMap<>();
                // Barcode, verify code and access token all come from CarrierSingleton, so the
                // carrier must be set there before this call.
                params.put("barcode", CarrierSingleton.getInstance().getBarcode());
                params.put("verifyCode", CarrierSingleton.getInstance().getVerifyCode());
                params.put("carrierCardCode", cardCode);
                params.put("carrierCardType", cardType);
                params.put("carrierCardName", cardName);

                params.put("aaid", AppUtils.getStringPref(context, "aaid", ""));
                String accessToken = CarrierSingleton.getInstance().getToken();
                String api = "https://www.service.example/einv/carrier-card?access_token=" + accessToken;
                // Only the parsing below sits in the try; a missing or malformed reply ends as
                // onResult(false, null).
                String response = ServerUtils.postForm(api, params);
                try {
                    JSONObject ret = new JSONObject(response);
                    String statusCode = ret.getString("statusCode");
                    callback.onResult(statusCode.equalsIgnoreCase("200"), ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.getInstance().report(e.toString());
                    callback.onResult(false, null);
                }
            }
        }.start();
    }

    public static void bindCbecCarrier(Context context, HashMap<String, String> params, final ServerUtils.JsonResultListener callback) {
        // Uses the member token from MemberHelper, unlike bindCarrierCard, which takes its token
        // from CarrierSingleton.
        String token = MemberHelper.getMoneyToken(context);
        String api = "https://www.service.example/einv/carrier-card-cbec?access_token=" + token;
        ServerUtils.enqueuePostForm(api, params, callback.getCallback());
    }

    public static void checkMobile(HashMap<String, String> params, final ServerUtils.JsonResultListener callback) {
        new Thread() {
            public void run() {
                String api = "https://www.service.example/einv/mobile-check";
                // Same blocking form POST and status check as bindCarrierCard, with the caller's
                // params sent unchanged.
                String response = ServerUtils.postForm(api, params);
                try {
                    JSONObject ret = new JSONObject(response);
                    String statusCode = ret.getString("statusCode");
                    callback.onResult(statusCode.equalsIgnoreCase("200"), ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.getInstance().report(e.toString());
                    callback.onResult(false, null);
                }
            }
        }.start();
    }

    public static void registerInvoice(Context context, HashMap params, final ServerUtils.JsonResultListener callback) {
        new Thread() {
            public void run() {
                String api = "https://www.service.example/einv/register-one";
                // Same pattern again: the caller's map is posted as is and the reply's statusCode
                // decides success.
                String response = ServerUtils.postForm(api, params);
                try {
                    JSONObject ret = new JSONObject(response);
                    String statusCode = ret.getString("statusCode");
                    callback.onResult(statusCode.equalsIgnoreCase("200"), ret);
                } catch (Exception e) {
                    e.printStackTrace();
                    ErrorReporter.getInstance().report(e.toString());
                    callback.onResult(false, null);
                }
            }
        }.start();
    }
}
