/*
 * Supplies the manage screen with one card carrier's name, type code and title. Its next activity
 * is AggregateActivityIpass, whose own getNextActivityClass returns this class.
 */
package money.com.invoicemanager.activity.aggregate;

import android.os.Bundle;

import carrier.CarrierManageActivity;
import carrier.CarrierSyncActivity;

public class NFCActivityIpass extends CarrierManageActivity {
    @Override
    public String getCarrierName() {
        return "一卡通";
    }

    @Override
    public String getCarrierType3() {
        return "1H0001";
    }

    @Override
    public Class<? extends CarrierSyncActivity> getNextActivityClass() {
        return AggregateActivityIpass.class;
    }

    @Override
    public String getTitleText() {
        return "歸戶一卡通載具";
    }

    /**
     * Only delegates to the base class and adds no setup of its own.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
