/*
 * ListView adapter that shows one row per CarrierSummary with its label, count and amount, and
 * reuses inflated rows through a holder kept in each view's tag.
 */
package app.graphql.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import carrier.CarrierSummary;

import java.util.List;

import money.com.invoicemanager.R;
import money.com.invoicemanager.utils.DateUtils;

public class TimeDetailAdapter extends BaseAdapter {
    public static class TimeDetailHolder {
        public TextView dateText, countText, totalText;
    }

    public LayoutInflater inflater;
    public List<CarrierSummary> items;

    public TimeDetailAdapter(Context context, List<CarrierSummary> items) {
        this.inflater = (LayoutInflater)context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the CarrierSummary at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TimeDetailHolder holder;

        // A row is inflated and its views looked up only when there is no view to recycle; a
        // recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_time_analytics_detail, parent, false);
            holder = new TimeDetailHolder();

            holder.dateText = convertView.findViewById(R.id.tv_date);
            holder.countText = convertView.findViewById(R.id.tv_times);
            holder.totalText = convertView.findViewById(R.id.tv_total);

            convertView.setTag(holder);
        } else {
            holder = (TimeDetailHolder)convertView.getTag();
        }

        holder.dateText.setText(items.get(position).getLabel());
        // DateUtils.formatNumber formats the count and the amount, and each gets its unit text
        // appended.
        holder.countText.setText(DateUtils.formatNumber(String.valueOf(items.get(position).count)) + " 次");
        holder.totalText.setText(DateUtils.formatNumber(String.valueOf(items.get(position).amount)) + "元");

        return convertView;
    }
}
