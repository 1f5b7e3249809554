/*
 * Builds the sync screen's four-step guide for linking a credit card carrier. It sets the titles,
 * makes a linked first step, and gives the second step a helper icon that opens a one-image
 * tutorial dialog. A plain text step and an icon line follow. It names no next activity.
 */
package money.com.invoicemanager.activity.aggregate;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.TutorialDialog;

import carrier.CarrierManageActivity;
import carrier.CarrierSyncActivity;

@Deprecated
public class AggregateActivityCreditCard extends CarrierSyncActivity {

    /**
     * Four slots, one for each step indexed 0 to 3 below; adding a step means enlarging this
     * array.
     */
    public TextView[] stepViews = new TextView[4];

    @Override
    public String getCarrierName() {
        return "信用卡載具";
    }

    @Override
    public String getCarrierType3() {
        return "EK0002";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // stepViews is handed to addStepViews before any element is passed to the text helpers
        // below.
        addStepViews(stepViews);

        binding.titleText.setText("歸戶信用卡載具");
        binding.subtitleText.setText("信用卡載具歸戶流程");

        // 3 and 18 mark the span from the character after the space to the end of this
        // 18-character label, so rewording the label means recounting both bounds.
        setLinkText(stepViews[0], "前往 財政部電子發票整合服務平台網站", 3, 18, "https://www.einvoice.nat.gov.tw/APMEMBERVAN/GeneralCarrier/GeneralCarrierMgt");
        setHelperIcon(stepViews[1], "登入後在歸戶設定輸入信用卡卡號、身分證末四碼、生日四碼(例如: 0126)，並輸入載具名稱 ", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TutorialDialog().showTutorial(AggregateActivityCreditCard.this, "輸入資訊", new int[] { R.drawable.img_credit_step_2 });
            }
        });
        setViewText(stepViews[2], "在財政部電子發票整合服務平台，請選擇歸戶至手機條碼，輸入手機號碼，驗證碼，完成歸戶");
        // The label holds three spaces at offsets 5 to 7, and 6 is the middle one; changing the
        // first five characters moves that gap.
        appendIconSpan(stepViews[3], "點擊右上角   按鈕檢查是否已同步到App", 6);
    }

    @Nullable
    @Override
    public Class<? extends CarrierManageActivity> getNextActivityClass() {
        // Returns null, as @Nullable allows, so this flow names no next activity.
        return null;
    }
}
