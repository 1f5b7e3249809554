/*
 * Supplies a member carrier's name, type code and tutorial address to the tutorial screen.
 * AggregateActivityYahooMall returns the same code and address, and only the name differs.
 */
package money.com.invoicemanager.activity.aggregate;

import carrier.CarrierTutorialActivity;

public class AggregateActivityYahooCenter extends CarrierTutorialActivity {
    @Override
    public String getCarrierType2() {
        return "EG0037";
    }

    @Override
    public String getTutorialUrl() {
        return "https://www.carrier-guide.example/faq/article?id=101";
    }

    @Override
    public String getCarrierName() {
        return "Yahoo購物中心(會員載具)";
    }
}
