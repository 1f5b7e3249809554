/*
 * Builds a seven-step guide on the sync screen for linking a card carrier at a store kiosk, with
 * the titles set through binding. Steps 2 to 5 register anonymous listeners on their helper icons.
 * Each listener opens a TutorialDialog with a title and that step's images. The last step gets an
 * icon line. The next activity is NFCActivityIpass, which names this class back.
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
public class AggregateActivityIpass extends CarrierSyncActivity {

    /**
     * Seven slots for the steps indexed 0 to 6 below; a new step needs a larger array.
     */
    public TextView[] stepViews = new TextView[7];

    @Override
    public String getCarrierName() {
        return "一卡通載具";
    }

    @Override
    public String getCarrierType3() {
        return "1H0001";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // addStepViews receives the array before any element is handed to the helpers.
        addStepViews(stepViews);

        binding.titleText.setText("歸戶一卡通載具");
        binding.subtitleText.setText("一卡通載具歸戶流程");

        setViewText(stepViews[0], "前往7-11的iBon生活便利站");
        setViewText(stepViews[1], "iBon首頁 > 生活服務 > 電子發票 > 財政部電子發票整合平台 > 載具 (卡片) 歸戶 > 手機條碼");

        // The dialog reuses this step's two image resources and its label as the title.
        setHelperIcon(stepViews[2], "輸入手機號碼及手機條碼的驗證碼(密碼)", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TutorialDialog().showTutorial(AggregateActivityIpass.this, "輸入手機號碼及手機條碼的驗證碼(密碼)", new int[] { R.drawable.img_icash_easy_step_3_1, R.drawable.img_icash_easy_step_3_2 });
            }
        });

        // The title of the dialog opened here is written separately from the label text passed to
        // setHelperIcon.
        setHelperIcon(stepViews[3], "選擇悠遊卡，iCash悠遊卡", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TutorialDialog().showTutorial(AggregateActivityIpass.this, "選擇一卡通", new int[] { R.drawable.img_icash_easy_step_4 });
            }
        });
        setHelperIcon(stepViews[4], "感應卡片", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TutorialDialog().showTutorial(AggregateActivityIpass.this, "感應卡片", new int[] { R.drawable.img_icash_easy_step_5 });
            }
        });
        setHelperIcon(stepViews[5], "確認載具資訊並完成歸戶", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TutorialDialog().showTutorial(AggregateActivityIpass.this, "確認載具資訊並完成歸戶", new int[] { R.drawable.img_icash_easy_step_6 });
            }
        });

        // Offsets 5 to 7 of this label are spaces and 6 is the middle one, so editing the first
        // five characters shifts the gap.
        appendIconSpan(stepViews[6], "點擊右上角   按鈕檢查是否已同步到App", 6);
    }

    @Nullable
    @Override
    public Class<? extends CarrierManageActivity> getNextActivityClass() {
        // NFCActivityIpass returns this class from its getNextActivityClass, so the two screens
        // refer to each other.
        return NFCActivityIpass.class;
    }
}
