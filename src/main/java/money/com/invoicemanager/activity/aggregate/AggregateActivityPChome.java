/*
 * Returns the display name, getCarrierType2 code and tutorial address that the carrier tutorial
 * screen needs for one member carrier.
 */
package money.com.invoicemanager.activity.aggregate;

import carrier.CarrierTutorialActivity;

public class AggregateActivityPChome extends CarrierTutorialActivity {
    @Override
    public String getCarrierType2() {
        return "EJ0010";
    }

    @Override
    public String getTutorialUrl() {
        return "https://www.carrier-guide.example/faq/article?id=95";
    }

    @Override
    public String getCarrierName() {
        return "PCHome(會員載具)";
    }
}
