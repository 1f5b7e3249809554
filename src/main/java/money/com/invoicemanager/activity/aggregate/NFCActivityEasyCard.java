/*
 * Supplies the manage screen with one card carrier's name, type code and title. Its next activity
 * is AggregateActivityEasyCard, whose own getNextActivityClass returns this class.
 */
package money.com.invoicemanager.activity.aggregate;

import android.os.Bundle;

import carrier.CarrierManageActivity;
import carrier.CarrierSyncActivity;

public class NFCActivityEasyCard extends CarrierManageActivity {
    @Override
    public String getCarrierName() {
        return "悠遊卡";
    }

    @Override
    public String getCarrierType3() {
        return "1K0001";
    }

    @Override
    public Class<? extends CarrierSyncActivity> getNextActivityClass() {
        return AggregateActivityEasyCard.class;
    }

    @Override
    public String getTitleText() {
        return "歸戶悠遊卡載具";
    }

    /**
     * Only delegates to the base class and adds no setup of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
