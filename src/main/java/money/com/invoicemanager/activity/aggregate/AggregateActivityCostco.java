/*
 * Plugs one member-card carrier into the tutorial screen by returning its display name, its
 * getCarrierType2 code and the address of its tutorial page.
 */
package money.com.invoicemanager.activity.aggregate;

import carrier.CarrierTutorialActivity;

public class AggregateActivityCostco extends CarrierTutorialActivity {
    @Override
    public String getCarrierType2() {
        return "EK0002";
    }

    @Override
    public String getTutorialUrl() {
        return "https://www.carrier-guide.example/faq/article?id=97";
    }

    @Override
    public String getCarrierName() {
        return "好市多(會員載具)";
    }
}
