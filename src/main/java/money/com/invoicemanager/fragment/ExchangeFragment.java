/*
 * Provides a keypad screen that checks three-digit entries against the stored winning numbers of a
 * draw period. onCreateView binds and styles the views. onViewCreated then builds the sound player
 * and prize lists, attaches the click listeners and picks the period to show. Each third digit
 * typed runs checkPrizes, which sets and animates the result text, vibrates and plays sounds, and
 * increments a check counter saved per period in preferences. The arrow buttons step between
 * adjacent periods, and loadPeriodData refreshes the label, the count and the prize lines for the
 * period chosen.
 */
package money.com.invoicemanager.fragment;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.util.ArrayList;
import java.util.List;

import carrier.AppLinkFragment;

import compat.ColorHelper;

import reporting.ErrorReporter;

import money.com.invoicemanager.R;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.helper.DialogHelper;
import money.com.invoicemanager.helper.PrizeMatcher;
import money.com.invoicemanager.helper.PrizeSoundPlayer;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.utils.DateUtils;
import money.com.invoicemanager.utils.DimensionUtils;

/**
 * The view fields are assigned in onCreateView, so initData, setClickListeners and every display
 * method depend on that having run first.
 */
public class ExchangeFragment extends AppLinkFragment {

    public final static int ZERO_INDEX = 0;

    public ImageButton leftArrowButton, rightArrowButton, backButton;
    public Button digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9, clearButton;
    public TextView periodText, superPrizeText, specialPrizeText, firstPrizeText, extraPrizeText;
    public TextView inputField1, inputField2, inputField3;
    public TextView totalText, resultText;
    public ImageView soundIcon;

    /**
     * Created in initData and used by the digit keypad and by the delayed win or no-win sounds.
     */
    public PrizeSoundPlayer mSoundPlayer;

    /**
     * Period on screen. It is the preference key of that period's prize string and part of the key
     * of its check counter.
     */
    public String periodCode;
    /**
     * Holds at most three digits typed so far. It is empty after clearInput and null until
     * initData first clears it, which makes the keypad and back handlers return early.
     */
    public String inputCode;
    /**
     * Number of completed checks for periodCode, loaded in loadPeriodData and stored again by
     * updateCount.
     */
    public int exchangeCount;
    /**
     * Gates both the per-key sounds and the delayed result sounds. It is kept in preferences under
     * the same key that onSoundToggleClick writes.
     */
    public boolean isSoundOn;

    /**
     * Filled by loadPeriodData from the stored string and read by showPrizeLists and checkPrizes.
     * initData starts all four empty so the loops work before any period loads.
     */
    public List<String> superPrizes;
    public List<String> specialPrizes;
    public List<String> firstPrizes;
    public List<String> extraPrizes;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = layoutInflater.inflate(R.layout.fragment_exchange, container, false);
        periodText = fragmentView.findViewById(R.id.tv_period);
        leftArrowButton = fragmentView.findViewById(R.id.btn_left_arrow);
        rightArrowButton = fragmentView.findViewById(R.id.btn_right_arrow);
        digitButton1 = fragmentView.findViewById(R.id.btn_exchange_1);
        digitButton2 = fragmentView.findViewById(R.id.btn_exchange_2);
        digitButton3 = fragmentView.findViewById(R.id.btn_exchange_3);
        digitButton4 = fragmentView.findViewById(R.id.btn_exchange_4);
        digitButton5 = fragmentView.findViewById(R.id.btn_exchange_5);
        digitButton6 = fragmentView.findViewById(R.id.btn_exchange_6);
        digitButton7 = fragmentView.findViewById(R.id.btn_exchange_7);
        digitButton8 = fragmentView.findViewById(R.id.btn_exchange_8);
        digitButton9 = fragmentView.findViewById(R.id.btn_exchange_9);
        digitButton0 = fragmentView.findViewById(R.id.btn_exchange_0);
        clearButton = fragmentView.findViewById(R.id.btn_exchange_clear);
        backButton = fragmentView.findViewById(R.id.btn_exchange_back);
        superPrizeText = fragmentView.findViewById(R.id.tv_super_prize_str);
        specialPrizeText = fragmentView.findViewById(R.id.tv_special_prize_str);
        firstPrizeText = fragmentView.findViewById(R.id.tv_first_prize_str);
        extraPrizeText = fragmentView.findViewById(R.id.tv_extra_prize_str);
        soundIcon = fragmentView.findViewById(R.id.iv_exchange_sound);
        inputField1 = fragmentView.findViewById(R.id.tv_exchange_input_field_1);
        inputField2 = fragmentView.findViewById(R.id.tv_exchange_input_field_2);
        inputField3 = fragmentView.findViewById(R.id.tv_exchange_input_field_3);
        totalText = fragmentView.findViewById(R.id.tv_total);
        resultText = fragmentView.findViewById(R.id.tv_result);
        // The same preference is read again in initData, which also sets the speaker icon to
        // match.
        isSoundOn = AppUtils.getBooleanPref(hostActivity, "exchange_isSound", true);
        setupButtonStyles();
        return fragmentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View fragmentView, Bundle savedInstanceState) {
        // Runs initData before setClickListeners so the sound player, lists and inputCode exist
        // before any click can reach them.
        initData();
        setClickListeners();
    }

    @Override
    public void markLoaded() {
        super.markLoaded();
        // Each time the fragment is marked loaded, any partial entry from an earlier visit is
        // dropped.
        clearInput();
    }

    @Override
    public void markUnloaded() {
        super.markUnloaded();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the listener field held by the base class once the view is gone.
        listener = null;
    }

    public final void initData() {
        mSoundPlayer = new PrizeSoundPlayer(hostActivity, 2);
        isSoundOn = AppUtils.getBooleanPref(hostActivity, "exchange_isSound", true);
        soundIcon.setImageResource(isSoundOn ? R.drawable.selector_icon_speaker : R.drawable.selector_icon_speaker_mute);
        superPrizes = new ArrayList<>();
        specialPrizes = new ArrayList<>();
        firstPrizes = new ArrayList<>();
        extraPrizes = new ArrayList<>();
        clearInput();
        // Shows a zero label at once. loadPeriod then replaces it with the stored count if a
        // period with data is found.
        updateCount(0);
        loadPeriod();
    }

    public final void setClickListeners() {
        leftArrowButton.setOnClickListener(this::onLeftArrowClick);
        rightArrowButton.setOnClickListener(this::onRightArrowClick);
        soundIcon.setOnClickListener(this::onSoundToggleClick);
        digitButton0.setOnClickListener(digitClickListener);
        digitButton1.setOnClickListener(digitClickListener);
        digitButton2.setOnClickListener(digitClickListener);
        digitButton3.setOnClickListener(digitClickListener);
        digitButton4.setOnClickListener(digitClickListener);
        digitButton5.setOnClickListener(digitClickListener);
        digitButton6.setOnClickListener(digitClickListener);
        digitButton7.setOnClickListener(digitClickListener);
        digitButton8.setOnClickListener(digitClickListener);
        digitButton9.setOnClickListener(digitClickListener);
        clearButton.setOnClickListener(this::onClearClick);
        backButton.setOnClickListener(this::onBackClick);
    }

    public final void setupButtonStyles() {
        // Only the back button gets the state-list elevation animator plus a 1dp base elevation.
        backButton.setStateListAnimator(AnimatorInflater.loadStateListAnimator(hostActivity, R.drawable.button_elevation));
        backButton.setElevation(DimensionUtils.dpToPx(hostActivity, 1));

        TypedValue typedValue = new TypedValue();
        // Resolving with resolveRefs true yields a resource id for the theme's borderless
        // selectable background, which is applied to both arrows and the speaker icon.
        hostActivity.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true);
        leftArrowButton.setBackgroundResource(typedValue.resourceId);
        rightArrowButton.setBackgroundResource(typedValue.resourceId);
        soundIcon.setBackgroundResource(typedValue.resourceId);

        // Starts fully transparent, so the result only becomes visible while animateResult runs.
        resultText.setAlpha(0.0f);
        ViewCompat.setElevation(resultText, DimensionUtils.dpToPx(hostActivity, 3));
    }

    /**
     * Picks the period to show: the current one if its numbers are stored, otherwise the previous
     * one, otherwise a message. The right arrow is always hidden at the end, since the starting
     * period has no stored newer one.
     */
    public final void loadPeriod() {
        periodCode = DateUtils.currentPeriod();
        if (DateUtils.hasKey(hostActivity, periodCode)) {
            loadPeriodData(periodCode);
            // The left arrow appears only when the period before the shown one also has stored
            // numbers.
            if (DateUtils.hasKey(hostActivity, DateUtils.previousPeriod(periodCode))) {
                leftArrowButton.setVisibility(View.VISIBLE);
            } else {
                leftArrowButton.setVisibility(View.INVISIBLE);
            }
        } else if (DateUtils.hasKey(hostActivity, DateUtils.previousPeriod(periodCode))) {
            // When the current period has no data, this falls back to the previous one and sets
            // both arrows here before returning.
            periodCode = DateUtils.previousPeriod(periodCode);
            loadPeriodData(periodCode);
            leftArrowButton.setVisibility(DateUtils.hasKey(hostActivity, DateUtils.previousPeriod(periodCode)) ? View.VISIBLE : View.INVISIBLE);
            rightArrowButton.setVisibility(View.INVISIBLE);
            return;
        } else {
            // Shown when neither period has stored numbers. The prize lines stay blank because the
            // lists are still the empty ones from initData.
            periodText.setText("尚未取得近期開獎號碼(請開啟網路並重啟App)");
            leftArrowButton.setVisibility(View.INVISIBLE);
        }
        rightArrowButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Always updates the period label and the check counter. The prize lists are rebuilt only when
     * the period has a stored string; otherwise they keep their previous contents.
     */
    public final void loadPeriodData(String period) {
        periodText.setText(DateUtils.formatPeriod(period));
        exchangeCount = AppUtils.getIntPref(hostActivity, "count_exchange_" + period, 0);
        updateCount(exchangeCount);
        if (!DateUtils.hasKey(hostActivity, period) || !period.equals(periodCode)) {
            return;
        }
        superPrizes = new ArrayList<>();
        specialPrizes = new ArrayList<>();
        firstPrizes = new ArrayList<>();
        extraPrizes = new ArrayList<>();
        String storedPrizes = AppUtils.getStringPref(hostActivity, period, "");
        // The stored string is space separated: the first token is the super prize, the second the
        // special prize, and the rest are first and extra prizes told apart by length.
        String[] prizes = storedPrizes.split(" ");
        superPrizes.add(prizes[0]);
        specialPrizes.add(prizes[1]);
        // For tokens "A B 12345678 87654321 123 456", indexes 2 and 3 (8 chars) go to firstPrizes
        // and 4 and 5 (3 chars) to extraPrizes. A token of any other length is dropped.
        for (int i = 2; i < prizes.length; i++) {
            if (prizes[i].length() == 8) {
                firstPrizes.add(prizes[i]);
            } else if (prizes[i].length() == 3) {
                extraPrizes.add(prizes[i]);
            }
        }
        showPrizeLists();
    }

    /**
     * Joins each list with " / " into one line per prize type. The last three digits of first
     * prizes, and every extra prize, are colored with colorPrimary.
     */
    public final void showPrizeLists() {
        StringBuilder secondLine = new StringBuilder();
        StringBuilder thirdLine = new StringBuilder();
        SpannableStringBuilder fourthLine = new SpannableStringBuilder();
        SpannableStringBuilder fifthLine = new SpannableStringBuilder();
        int i, lastIndex, startIndex;
        for (i = 0; i < superPrizes.size(); i++) {
            secondLine.append(superPrizes.get(i));
            lastIndex = superPrizes.size() - 1;
            if (i != lastIndex) {
                secondLine.append(" / ");
            }
        }
        for (i = 0; i < specialPrizes.size(); i++) {
            thirdLine.append(specialPrizes.get(i));
            lastIndex = specialPrizes.size() - 1;
            if (i != lastIndex) {
                thirdLine.append(" / ");
            }
        }
        for (i = 0; i < firstPrizes.size(); i++) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorHelper.getColor(hostActivity, R.color.colorPrimary));
            String prize = firstPrizes.get(i);
            // Each first prize is written as five digits, a space and three digits, which is 9
            // chars. With the 3-char separator, each entry therefore starts 12 chars after the
            // previous one.
            if (prize != null && prize.length() >= 8) {
                fourthLine.append(prize.substring(0, 5));
                fourthLine.append(" ").append(prize.substring(5, 8));
            }

            // The span covers offsets 6 to 9 of the entry, its last three digits. For the second
            // prize (i = 1) that is 18 to 21 in the combined text.
            startIndex = i * 12;
            fourthLine.setSpan(foregroundColorSpan, 6 + startIndex, 9 + startIndex, 33);
            lastIndex = firstPrizes.size() - 1;
            if (i != lastIndex) {
                fourthLine.append(" / ");
            }
        }
        for (i = 0; i < extraPrizes.size(); i++) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorHelper.getColor(hostActivity, R.color.colorPrimary));
            String prize = extraPrizes.get(i);
            fifthLine.append(prize);
            // Extra prizes are 3 chars plus the 3-char separator, so entry i starts at i * 6. For
            // i = 2 the span is 12 to 15.
            startIndex = i * 6;
            fifthLine.setSpan(foregroundColorSpan, startIndex, startIndex + 3, 33);
            lastIndex = extraPrizes.size() - 1;
            if (i != lastIndex) {
                fifthLine.append(" / ");
            }
        }
        superPrizeText.setText(secondLine);
        specialPrizeText.setText(thirdLine);
        firstPrizeText.setText(fourthLine);
        extraPrizeText.setText(fifthLine);
    }

    /**
     * Resets the typed code and all three digit boxes. Any exception is printed and sent to
     * ErrorReporter instead of being thrown to the caller.
     */
    public void clearInput() {
        try {
            inputCode = "";
            inputField1.setText("");
            inputField2.setText("");
            inputField3.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            String errorText = e.toString();
            ErrorReporter.getInstance().report(errorText);
        }
    }

    /**
     * Builds the label "共 <count> 張". The count starts after the 2-char prefix, so for count 15
     * the colored span is 2 to 4.
     */
    public final void updateCount(int count) {
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ColorHelper.getColor(hostActivity, R.color.colorPrimary));
        String countText = String.valueOf(count);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append("共 ");
        stringBuilder.append(countText);
        stringBuilder.append(" 張");
        stringBuilder.setSpan(foregroundColorSpan, 2, countText.length() + 2, 33);
        totalText.setText(stringBuilder);

        // The value stored is the exchangeCount field, not the count argument, keyed by whatever
        // periodCode is at the time of the call.
        AppUtils.saveInt(hostActivity, "count_exchange_" + periodCode, exchangeCount);
    }

    /**
     * Spreads up to three characters over the three boxes and blanks the unused ones. A null code
     * or one longer than 3 leaves the boxes unchanged.
     */
    public final void displayInput(String code) {
        if (code == null) {
            return;
        }
        int length = code.length();
        if (length == 0) {
            inputField1.setText("");
            inputField2.setText("");
        } else if (length == 1) {
            inputField1.setText(code);
            inputField2.setText("");
        } else if (length == 2) {
            inputField1.setText(code.substring(0, 1));
            inputField2.setText(code.substring(1, 2));
        } else {
            // Lengths 0 to 2 fall through to blank the third box. Length 3 fills all three and
            // returns early.
            if (length != 3) {
                return;
            }
            // length == 3
            inputField1.setText(code.substring(0, 1));
            inputField2.setText(code.substring(1, 2));
            inputField3.setText(code.substring(2, 3));
            return;
        }
        inputField3.setText("");
    }

    /**
     * Tests the code against every prize list in turn. Each match overwrites the result text, so
     * when several lists match, the last matching list decides the text and color shown.
     */
    public final void checkPrizes(String str) {
        AnalyticsHelper.logEvent(hostActivity, "對獎器對獎");
        boolean hasPrize = false;

        for (int i = 0; i < superPrizes.size(); i++) {
            // Each prize is compared with PrizeMatcher.endsWithMatch, passing 3 as the first
            // argument.
            if (PrizeMatcher.endsWithMatch(3, superPrizes.get(i), str)) {
                resultText.setShadowLayer(1.0f, 1.5f, 1.5f, Color.parseColor("#777777"));
                resultText.setTextColor(ColorHelper.getColor(hostActivity, R.color.colorPrimaryDark));
                resultText.setText("注意！");

                playFeedback("10");
                hasPrize = true;

                // For super and special prizes a dialog is also shown, because the three typed
                // digits alone do not settle these prizes, as the message tells the user.
                DialogHelper.show(hostActivity, "", "注意特別獎->" + superPrizes.get(i) + "，\n號碼全對中1000萬");
            }
        }
        for (int i = 0; i < specialPrizes.size(); i++) {
            if (PrizeMatcher.endsWithMatch(3, specialPrizes.get(i), str)) {
                resultText.setShadowLayer(1.0f, 1.5f, 1.5f, Color.parseColor("#777777"));
                resultText.setTextColor(ColorHelper.getColor(hostActivity, R.color.colorPrimaryDark));
                resultText.setText("注意！");

                playFeedback("10");
                hasPrize = true;

                DialogHelper.show(hostActivity, "", "注意特獎->" + specialPrizes.get(i) + "，\n號碼全對中200萬");
            }
        }
        for (int i = 0; i < firstPrizes.size(); i++) {
            if (PrizeMatcher.endsWithMatch(3, firstPrizes.get(i), str)) {
                resultText.setShadowLayer(1.0f, 1.5f, 1.5f, Color.parseColor("#777777"));
                resultText.setTextColor(ColorHelper.getColor(hostActivity, R.color.textRed));
                resultText.setText("中獎！");

                playFeedback("6");
                hasPrize = true;
            }
        }
        for (int i = 0; i < extraPrizes.size(); i++) {
            if (PrizeMatcher.endsWithMatch(3, extraPrizes.get(i), str)) {
                resultText.setShadowLayer(1.0f, 1.5f, 1.5f, Color.parseColor("#777777"));
                resultText.setTextColor(ColorHelper.getColor(hostActivity, R.color.textRed));
                resultText.setText("中獎！");

                playFeedback("6");
                hasPrize = true;
            }
        }
        // The no-win styling and feedback are used only when no list matched at all.
        if (!hasPrize) {
            resultText.setShadowLayer(1.0f, 1.5f, 1.5f, Color.parseColor("#777777"));
            resultText.setTextColor(ColorHelper.getColor(hostActivity, R.color.colorLightGrey));
            resultText.setText("沒中");

            playFeedback("0");
        }
        animateResult();
        // Every completed three-digit check counts, win or not, and the new total is persisted
        // through updateCount.
        exchangeCount = exchangeCount + 1;
        updateCount(exchangeCount);
    }

    /**
     * Fades the result in while raising it and moving it 36dp up over one second.
     */
    public final void animateResult() {
        ViewCompat.animate(resultText).alphaBy(0.4f).alpha(1.0f)
                .translationZ(DimensionUtils.dpToPx(hostActivity, 3))
                .z(DimensionUtils.dpToPx(hostActivity, 6))
                .translationX(0.0f).translationY(-DimensionUtils.dpToPx(hostActivity, 36))
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(1000L)
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override
                    public void onAnimationStart(View view) {
                    }

                    @Override
                    public void onAnimationEnd(View view) {
                        // Resets alpha and vertical offset so the next result animates from the
                        // same hidden starting point.
                        view.setAlpha(0.0f);
                        view.setTranslationY(0.0f);
                    }

                    @Override
                    public void onAnimationCancel(View view) {
                    }
                })
                .start();
    }

    /**
     * Reads the pressed digit from the button's own text, so every digit button shares this one
     * listener.
     */
    public View.OnClickListener digitClickListener = new View.OnClickListener() {
        public void onClick(View view) {
            String digitString = ((TextView) view).getText().toString();
            if (inputCode == null) {
                return;
            }
            if (isSoundOn) {
                mSoundPlayer.playByNumber(digitString);
            }
            // After a full three-digit code, the next key starts a fresh code with that digit,
            // without a check. For example, "123" then 4 gives "4".
            if (inputCode.length() >= 3) {
                inputCode = digitString;
            } else {
                // concat this press key to inputCode
                inputCode += digitString;
                // Only the press that makes the code reach exactly three digits triggers
                // checkPrizes. For example, "12" then 3 checks "123".
                if (inputCode.length() == 3) {
                    checkPrizes(inputCode);
                }
            }
            displayInput(inputCode);
        }
    };

    /**
     * Every result other than "0" vibrates. When sound is on, the result sound plays 500 ms later,
     * after any per-key sound has started.
     */
    public final void playFeedback(String result) {
        if (!result.equals("0")) {
            Vibrator vibrator = (Vibrator) hostActivity.getSystemService(Context.VIBRATOR_SERVICE);
            long[] pattern = {200, 150, 100, 150};
            // A repeat index of -1 plays the vibration pattern once.
            vibrator.vibrate(pattern, -1);
        }
        if (isSoundOn) {
            // A Handler built with no arguments posts to the calling thread's looper, here the UI
            // thread of the click.
            new Handler().postDelayed(() -> playDelayedSound(result), 500);
        }
    }

    /**
     * Plays the win sound for "6" and the no-win sound for "0". "10" matches neither, so a super
     * or special hit gives no delayed sound.
     */
    private void playDelayedSound(String result) {
        if (result.equals("6")) {
            mSoundPlayer.playPrizeYes();
        } else if (result.equals("0")) {
            mSoundPlayer.playPrizeNo();
        }
    }

    /**
     * Steps to the previous period, shows the right arrow and hides the pressed left arrow.
     * Browsing therefore moves only one period away from the starting one.
     */
    private void onLeftArrowClick(View view) {
        clearInput();
        periodCode = DateUtils.previousPeriod(periodCode);
        loadPeriodData(periodCode);
        rightArrowButton.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Steps to the next period, shows the left arrow and hides the pressed right arrow, so the
     * view returns to the period it came from.
     */
    private void onRightArrowClick(View view) {
        clearInput();
        periodCode = DateUtils.getNextPeriod(periodCode);
        loadPeriodData(periodCode);
        leftArrowButton.setVisibility(View.VISIBLE);
        view.setVisibility(View.INVISIBLE);
    }

    /**
     * Flips the sound flag, persists it and swaps the speaker icon. Later key presses and results
     * read the new value at once.
     */
    private void onSoundToggleClick(View view) {
        isSoundOn = !isSoundOn;
        AppUtils.saveBoolean(hostActivity, "exchange_isSound", isSoundOn);
        soundIcon.setImageResource(isSoundOn ? R.drawable.selector_icon_speaker : R.drawable.selector_icon_speaker_mute);
    }

    private void onClearClick(View view) {
        clearInput();
        // The analytics event is sent only when AppUtils.isRateLimited1000A returns false.
        if (!AppUtils.isRateLimited1000A()) {
            AnalyticsHelper.logEvent(hostActivity, "對獎器清除鍵");
        }
    }

    /**
     * Removes the last typed digit and redraws the boxes. With an empty code nothing changes, but
     * the analytics check still runs.
     */
    private void onBackClick(View view) {
        if (inputCode == null) {
            return;
        }
        if (!inputCode.isEmpty()) {
            inputCode = inputCode.substring(0, inputCode.length() - 1);
            displayInput(inputCode);
        }
        // The analytics event is sent only when AppUtils.isRateLimited1000B returns false.
        if (!AppUtils.isRateLimited1000B()) {
            AnalyticsHelper.logEvent(hostActivity, "對獎器Back鍵");
        }
    }

}
