/*
 * Keeps one shared in-memory copy of the member's carrier list and settings. getInstance creates
 * it lazily with double-checked locking. loadPreferences, also reached through refresh, fills the
 * scalar fields from stored preferences and member helpers. loadCarrierList rebuilds the carrier
 * list from a JSON array kept in preferences. Fields are public and written without locking; only
 * instance creation is synchronized.
 */
package app.invoice;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import money.com.invoicemanager.bean.CarrierItem;
import money.com.invoicemanager.helper.MemberHelper;
import money.com.invoicemanager.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarrierSingleton {

    /**
     * Volatile so that a thread skipping the lock still sees a fully constructed instance once the
     * field is non-null.
     */
    public static volatile CarrierSingleton instance;
    /**
     * Created once and cleared in place by loadCarrierList; getCarrierItems returns this same
     * list, so anyone holding it sees each reload.
     */
    public List<CarrierItem> carrierItems = new ArrayList<>();
    public boolean isLogin;
    public boolean isSound;
    public boolean showMissionHint;
    public boolean hasNFC;
    public boolean shouldSyncCarrierList;
    public String token;
    public String barcode;
    public String verifyCode;
    public String nickName;
    /**
     * Captured when the singleton is created; no method here updates it.
     */
    public Calendar calendar = Calendar.getInstance();
    public int optionCarrierSyncInterval;

    public static CarrierSingleton getInstance() {
        if (instance == null) { // 第一次檢查
            synchronized (CarrierSingleton.class) {
                // Checked again under the lock because two threads can both pass the outer check;
                // only the first to enter creates the instance.
                if (instance == null) { // 第二次檢查
                    instance = new CarrierSingleton();
                }
            }
        }
        return instance;
    }

    public String getBarcode() {
        return barcode;
    }

    public List<CarrierItem> getCarrierItems() {
        return carrierItems;
    }

    public String getToken() {
        return token;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public boolean isShowMissionHint() {
        return showMissionHint;
    }

    public boolean isSound() {
        return isSound;
    }

    public void loadCarrierList(Context context) {
        carrierItems.clear();
        String jsonString = AppUtils.getStringPref(context, "key_jsonArray_carrier_list", "");
        // A missing preference reads as the empty default. In that case the list holds a single
        // item of type 3J0002 whose ID is the user ID from MemberHelper.
        if (jsonString.isEmpty()) {
            CarrierItem carrierItem = new CarrierItem();
            carrierItem.setCarrierType("3J0002");
            carrierItem.setCarrierName("我的手機載具");
            carrierItem.setCarrierId(MemberHelper.getUserId(context));
            carrierItems.add(carrierItem);
        } else {

            try {
                // Parse the stored JSON array text.
                JSONArray jsonArray = new JSONArray(jsonString);
                // Loop through the JSON elements to extract object data.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CarrierItem carrierItem = new CarrierItem();
                    // getString throws JSONException for a missing key, which ends the loop; items
                    // added before that element stay in the list. The stored carrierId2 value
                    // becomes the item's carrier ID.
                    String carrierType = jsonObject.getString("carrierType");
                    String carrierName = jsonObject.getString("carrierName");
                    String carrierId2 = jsonObject.getString("carrierId2");
                    // Absent flags default to aggregated and not new.
                    boolean isAggregated = jsonObject.optBoolean("isAggregated", true);
                    boolean isNew = jsonObject.optBoolean("isNew", false);
                    carrierItem.setCarrierId(carrierId2);
                    carrierItem.setCarrierName(carrierName);
                    carrierItem.setCarrierType(carrierType);
                    carrierItem.setAggregated(isAggregated);
                    carrierItem.setNew(isNew);
                    carrierItems.add(carrierItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    public final void loadPreferences(Context context) {
        // Defaults when preferences are unset: sound on, mission hint on, a fixed nickname and a
        // sync interval of 3. barcode takes the same user ID that loadCarrierList uses for the
        // default carrier.
        this.isLogin = MemberHelper.isPhoneBound(context);
        this.isSound = AppUtils.getBooleanPref(context, "isSound", true);
        this.showMissionHint = AppUtils.getBooleanPref(context, "showMissionHint", true);
        this.hasNFC = AppUtils.hasNfcFeature(context);
        this.token = MemberHelper.getMoneyToken(context);
        this.barcode = MemberHelper.getUserId(context);
        this.verifyCode = MemberHelper.getVerifyCode(context);
        this.nickName = AppUtils.getStringPref(context, "key_user_nickname", "雲端發票寶寶");
        this.optionCarrierSyncInterval = AppUtils.getIntPref(context, "option_carrier_syn_interval", 3);
    }

    public void setShouldSyncCarrierList(boolean shouldSyncCarrierList) {
        this.shouldSyncCarrierList = shouldSyncCarrierList;
    }

    public boolean isShouldSyncCarrierList() {
        return shouldSyncCarrierList;
    }

    /**
     * Reloads only the preference-backed fields; the carrier list stays as last loaded until
     * loadCarrierList runs.
     */
    public void refresh(Context context) {
        loadPreferences(context);
    }

    @Override
    public String toString() {
        return "CarrierSingleton{" +
                "carrierItemList=" + carrierItems +
                ", isLogin=" + isLogin +
                ", isSound=" + isSound +
                ", showMissionHint=" + showMissionHint +
                ", hasNFC=" + hasNFC +
                ", shouldSyncCarrierList=" + shouldSyncCarrierList +
                ", token='" + token + '\'' +
                ", barcode='" + barcode + '\'' +
                ", verifyCode='" + verifyCode + '\'' +
                ", nickName='" + nickName + '\'' +
                ", calendar=" + calendar +
                ", option_carrier_syn_interval=" + optionCarrierSyncInterval +
                '}';
    }

}
