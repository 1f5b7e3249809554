/*
 * Plugs one member carrier into the shared tutorial screen by returning its display name, its type
 * code and its tutorial page address.
 */
package money.com.invoicemanager.activity.aggregate;

import carrier.CarrierTutorialActivity;

public class AggregateActivityMomo extends CarrierTutorialActivity {
    @Override
    public String getCarrierType2() {
        return "ER0015";
    }

    @Override
    public String getTutorialUrl() {
        return "https://www.carrier-guide.example/faq/article?id=103";
    }

    @Override
    public String getCarrierName() {
        return "momo購物(會員載具)";
    }
}
