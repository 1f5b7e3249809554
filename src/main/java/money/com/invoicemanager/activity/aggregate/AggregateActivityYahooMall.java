/*
 * Returns a member carrier's display name with the same type code and tutorial address as
 * AggregateActivityYahooCenter. The display name is the only difference.
 */
package money.com.invoicemanager.activity.aggregate;

import carrier.CarrierTutorialActivity;

@Deprecated
public class AggregateActivityYahooMall extends CarrierTutorialActivity {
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
        return "Yahoo超級商城(會員載具)";
    }
}
