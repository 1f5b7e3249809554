/*
 * Walks the user through drawing, confirming or replacing a pattern lock with PatternLockView,
 * storing the accepted pattern as a string under the "key_user_lock_number" preference. The "Mode"
 * extra picks the starting step: setting starts at drawing, and change first checks the old
 * pattern. The pattern listener and the three buttons share the step and firstPattern fields. They
 * move from the old-pattern check (498) to drawing (904) to confirmation (784), where a matching
 * second drawing is saved.
 */
package money.com.invoicemanager.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.andrognito.patternlockview.PatternLockView;

import java.util.List;

import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import money.com.invoicemanager.R;
import money.com.invoicemanager.utils.AppUtils;

public class SettingLockActivity extends AppCompatActivity {
    public ImageView ivBack;
    public TextView tvGuide, tvError;
    public Button btnLeft, btnRight, btnFirstStep;
    public PatternLockView patternLockView;
    /**
     * Holds a drawn pattern as a string: the old-pattern attempt in step 498, then the first
     * drawing that step 784 must match.
     */
    public String firstPattern;
    // mode: 757 = setting, 490 = change
    // step: 498 = verify old pattern, 904 = draw new pattern, 784 = confirm new pattern
    public int mode, step;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_lock);
        initViews();
        bindListeners();
        initMode();
    }

    public final void initMode() {
        // Any value other than "Setting" starts the change flow.
        String extra = getIntent().getStringExtra("Mode");
        if (extra.equals("Setting")) {
            mode = 757;
            step = 904;
            tvGuide.setText("請繪製您的圖形密碼鎖");
        } else {
            mode = 490;
            step = 498;
            tvGuide.setText("請輸入舊密碼");
        }
    }

    public final void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvGuide = (TextView) findViewById(R.id.tv_guide);
        tvError = (TextView) findViewById(R.id.tv_error);
        btnLeft = (Button) findViewById(R.id.btn_left);
        btnRight = (Button) findViewById(R.id.btn_right);
        btnFirstStep = (Button) findViewById(R.id.btn_first_step);
        patternLockView = (PatternLockView) findViewById(R.id.pattern_lock_view);
    }

    public final void bindListeners() {
        ivBack.setOnClickListener(this::onBackClick);

        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override public void onCleared() { }

            @Override
            public void onComplete(List<PatternLockView.Dot> list) {
                // Patterns under four dots are rejected in every step; a three-dot drawing shows
                // the error and leaves step unchanged.
                if (list.size() < 4) {
                    tvGuide.setText("圖形紀錄錯誤");
                    tvError.setVisibility(View.VISIBLE);
                    // show the pattern as wrong
                    patternLockView.setViewMode(2);
                    return;
                }

                // The drawing is compared with the stored string; only a match clears the view and
                // advances to drawing a new pattern, otherwise step stays at 498 for another try.
                if (step == 498) {
                    String oldPwd = AppUtils.getStringPref(SettingLockActivity.this, "key_user_lock_number", "");
                    firstPattern = PatternLockUtils.patternToString(patternLockView, list);
                    if (firstPattern.equals(oldPwd)) {
                        tvGuide.setText("請繪製您的圖形密碼鎖");
                        patternLockView.clearPattern();
                        step = 904;
                    } else {
                        tvGuide.setText("圖形紀錄錯誤");
                        tvError.setText("與舊密碼不符，請重新輸入");
                        patternLockView.setViewMode(2);
                        tvError.setVisibility(View.VISIBLE);
                    }
                    return;
                }

                // The first drawing is only kept here; the right button moves on to confirmation,
                // and the left button asks for a redraw.
                if (step == 904) {
                    tvGuide.setText("圖形已紀錄");
                    btnLeft.setVisibility(View.VISIBLE);
                    btnRight.setVisibility(View.VISIBLE);
                    firstPattern = PatternLockUtils.patternToString(patternLockView, list);
                    return;
                }

                if (step == 784) {
                    String first = firstPattern;
                    String secondTry = PatternLockUtils.patternToString(patternLockView, list);
                    // A mismatch keeps step at 784 and offers btnFirstStep to restart from
                    // drawing.
                    if (!first.equals(secondTry)) {
                        tvGuide.setText("圖形紀錄錯誤");
                        tvError.setText("與第一次繪製之圖形不符");
                        tvError.setVisibility(View.VISIBLE);
                        patternLockView.setViewMode(2);
                        btnFirstStep.setVisibility(View.VISIBLE);
                        return;
                    }
                    tvGuide.setText("解鎖圖案已完成");
                    AppUtils.saveString(SettingLockActivity.this, "key_user_lock_number", first);
                    // Closing is delayed 500 ms so the completion message is visible before the
                    // screen goes away.
                    new Handler().postDelayed(this::finishActivity, 500);
                }
            }

            private void finishActivity() {
                SettingLockActivity.this.finish();
            }

            @Override
            public void onProgress(List<PatternLockView.Dot> list) {
            }

            @Override
            public void onStarted() {
                tvError.setVisibility(View.GONE);
                // In step 498 the old-pattern prompt is left in place; only the drawing steps get
                // the lift-finger hint.
                if (step == 904 || step == 784) {
                    tvGuide.setText("完成後手指離開");
                }
            }
        });

        btnLeft.setOnClickListener(this::onLeftClick);
        btnRight.setOnClickListener(this::onRightClick);
        btnFirstStep.setOnClickListener(this::onFirstStepClick);
    }

    /**
     * In step 904 this only resets the view so the next drawing overwrites firstPattern; in step
     * 784 the screen closes without saving.
     */
    private void onLeftClick(View view) {
        patternLockView.clearPattern();
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        if (step == 784) {
            finish();
        } else if (step == 904) {
            tvGuide.setText("請繪製您的圖形密碼鎖");
        }
    }

    /**
     * From 904 this moves to confirmation; in 784 it saves firstPattern directly and closes.
     */
    private void onRightClick(View view) {
        patternLockView.clearPattern();
        btnLeft.setVisibility(View.GONE);
        btnRight.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);

        if (step == 904) {
            step = 784;
            tvGuide.setText("請再次繪製您的圖形密碼鎖");
            return;
        }

        if (step == 784) {
            AppUtils.saveString(SettingLockActivity.this, "key_user_lock_number", firstPattern);
            finish();
        }
    }

    /**
     * Returns to drawing a new pattern, so the next drawing replaces firstPattern.
     */
    private void onFirstStepClick(View v) {
        step = 904;
        tvGuide.setText("請繪製您的圖形密碼鎖");
        tvError.setVisibility(View.GONE);
        btnFirstStep.setVisibility(View.GONE);
        patternLockView.clearPattern();
    }

    private void onBackClick(View v) {
        finish();
    }

}
