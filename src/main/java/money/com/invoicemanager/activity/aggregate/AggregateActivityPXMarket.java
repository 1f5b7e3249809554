/*
 * Supplies the carrier tutorial screen with one store carrier's display name, its getCarrierType2
 * code and the address of its tutorial page.
 */
package money.com.invoicemanager.activity.aggregate;

import carrier.CarrierTutorialActivity;

public class AggregateActivityPXMarket extends CarrierTutorialActivity {
    @Override
    public String getCarrierType2() {
        return "BG0001";
    }

    @Override
    public String getTutorialUrl() {
        return "https://www.carrier-guide.example/faq/article?id=99";
    }

    @Override
    public String getCarrierName() {
        return "全聯發票載具";
    }
}
