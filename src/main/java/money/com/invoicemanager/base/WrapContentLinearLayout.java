package money.com.invoicemanager.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes the list as the first item's size, with height multiplied by the item count.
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
        int width = ViewCompat.getMinimumWidth(recycler.getViewForPosition(0));
        int height = ViewCompat.getMinimumHeight(recycler.getViewForPosition(0));
        // Height is chooseSize of the first item's height, times getItemCount(). Example: 50 px
        // and 4 items give 200.
        setMeasuredDimension(chooseSize(widthSpec, getPaddingLeft() + getPaddingRight(), width), chooseSize(heightSpec, getPaddingTop() + getPaddingBottom(), height) * getItemCount());
    }

}
