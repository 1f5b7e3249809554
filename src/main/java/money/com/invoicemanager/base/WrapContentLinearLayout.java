package money.com.invoicemanager.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes the list as the first item's size, with height multiplied by the item count, within the
 * parent's limits.
 */
public class WrapContentLinearLayout extends LinearLayoutManager {
    public WrapContentLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        if (getItemCount() == 0) {
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }
        int width = ViewCompat.getMinimumWidth(recycler.getViewForPosition(0));
        View first = recycler.getViewForPosition(0);
        first.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = first.getMeasuredHeight();
        // Height is the first item's height times getItemCount(), within heightSpec. Example: 50 px
        // and 4 items give 200.
        setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), width), chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), height * getItemCount()));
    }

}
