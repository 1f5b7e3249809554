/*
 * Detects a card brand from a card number's first six digits, and persists a carrier list as one
 * JSON array string in preferences.
 */
package money.com.invoicemanager.helper;

import android.content.Context;

import java.util.List;

import money.com.invoicemanager.bean.CarrierItem;
import money.com.invoicemanager.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarrierHelper {

    public enum CREDIT_CARD_TYPE {
        VISA,
        MASTER,
        JCB,
        OTHER
    }

    /**
     * Parses the first six characters; null, empty, under six characters or non-numeric input
     * gives OTHER. Leading digit 4 gives VISA; 3 gives JCB only if the first four digits are
     * 3528–3589 (352812 → 3528); 5 gives MASTER only if the first two are 51–55 (512345 → 51).
     */
    public static CREDIT_CARD_TYPE detectCardType(String cardNo) {

        if (cardNo == null || cardNo.isEmpty()) {
            return CREDIT_CARD_TYPE.OTHER;
        }

        int iin;
        try {
            iin = Integer.parseInt(cardNo.substring(0, 6));
        } catch (IndexOutOfBoundsException | NumberFormatException e) {
            return CREDIT_CARD_TYPE.OTHER;
        }

        switch (iin / 100000) {
            case 3:
                int e4 = iin / 100;
                if (e4 >= 3528 && e4 <= 3589) {
                    return CREDIT_CARD_TYPE.JCB;
                }
                break;
            case 4:
                return CREDIT_CARD_TYPE.VISA;
            case 5:
                int e2 = iin / 10000;
                return e2 >= 51 && e2 <= 55 ? CREDIT_CARD_TYPE.MASTER : CREDIT_CARD_TYPE.OTHER;
        }

        return CREDIT_CARD_TYPE.OTHER;
    }

    /**
     * Synchronized so concurrent saves don't interleave. The id is stored under the key
     * carrierId2. On a JSONException, the entries already added are still saved and overwrite the
     * stored list.
     */
    public static synchronized void saveCarrierList(Context context, List<CarrierItem> data) {
        JSONArray jsonArray = new JSONArray();

        try {
            for (int i = 0; i < data.size(); i++) {
                JSONObject obj = new JSONObject();

                obj.put("carrierType", data.get(i).getCarrierType());
                obj.put("carrierName", data.get(i).getCarrierName());
                obj.put("carrierId2", data.get(i).getCarrierId());
                obj.put("isAggregated", data.get(i).isAggregated());
                obj.put("isNew", data.get(i).isNew());

                jsonArray.put(obj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        AppUtils.saveString(context, "key_jsonArray_carrier_list", jsonArray.toString());
    }

}
