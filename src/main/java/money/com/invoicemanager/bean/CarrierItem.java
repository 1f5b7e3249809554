/*
 * Holds one invoice carrier for display and can be serialized. Most state is derived in
 * setCarrierType: the type code picks a view type id, a display label, NFC support and cover
 * images. A second step then reassigns the covers, and for types with a tutorial entry also the
 * label. The credit card and Yahoo branches read carrierName and carrierId, so those must be set
 * before setCarrierType for those branches to see them.
 */
package money.com.invoicemanager.bean;

import java.io.Serializable;

import money.com.invoicemanager.R;
import money.com.invoicemanager.feature.carrier.domain.model.CarrierWebTutorial;
import money.com.invoicemanager.helper.CarrierHelper;

public class CarrierItem implements Serializable {
    private String carrierType;
    private String carrierTypeDisplay;
    private String carrierName;
    private String carrierId;
    /**
     * Small cover drawable; only setCarrierType writes it, through the private setter.
     */
    private int carrierCoverResId;

    // 載具圖片(大)
    private int carrierCoverBigResId;
    /**
     * Stays -1 until setInv_count is called.
     */
    private int inv_count = -1;
    /**
     * Starts at 0; setCarrierType assigns it in every case except a credit card with no name.
     */
    private int viewTypeId = 0;
    private boolean isAggregated = true; // 聚合設定

    private boolean isNew = false;

    private boolean isSupportNFC = false; // 是否支援 NFC

    private void setCarrierCoverResId(int carrierCoverResId) {
        this.carrierCoverResId = carrierCoverResId;
    }

    /**
     * Returns the big cover when isBigResolution is true, otherwise the small one; both are 0
     * until setCarrierType runs.
     */
    public int getCarrierCoverResId(boolean isBigResolution) {
        return !isBigResolution ? carrierCoverResId : carrierCoverBigResId;
    }

    public String getCarrierId() {
        return carrierId;
    }

    public String getCarrierName() {
        return carrierName;
    }

    public String getCarrierType() {
        return carrierType;
    }

    public String getCarrierTypeDisplay() {
        return carrierTypeDisplay;
    }

    public int getInv_count() {
        return inv_count;
    }

    public int getViewTypeId() {
        return viewTypeId;
    }

    public boolean isAggregated() {
        return isAggregated;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isSupportNFC() {
        return isSupportNFC;
    }

    public void setAggregated(boolean aggregated) {
        isAggregated = aggregated;
    }

    public void setCarrierCoverBigResId(int carrierCoverBigResId) {
        this.carrierCoverBigResId = carrierCoverBigResId;
    }

    public void setCarrierId(String carrierId) {
        this.carrierId = carrierId;
    }

    public void setCarrierName(String carrierName) {
        this.carrierName = carrierName;
    }

    public void setCarrierType(String carrierType) {
        this.carrierType = carrierType;
        // A null carrierType makes this String switch throw NullPointerException, after the field
        // has already been assigned.
        switch (carrierType) {
            //電子發票
            case "3J0002":
                setViewTypeId(0);
                setCarrierTypeDisplay("手機條碼");
                setCarrierCoverResId(R.drawable.img_einvoice_vehicle);
                setCarrierCoverBigResId(R.drawable.img_einvoice_big);
                break;

            case "2G0001":
                setViewTypeId(1);
                setCarrierTypeDisplay("iCash2.0");
                setCarrierCoverResId(R.drawable.img_i_cash);
                setCarrierCoverBigResId(R.drawable.img_icash_big);
                break;

            // 悠遊卡
            case "1K0001":
                setViewTypeId(3);
                setCarrierTypeDisplay("悠遊卡");
                setCarrierCoverResId(R.drawable.img_easy_card);
                setCarrierCoverBigResId(R.drawable.img_easy_card_big);
                // Only this case and 1H0001 turn on NFC support.
                setSupportNFC(true);
                break;

            // 一卡通
            case "1H0001":
                setViewTypeId(4);
                setCarrierTypeDisplay("一卡通");
                setCarrierCoverResId(R.drawable.img_i_pass);
                setCarrierCoverBigResId(R.drawable.img_ipass_big);
                setSupportNFC(true);
                break;

            // LINE
            case "EG0150":
                setViewTypeId(8);
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.img_line);
                setCarrierCoverBigResId(R.drawable.img_line_big);
                break;

            // momo
            case "ER0015":
                setViewTypeId(9);
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.img_momo);
                setCarrierCoverBigResId(R.drawable.img_momo_big);
                break;

            // 信用卡
            case "EK0002":
                setCarrierTypeDisplay("信用卡");
                // With no name the branch ends after setting the label, so viewTypeId keeps its
                // prior value, which is 0 on a new item.
                if (getCarrierName() == null) {
                    break;
                }
                else if (getCarrierName().contains("好市多") | getCarrierName().contains("Costco")) {
                    setViewTypeId(13);
                    setCarrierCoverResId(R.drawable.img_costco_card1);
                    setCarrierCoverBigResId(R.drawable.img_costco_card2);
                    break;
                }

                // Other named cards get view type 5, and the brand detected from carrierId picks
                // the covers. Any result other than VISA, MASTER or JCB gets the generic card
                // images.
                CarrierHelper.CREDIT_CARD_TYPE creditCardType = CarrierHelper.detectCardType(getCarrierId());
                setViewTypeId(5);
                if (creditCardType == CarrierHelper.CREDIT_CARD_TYPE.VISA) {
                    setCarrierCoverResId(R.drawable.img_visa_default);
                    setCarrierCoverBigResId(R.drawable.img_visa_big);
                }
                else if (creditCardType == CarrierHelper.CREDIT_CARD_TYPE.MASTER) {
                    setCarrierCoverResId(R.drawable.img_master_card);
                    setCarrierCoverBigResId(R.drawable.img_master_big);
                }
                else if (creditCardType == CarrierHelper.CREDIT_CARD_TYPE.JCB) {
                    setCarrierCoverResId(R.drawable.img_jbc_card);
                    setCarrierCoverBigResId(R.drawable.img_jcb_big);
                }
                else {
                    setCarrierCoverResId(R.drawable.img_credit_card_default);
                    setCarrierCoverBigResId(R.drawable.img_credit_cards_big);
                }
                break;

            // 蝦皮
            case "ES0011":
                setViewTypeId(6);
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.img_shopee);
                setCarrierCoverBigResId(R.drawable.img_shopee_big);
                break;

            // PChome
            case "EJ0010":
                setViewTypeId(7);
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.img_pchome);
                setCarrierCoverBigResId(R.drawable.img_pchome_big);
                break;

            // Yahoo
            case "EG0037":
                // A null name, or one containing 商城, gives view type 15; any other name gives 14.
                if (getCarrierName() == null || getCarrierName().contains("商城"))
                    setViewTypeId(15);
                else
                    setViewTypeId(14);
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.img_yahoo_card1);
                setCarrierCoverBigResId(R.drawable.img_yahoo_card2);
                break;

            // PX 大賣場
            case "BG0001":
                setViewTypeId(11);
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.pxmarket);
                setCarrierCoverBigResId(R.drawable.pxmarket_big);
                break;

            // Carrefour
            case "EG0002":
                setViewTypeId(12);
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.img_carrefour_card1);
                setCarrierCoverBigResId(R.drawable.img_carrefour_card2);
                break;

            // CBEC
            case "5G0001":
                setViewTypeId(10);
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.cbec);
                setCarrierCoverBigResId(R.drawable.cbec_big);
                break;

            // Codes not listed above, including those handled only in the later switch, get view
            // type 100, the member label and the membership covers here.
            default:
                setViewTypeId(100); // 一般會員載具
                setCarrierTypeDisplay("會員載具");
                setCarrierCoverResId(R.drawable.img_membership_default);
                setCarrierCoverBigResId(R.drawable.img_membership_big);
                break;
        }

        // Both cover ids are reassigned on every path past the first switch. When
        // CarrierWebTutorial.fromCardType returns an entry for this code, that entry supplies the
        // label and one image used for both small and big. Otherwise the switch below sets them.
        CarrierWebTutorial carrierWebTutorial = CarrierWebTutorial.fromCardType(carrierType);
        if (carrierWebTutorial != null) {
            setCarrierTypeDisplay(carrierWebTutorial.getCarrierTag());
            setCarrierCoverResId(carrierWebTutorial.getImageRes());
            setCarrierCoverBigResId(carrierWebTutorial.getImageRes());
        }

        // 新會員圖
        else {
            // Every case here, the default included, sets small and big to the same image. For
            // example, 3J0002 with no tutorial entry ends with the new barcode image for both
            // sizes.
            switch (carrierType) {
                case "3J0002":
                    setCarrierCoverResId(R.drawable.img_new_carrier_barcode);
                    setCarrierCoverBigResId(R.drawable.img_new_carrier_barcode);
                    break;
                case "EJ0110":
                    setCarrierCoverResId(R.drawable.img_new_carrier_ej0110);
                    setCarrierCoverBigResId(R.drawable.img_new_carrier_ej0110);
                    break;
                case "EM0009":
                    setCarrierCoverResId(R.drawable.img_new_carrier_em0009);
                    setCarrierCoverBigResId(R.drawable.img_new_carrier_em0009);
                    break;
                case "EJ0011":
                    setCarrierCoverResId(R.drawable.img_new_carrier_ej0011);
                    setCarrierCoverBigResId(R.drawable.img_new_carrier_ej0011);
                    break;
                default:
                    setCarrierCoverResId(R.drawable.img_new_carrier_generic_membercard);
                    setCarrierCoverBigResId(R.drawable.img_new_carrier_generic_membercard);
                    break;
            }

        }
    }

    /**
     * Every branch of setCarrierType calls this, so calling setCarrierType again replaces any
     * label set directly.
     */
    public void setCarrierTypeDisplay(String carrierTypeDisplay) {
        this.carrierTypeDisplay = carrierTypeDisplay;
    }

    public void setInv_count(int inv_count) {
        this.inv_count = inv_count;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setSupportNFC(boolean supportNFC) {
        isSupportNFC = supportNFC;
    }

    public void setViewTypeId(int viewTypeId) {
        this.viewTypeId = viewTypeId;
    }

    @Override
    public String toString() {
        // Leaves out the cover ids, isNew and isSupportNFC. String fields and isAggregated are
        // wrapped in single quotes, and null strings print as null.
        final StringBuilder sb = new StringBuilder("{");
        sb.append("viewTypeId=").append(viewTypeId);
        sb.append(", carrierType='").append(carrierType).append('\'');
        sb.append(", carrierTypeDisplay='").append(carrierTypeDisplay).append('\'');
        sb.append(", carrierName='").append(carrierName).append('\'');
        sb.append(", carrierId='").append(carrierId).append('\'');
        sb.append(", isAggregated='").append(isAggregated).append('\'');
        sb.append(", inv_count=").append(inv_count);
        sb.append('}');
        return sb.toString();
    }
}
