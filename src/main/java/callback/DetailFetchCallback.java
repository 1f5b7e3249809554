package callback;

import org.json.JSONObject;

/** Receives the answer of an invoice-detail request, on the requesting thread. */
public interface DetailFetchCallback {
    /** response is null when the answer could not be read. */
    void onFetched(boolean success, JSONObject response);
}
