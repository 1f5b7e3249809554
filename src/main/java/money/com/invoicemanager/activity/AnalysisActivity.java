/*
 * Shows spending analysis on two swipeable tabs, time first and place second, with a sliding tab
 * strip above a ViewPager. One list of fragments is shared by the activity and the pager adapter.
 * The switch label reaches into position 1 of that list to change the place fragment's mode. The
 * switch is hidden while the time tab is selected, and each toggle is rate-limited and logged as
 * an analytics event.
 */
package money.com.invoicemanager.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import money.com.invoicemanager.R;
import money.com.invoicemanager.fragment.HotspotAnalysisFragment;
import money.com.invoicemanager.fragment.TimeAnalyticsFragment;
import money.com.invoicemanager.helper.AnalyticsHelper;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.view.SlidingTabLayout;
import carrier.AppLinkFragment;

public class AnalysisActivity extends AppCompatActivity implements AppLinkFragment.AppLinkHost {
    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public TextView switchText;
    public ImageView backButton;

    public List<AppLinkFragment> fragments;

    /**
     * The colorizer reads only tabColors[0], for every tab position.
     */
    public int[] tabColors = new int[]{-1190057, -1190057, -1190057};
    public SlidingTabLayout.TabColorizer tabColorizer = new SlidingTabLayout.TabColorizer() {
        @Override public int getIndicatorColor(int position) {
            return tabColors[0];
        }

        @Override public int getDividerColor(int position) {
            // Fully transparent, so no divider is visible.
            return Color.parseColor("#00000000");
        }
    };

    /**
     * Starts false; the label keeps its layout text until the first toggle.
     */
    public boolean amountMode = false;

    private void onBackClick(View view) {
        finish();
    }

    private void onSwitchClick(View view) {
        if (AppUtils.isRateLimited1000A()) {
            return;
        }

        AnalyticsHelper.logEvent(this, "點擊切換分析圖表");
        setAmountMode(!amountMode);
    }

    public final void bindListeners() {
        backButton.setOnClickListener(view -> onBackClick(view));
        switchText.setOnClickListener(view -> onSwitchClick(view));

        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override public void onPageScrollStateChanged(int state) {
            }

            // The switch only acts on the place tab (position 1): hidden on the time tab.
            @Override public void onPageSelected(int position) {
                switchText.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
            }
        });
    }

    public final void initViews() {
        // The order here sets the tab order and must match the titles in getPageTitle;
        // setAmountMode relies on a HotspotAnalysisFragment at index 1.
        fragments = new ArrayList<>();
        fragments.add(new TimeAnalyticsFragment());
        fragments.add(new HotspotAnalysisFragment());
        switchText = (TextView) findViewById(R.id.tv_switch);
        backButton = (ImageView) findViewById(R.id.iv_back);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentsAdapter(getSupportFragmentManager(), fragments));
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setCustomTabColorizer(tabColorizer);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Updates the flag, the label and the place fragment together; if position 1 held another
     * fragment type, the cast would throw a ClassCastException.
     */
    public final void setAmountMode(boolean enable) {
        amountMode = enable;
        switchText.setText(enable ? "以金額分析" : "以次數分析");
        ((HotspotAnalysisFragment) fragments.get(1)).setCountMode(enable);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        initViews();
        bindListeners();
    }

    @Override public void onPointerCaptureChanged(boolean hasCapture) {
    }

    /**
     * Serves pages from the list it is given, so its count and order follow that list.
     */
    public class FragmentsAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public List<AppLinkFragment> fragments;

        public FragmentsAdapter(FragmentManager fragmentManager, List<AppLinkFragment> fragments) {
            super(fragmentManager);
            this.fragments = fragments;
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        @Override public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "以時間分";
                case 1:
                    return "以地點分";
                default:
                    // Reached only when the list holds more than two fragments.
                    return "Item " + position;
            }
        }

        /**
         * Returning null means this adapter adds no state of its own when the pager saves its
         * state.
         */
        @Override public Parcelable saveState() {
            return null;
        }
    }
}
