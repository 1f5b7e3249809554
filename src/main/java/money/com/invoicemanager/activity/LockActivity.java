/*
 * Settings screen for turning the pattern lock on or off and reaching the change-pattern flow.
 * Whether a lock exists is read from the "key_user_lock_number" preference, where an empty string
 * means none. Turning the switch on opens SettingLockActivity to draw a pattern. Turning it off
 * goes through LockVerifyHelper, whose listener clears the stored pattern on success or re-checks
 * the switch on dismissal. onResume re-reads the preference so the switch and the change row
 * follow whatever SettingLockActivity saved.
 */
package money.com.invoicemanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;

import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.LockAccess;
import money.com.invoicemanager.helper.LockVerifyHelper;
import money.com.invoicemanager.helper.DialogUtils;
import money.com.invoicemanager.utils.AppUtils;

public class LockActivity extends AppCompatActivity {

    public RelativeLayout rlLock;
    public RelativeLayout rlChangeCode;
    public Switch switchLock;
    public ImageView ivBack;
    public LockVerifyHelper lockManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        initViews();
        bindListeners();
        initSwitchState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also runs after returning from SettingLockActivity, so backing out without saving
        // turns the switch back off, and a newly saved pattern reveals the change row.
        String pattern = AppUtils.getStringPref(this, "key_user_lock_number", "");
        switchLock.setChecked(!pattern.equals(""));
        rlChangeCode.setVisibility(pattern.equals("") ? View.GONE : View.VISIBLE);
    }

    public final void initSwitchState() {
        String pattern = AppUtils.getStringPref(this, "key_user_lock_number", "");
        if (AppUtils.isBlank(pattern)) {
            switchLock.setChecked(false);
            rlChangeCode.setVisibility(View.GONE);
        } else {
            switchLock.setChecked(true);
        }
    }

    public final void initViews() {
        rlLock = (RelativeLayout) findViewById(R.id.rl_lock);
        rlChangeCode = (RelativeLayout) findViewById(R.id.rl_change_code);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        switchLock = (Switch) findViewById(R.id.switch_lock);
        lockManager = new LockVerifyHelper(this);
    }

    public final void bindListeners() {
        rlLock.setOnClickListener(LockActivity::onLockLayoutClick);
        rlChangeCode.setOnClickListener(this::onChangeCodeClick);
        switchLock.setOnClickListener(this::onSwitchClick);
        ivBack.setOnClickListener(this::onBackClick);
        lockManager.setListener(new LockVerifyHelper.LockVerifyListener() {
            @Override
            public void onDismiss() {
                // The dialog was closed without verifying, so the switch, already flipped off by
                // the tap, is set back on.
                switchLock.setChecked(true);
            }

            @Override
            public void onSuccess() {
                // Saving an empty string removes the lock, since the checks in this class treat an
                // empty value as no pattern.
                AppUtils.saveString(LockActivity.this, "key_user_lock_number", "");
                rlChangeCode.setVisibility(View.GONE);
            }

            @Override
            public void onCodeEntered(String code) {
                DialogUtils.dismissDialog(this, code);
            }
        });
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onSwitchClick(View v) {
        // isChecked already reflects the new state after the tap: checked means the user is
        // turning the lock on, and unchecked means turning it off, which needs verification first.
        if (switchLock.isChecked()) {
            Intent intent = new Intent(LockActivity.this, SettingLockActivity.class);
            intent.putExtra("Mode", "Setting");
            startActivity(intent);
        } else {
            lockManager.showLockDialog(LockAccess.SETTING);
        }
    }

    /**
     * Has no body, so tapping the row outside the switch changes nothing.
     */
    public static void onLockLayoutClick(View v) {
    }

    private void onChangeCodeClick(View v) {
        Intent intent = new Intent(LockActivity.this, SettingLockActivity.class);
        intent.putExtra("Mode", "Change");
        startActivity(intent);
    }
}
