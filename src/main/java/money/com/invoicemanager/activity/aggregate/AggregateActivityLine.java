/*
 * Gives the tutorial screen this shopping carrier's display name, its getCarrierType2 code and the
 * address of its tutorial page.
 */
package money.com.invoicemanager.activity.aggregate;

import carrier.CarrierTutorialActivity;

public class AggregateActivityLine extends CarrierTutorialActivity {
    @Override
    public String getCarrierType2() {
        return "EG0150";
    }

    @Override
    public String getTutorialUrl() {
        return "https://www.carrier-guide.example/faq/article?id=94";
    }

    @Override
    public String getCarrierName() {
        return "Line購物";
    }
}
