package marker;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

import money.com.invoicemanager.R;

/**
 * The chart marker of the spending charts: its text is filled by the screen that shows it, through
 * the listener, each time a value is selected.
 */
public class CustomMarkerView extends MarkerView {

    public interface OnRefreshContentListener {
        void onRefreshContent(TextView markerText, Entry entry);
    }

    private final TextView markerText;
    private OnRefreshContentListener listener;

    public CustomMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        markerText = findViewById(R.id.tvContent);
    }

    public void setOnRefreshContentListener(OnRefreshContentListener listener) {
        this.listener = listener;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        if (listener != null) listener.onRefreshContent(markerText, e);
        super.refreshContent(e, highlight);
    }
}
