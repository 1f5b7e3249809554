/*
 * Gives the shared tutorial screen one member carrier's display name, the type code returned by
 * getCarrierType2, and its tutorial page address.
 */
package money.com.invoicemanager.activity.aggregate;

import carrier.CarrierTutorialActivity;

public class AggregateActivityShopee extends CarrierTutorialActivity {
    @Override
    public String getCarrierType2() {
        return "ES0011";
    }

    @Override
    public String getTutorialUrl() {
        return "https://www.carrier-guide.example/faq/article?id=93";
    }

    @Override
    public String getCarrierName() {
        return "蝦皮拍賣(會員載具)";
    }
}
