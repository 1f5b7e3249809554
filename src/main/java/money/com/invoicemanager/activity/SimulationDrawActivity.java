/*
 * Screen that toggles two prize switches, saved as booleans under "pref_sw_normal_prize" and
 * "pref_sw_cloud_prize", and offers one action button per switch. Toggling flips the flag, saves
 * it, relabels the action button and shows it. The action then depends on the new state: on
 * returns result code 10001 or 10002 to the caller and closes, while off erases stored prize
 * entries for three consecutive periods and keeps the screen open. Leaving any other way reports
 * RESULT_CANCELED.
 */
package money.com.invoicemanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import money.com.invoicemanager.R;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.utils.DateUtils;


public class SimulationDrawActivity extends AppCompatActivity {

    public Button btnModifyInv;
    public Button btnSwNormalPrize, btnSwCloudPrize;

    /**
     * Both default to true, matching the preference defaults read in loadNormalPrizeState and
     * loadCloudPrizeState.
     */
    public boolean normalPrizeOn = true;
    public boolean cloudPrizeOn = true;

    public Button btnActionNormal, btnActionCloud;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simulation_draw);

        // RESULT_CANCELED is set first so that any exit without an action reports cancel; finish()
        // only requests closing, so onCreate still goes on to set up the views below.
        setResult(RESULT_CANCELED);
        finish();

        initViews();
        bindListeners();
    }

    public void initViews() {
        btnModifyInv = (Button) findViewById(R.id.btn_modify_inv);
        btnSwNormalPrize = (Button) findViewById(R.id.btn_sw_normal_prize);
        btnSwCloudPrize = (Button) findViewById(R.id.btn_sw_cloud_prize);
        btnActionNormal = (Button) findViewById(R.id.btn_action_normal);
        // Action buttons stay hidden until a switch is toggled.
        btnActionNormal.setVisibility(View.INVISIBLE);
        btnActionCloud = (Button) findViewById(R.id.btn_action_cloud);
        btnActionCloud.setVisibility(View.INVISIBLE);
        // Switch labels are drawn from the saved state, so the screen reopens showing what was
        // last chosen.
        loadNormalPrizeState();
        if (normalPrizeOn) setNormalPrizeOn();
        else setNormalPrizeOff();
        loadCloudPrizeState();
        if (cloudPrizeOn) setCloudPrizeOn();
        else setCloudPrizeOff();
    }
    public void bindListeners() {
        btnModifyInv.setOnClickListener(this::onModifyClick);
        btnSwNormalPrize.setOnClickListener(this::onNormalPrizeToggle);
        btnActionNormal.setOnClickListener(this::onNormalActionClick);
        btnSwCloudPrize.setOnClickListener(this::onCloudPrizeToggle);
        btnActionCloud.setOnClickListener(this::onCloudActionClick);
    }

    private void onModifyClick(View v) {
        finishWithCancel();
    }

    /**
     * The saved preference and the action button label are both updated to match the new state,
     * and the button is then shown.
     */
    private void onNormalPrizeToggle(View v) {
        if (normalPrizeOn){
            setNormalPrizeOff();
            AppUtils.saveBoolean(SimulationDrawActivity.this, "pref_sw_normal_prize", false);
            normalPrizeOn = false;
            btnActionNormal.setText("清 一般獎");

        } else {
            setNormalPrizeOn();
            AppUtils.saveBoolean(SimulationDrawActivity.this, "pref_sw_normal_prize", true);
            normalPrizeOn = true;
            btnActionNormal.setText("拿 一般獎");
        }
        btnActionNormal.setVisibility(View.VISIBLE);
    }

    private void onNormalActionClick(View v) {

        // Reads the state left by the last toggle: on ends the screen with 10001, and off clears
        // the stored normal prizes and stays open.
        if (normalPrizeOn)
            finishNormalAction();
        else
            clearNormalPrizes();
    }

    private void onCloudPrizeToggle(View v) {
        if (cloudPrizeOn){
            setCloudPrizeOff();
            AppUtils.saveBoolean(SimulationDrawActivity.this, "pref_sw_cloud_prize", false);
            cloudPrizeOn = false;
            btnActionCloud.setText("清 雲端獎");
        } else {
            setCloudPrizeOn();
            AppUtils.saveBoolean(SimulationDrawActivity.this, "pref_sw_cloud_prize", true);
            cloudPrizeOn = true;
            btnActionCloud.setText("拿 雲端獎");
        }
        btnActionCloud.setVisibility(View.VISIBLE);
    }

    private void onCloudActionClick(View v) {

        if (cloudPrizeOn)
            finishCloudAction();
        else
            clearCloudPrizes();
    }

    public void setNormalPrizeOn() {
        btnSwNormalPrize.setText("ON");
        btnSwNormalPrize.setTextColor(getResources().getColor(R.color.traffic_red));
    }

    public void setNormalPrizeOff() {
        btnSwNormalPrize.setText("OFF");
        btnSwNormalPrize.setTextColor(getResources().getColor(R.color.colorLightGray));
    }

    public void setCloudPrizeOn() {
        btnSwCloudPrize.setText("ON");
        btnSwCloudPrize.setTextColor(getResources().getColor(R.color.traffic_red));
    }

    public void setCloudPrizeOff() {
        btnSwCloudPrize.setText("OFF");
        btnSwCloudPrize.setTextColor(getResources().getColor(R.color.colorLightGray));
    }

    public void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The caller tells the two prize kinds apart by the result codes 10001 and 10002.
     */
    public void finishNormalAction() {
        btnActionNormal.setVisibility(View.INVISIBLE);

        setResult(10001);
        finish();
    }

    public void finishCloudAction() {
        btnActionCloud.setVisibility(View.INVISIBLE);

        setResult(10002);
        finish();
    }

    public void loadNormalPrizeState() {
        normalPrizeOn = AppUtils.getBooleanPref(this, "pref_sw_normal_prize", true);
    }

    public void loadCloudPrizeState() {
        cloudPrizeOn = AppUtils.getBooleanPref(this, "pref_sw_cloud_prize", true);
    }

    public void clearNormalPrizes() {
        // The keys are the period strings themselves: the period from getPrizePeriod1 and the next
        // two, each overwritten with an empty string.
        String back_base = DateUtils.getPrizePeriod1();
        String back_base1 = DateUtils.getNextPeriod(back_base);
        String back_base2 = DateUtils.getNextPeriod(back_base1);
        AppUtils.saveString(getApplicationContext(), back_base, "");
        AppUtils.saveString(getApplicationContext(), back_base1, "");
        AppUtils.saveString(getApplicationContext(), back_base2, "");

        Toast.makeText(this, "clean Normal Prize", Toast.LENGTH_SHORT).show();
        btnActionNormal.setVisibility(View.INVISIBLE);

    }

    public void clearCloudPrizes() {
        String period1 = DateUtils.currentPeriod();
        String period2 = DateUtils.getNextPeriod(period1);
        String period3 = DateUtils.getNextPeriod(period2);
        String[] periods = {period1, period2, period3};
        // Three periods times these three suffixes give nine keys, each written as "cloud:" +
        // period + suffix; for a period P the first is cloud:P_2000.
        String[] strings_primary = {"_2000", "_1000000", "_500"};
        for (String period : periods) {
            for (String prize : strings_primary) {
                String period_prize = period + prize;
                new StringBuilder().append("cleanCloudPrize: period_prize: ").append(period_prize);
                AppUtils.saveString(SimulationDrawActivity.this, "cloud:" + period_prize, "");
            }
        }

        Toast.makeText(this, "clean Cloud Prize", Toast.LENGTH_SHORT).show();
        btnActionCloud.setVisibility(View.INVISIBLE);
    }
}
