/*
 * Builds one equal-width text tab for each page of a ViewPager's adapter and keeps an indicator
 * line under the current page's tab, sliding it as the pages scroll. setViewPager reads the
 * adapter's page count and titles once. The pager therefore needs its adapter before that call,
 * and a later change in page count needs another setViewPager call. The pager's scroll and
 * selection events reach TabStrip.select, which stores the position and fraction that onDraw uses,
 * and are then passed on to the listener set through setOnPageChangeListener. A colorizer, when
 * set, colours the indicator and also turns on dividers between the tabs.
 */
package money.com.invoicemanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tab titles for a ViewPager: one tab per page, titled by the adapter's page title, with an
 * indicator line under the selected page. Tapping a tab selects its page.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /** Gives the indicator and divider colour of each position. */
    public interface TabColorizer {
        /**
         * Called while drawing, with the selected page's position.
         */
        int getIndicatorColor(int position);

        /**
         * Called with the position of the tab to the left of each divider.
         */
        int getDividerColor(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * The listener this view adds to the pager, kept so the next setViewPager call can remove it
     * from the old pager.
     */
    private ViewPager.OnPageChangeListener internalListener;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the full width of the scroll view, so the weighted tabs fill it.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public LinearLayout getTabStrip() {
        return tabStrip;
    }

    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /** Called with the pager's page changes, after the tabs have followed them. */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        // Tabs are rebuilt from scratch on each call.
        tabStrip.removeAllViews();
        if (viewPager != null && internalListener != null) viewPager.removeOnPageChangeListener(internalListener);
        viewPager = pager;
        // A null pager leaves no tabs and no listener.
        if (pager == null) return;
        internalListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset runs from 0 to 1 and tells how far the pager has moved from
                // position toward the next page.
                tabStrip.select(position, positionOffset);
                if (pageChangeListener != null) pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                tabStrip.select(position, 0f);
                if (pageChangeListener != null) pageChangeListener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) pageChangeListener.onPageScrollStateChanged(state);
            }
        };
        pager.addOnPageChangeListener(internalListener);
        PagerAdapter adapter = pager.getAdapter();
        // 12 dp in pixels, e.g. 36 px at density 3, applied on every side of each title.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Zero width with weight 1 shares the strip's width equally among the tabs.
            tabStrip.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // Marks the pager's current page at once, since no page event fires for the page already
        // showing.
        tabStrip.select(pager.getCurrentItem(), 0f);
    }

    private static final class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private TabColorizer colorizer;
        private int selected;
        private float offset;

        TabStrip(Context context) {
            super(context);
            // LinearLayout skips onDraw by default. Without this the indicator would never be
            // drawn.
            setWillNotDraw(false);
        }

        void select(int position, float positionOffset) {
            selected = position;
            offset = positionOffset;
            // Only the tab at position gets the selected state.
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getChildCount() == 0) return;
            // Clamps to the last tab when the page index is past the tab count.
            View tab = getChildAt(Math.min(selected, getChildCount() - 1));
            // Shifts the line by offset times this tab's width, which equals the next tab's width
            // because the weights make the tabs equal. Left 100, width 200 and offset 0.5 draw the
            // line from 200 to 400.
            float left = tab.getLeft() + offset * tab.getWidth(), right = tab.getRight() + offset * tab.getWidth();
            // The line is 3 dp tall and sits at the strip's bottom edge.
            float thickness = 3 * getResources().getDisplayMetrics().density;
            // A fixed colour is used when no colorizer is set.
            paint.setColor(colorizer != null ? colorizer.getIndicatorColor(selected) : 0xFF33B5E5);
            canvas.drawRect(left, getHeight() - thickness, right, getHeight(), paint);
            // Starts at 1 because each divider sits on the left edge of a tab after the first.
            // Each is 1 px wide, spans the middle half of the height and takes the colour given
            // for the tab before it.
            for (int i = 1; colorizer != null && i < getChildCount(); i++) {
                paint.setColor(colorizer.getDividerColor(i - 1));
                canvas.drawRect(getChildAt(i).getLeft() - 1, getHeight() / 4f, getChildAt(i).getLeft(), getHeight() * 3 / 4f, paint);
            }
        }
    }
}
