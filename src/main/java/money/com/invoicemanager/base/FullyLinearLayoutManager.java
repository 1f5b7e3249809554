/*
 * Makes a RecyclerView take the summed size of its items instead of auto-measuring. onMeasure
 * walks every adapter position, and measureChild obtains, measures and recycles each item view,
 * writing its size with margins into the shared childSize array. The sizes are added along the
 * orientation, and in vertical layouts itemSpacing, set once from the constructor through
 * initSpacing, is added after each item.
 */
package money.com.invoicemanager.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import reporting.ErrorReporter;

import money.com.invoicemanager.utils.DimensionUtils;

public class FullyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Scratch buffer reused for every item: index 0 gets width, index 1 height, both with margins.
     * If measuring an item throws, the buffer keeps the previous item's values.
     */
    public int[] childSize = new int[2];
    // the size in pixels to space the item.
    public int itemSpacing;

    public FullyLinearLayoutManager(Context context, int itemSpacing) {
        super(context);
        initSpacing(context, itemSpacing);
    }

    // measure the size of the view
    public final void measureChild(RecyclerView.Recycler recycler, int position, int widthSpec,
                              int heightSpec, int[] measuredDimension) {
        // Any exception while getting or measuring the view is printed and reported, and
        // measuredDimension is left as it was.
        try {
            View view = recycler.getViewForPosition(position);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();

                // Child specs come from the parent spec minus this manager's padding, bounded by
                // the item's own layout width or height.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);

                view.measure(childWidthSpec, childHeightSpec);
                measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Handing the view back lets the real layout pass reuse it.
                recycler.recycleView(view);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            ErrorReporter.getInstance().report(ex.toString());
        }
    }

    // do the space initialization.
    public void initSpacing(Context context, int space) {
        this.itemSpacing = DimensionUtils.toPixels(context, space);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        // Returning false makes RecyclerView call the onMeasure below rather than measure
        // automatically.
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec,
                          int heightSpec) {
        int width = 0;
        int height = 0;
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);

        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);


        for (int i = 0; i < getItemCount(); ++i) {
            measureChild(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);

            if (getOrientation() == RecyclerView.HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                // Spacing follows every item, the last included: three 40 px items with 8 px
                // spacing give 144 px.
                height = height + childSize[1] + itemSpacing;
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }
        // Width uses the parent's size only when that is exact; height is always the summed
        // content. With no items both sums stay 0.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? widthSize : width, height);
    }
}
