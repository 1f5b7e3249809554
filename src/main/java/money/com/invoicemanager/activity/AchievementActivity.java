/*
 * Shows a list of bonus tasks, the user's point total and two pads, and returns the user's choice
 * to the caller as an activity result. onCreate builds a vertical list that does not scroll
 * itself, backed by the achievements list. Each onResume requests the bonus list; the response is
 * handled on the UI thread and cached in preferences, or replaced by the cached copy when the
 * request fails, then sorted and redrawn. Tapping an item, or the left or right pad, sets a result
 * code and finishes, so the caller decides where to go next.
 */
package money.com.invoicemanager.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import money.com.invoicemanager.R;
import money.com.invoicemanager.base.FullyLinearLayoutManager;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.helper.ApiService;
import money.com.invoicemanager.helper.MemberHelper;
import money.com.invoicemanager.utils.AppUtils;
import app.graphql.adapters.AchievementAdapter;
import app.invoice.CarrierSingleton;
import app.invoice.ConfigItem;
import app.widget.SpacingItemDecoration;

import org.json.JSONObject;

@Deprecated
public class AchievementActivity extends Activity {
    public ImageView pointIcon;
    public TextView pointText;
    public RelativeLayout leftPad;
    public RelativeLayout rightPad;
    public RecyclerView achievementList;
    /**
     * The same ArrayList is handed to the adapter, so it is always changed in place (clear,
     * addAll) rather than reassigned; assigning a new list would leave the adapter showing the old
     * one.
     */
    public List<ConfigItem> achievements;
    public AchievementAdapter adapter;

    private void refreshAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * On success the "bouns" array (the key as the response sends it) is parsed into ConfigItem
     * objects and its raw JSON is stored under "achievement_content". A parse error is printed,
     * leaves the list empty and keeps the old cache. On failure the cached JSON is used, and "[]"
     * gives an empty list when nothing was ever cached.
     */
    private void handleAchievements(boolean success, JSONObject jsonResult) {
        // Cleared first so that the fetch on every resume does not append duplicates.
        achievements.clear();
        com.google.gson.Gson gson = new com.google.gson.Gson();

        if (success) {
            try {
                String bonus = jsonResult.getJSONArray("bouns").toString();
                ConfigItem[] items = gson.fromJson(bonus, ConfigItem[].class);
                achievements.addAll(Arrays.asList(items));
                AppUtils.saveString(this, "achievement_content", bonus);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            String bonus = AppUtils.getStringPref(this, "achievement_content", "[]");
            ConfigItem[] items = gson.fromJson(bonus, ConfigItem[].class);
            achievements.addAll(Arrays.asList(items));
        }

        sortAchievements();
        // fetchAchievements already calls this on the UI thread, where runOnUiThread runs the
        // refresh immediately.
        runOnUiThread(AchievementActivity.this::refreshAdapter);
    }

    /**
     * When not logged in, the activity finishes with -1, which equals Activity.RESULT_OK. An item
     * at its usage limit ignores the tap. Otherwise the item's app path picks the result code (for
     * example "scan" gives 711), and an unknown path leaves the activity open.
     */
    private void onItemClick(View view, int index) {
        if (!CarrierSingleton.getInstance().isLogin()) {
            setResult(-1);
            finish();
            return;
        }

        if (achievements.get(index).isUsageLimitReached()) {
            return;
        }

        int code;

        switch (achievements.get(index).getAppPath()) {
            case "manual":
                code = 715;
                break;

            case "scan":
                code = 711;
                break;
            case "invoice":
                code = 714;
                break;
            case "market":
                code = 717;
                break;
            case "setting":
                code = 716;
                break;
            case "barcode":
                code = 712;
                break;
            case "write":
                code = 713;
                break;

            default:
                return;
        }

        setResult(code);
        finish();
    }

    /**
     * Always returns 717, the same code as an item whose path is "market".
     */
    private void onLeftPadClick(View view) {
        setResult(717);
        finish();
    }

    /**
     * Finishes with -1 only when no phone is bound; otherwise the tap has no effect.
     */
    private void onRightPadClick(View v) {
        if (!MemberHelper.isPhoneBound(this)) {
            setResult(-1);
            finish();
        }
    }

    /**
     * Larger numbers get a smaller font so they fit: 99 uses 22, 999 uses 20, 9999 uses 19, 99999
     * uses 17, and 100000 or more uses 16.
     */
    public final void setPointTextSize(TextView textView, int value) {
        int size;
        if (value < 100) {
            size = 22;
        } else if (value < 1000) {
            size = 20;
        } else if (value < 10000) {
            size = 19;
        } else if (value < 100000) {
            size = 17;
        } else {
            size = 16;
        }

        textView.setTextSize(size);
    }

    public final void fetchAchievements() {
        // The callback may arrive off the UI thread, so handling is posted there, which keeps list
        // changes and the adapter refresh on one thread.
        ApiService.fetchBonusList(CarrierSingleton.getInstance().getToken(), (success, jsonResult) -> runOnUiThread(() -> handleAchievements(success, jsonResult)));
    }

    public final void bindListeners() {
        adapter.setListener((view, index) -> onItemClick(view, index));

        leftPad.setOnClickListener(view -> onLeftPadClick(view));
        rightPad.setOnClickListener(view -> onRightPadClick(view));
    }

    public final void updatePoint() {
        if (pointText == null) {
            return;
        }

        // Reads the point total stored under "point" and shows 0 when none is saved.
        int point = AppUtils.getIntPref(this, "point", 0);
        setPointTextSize(pointText, point);
        pointText.setText(String.valueOf(point));
    }

    /**
     * Drops items whose status is "0" and moves items whose used count equals their per-person
     * limit after the rest, keeping the order within each group. Example: A (1 of 3), B (3 of 3),
     * C (status "0") and D (0 of 2) become A, D, B.
     */
    public final void sortAchievements() {
        List<ConfigItem> newArray = new ArrayList<>();
        List<ConfigItem> oldArray = new ArrayList<>();

        for (int i = 0; i < achievements.size(); i++) {
            ConfigItem item = achievements.get(i);

            if (item.getStatus().equals("0")) {
                continue;
            }

            if (item.getUsedTimes().equals(item.getPersonUseTimes())) {
                oldArray.add(item);
            } else {
                newArray.add(item);
            }
        }

        achievements.clear();
        achievements.addAll(newArray);
        achievements.addAll(oldArray);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_achievement);
        pointIcon = (ImageView) findViewById(R.id.iv_point);
        pointText = (TextView) findViewById(R.id.tv_point);
        leftPad = (RelativeLayout) findViewById(R.id.left_pad);
        rightPad = (RelativeLayout) findViewById(R.id.right_pad);
        achievementList = (RecyclerView) findViewById(R.id.lv_achievement);

        RecyclerView.LayoutManager layoutManager = new FullyLinearLayoutManager(this, 16) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        ((LinearLayoutManager) layoutManager).setOrientation(RecyclerView.VERTICAL);

        SpacingItemDecoration itemDecoration = new SpacingItemDecoration(this, 16);
        achievementList.addItemDecoration(itemDecoration);
        achievementList.setLayoutManager(layoutManager);

        // The point icon and the total are shown only to a logged-in user.
        if (CarrierSingleton.getInstance().isLogin()) {
            pointIcon.setVisibility(View.VISIBLE);
            pointText.setVisibility(View.VISIBLE);
            updatePoint();
        } else {
            pointIcon.setVisibility(View.GONE);
            pointText.setVisibility(View.GONE);
        }

        achievements = new ArrayList<>();
        // The adapter takes an ArrayList, so achievements must stay an ArrayList.
        adapter = new AchievementAdapter(this, (ArrayList<ConfigItem>) achievements);
        achievementList.setAdapter(adapter);
        achievementList.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        // Runs last because it uses adapter, leftPad and rightPad, which are all assigned above.
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logScreenView(this, "成就系統頁面");
        // Fetching on every resume reloads the list each time the screen comes back to the front.
        fetchAchievements();
    }
}
