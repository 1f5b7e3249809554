/*
 * Shows invoice Items as RecyclerView rows and provides an InvoiceFilter for filtering them.
 * onCreateViewHolder inflates the shared invoice row and looks up its views once. onBindViewHolder
 * fills in the icon, number, info text, a colored carrier badge, the date, the amount and a masked
 * seller name, then attaches a new click listener. A click opens the invoice detail screen through
 * the injected IntentFactory, but an item whose random number is "****" only gets a hint toast.
 */
package app.graphql.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import compat.ColorHelper;

import java.util.List;

import kotlin.Lazy;

import listeners.ItemRepositoryApi;
import listeners.LongClickListener;

import money.com.invoicemanager.R;
import money.com.invoicemanager.bean.Item;
import money.com.invoicemanager.core.data.util.IntentFactory;
import money.com.invoicemanager.feature.main.MainActivity;
import money.com.invoicemanager.helper.InvoiceTypeHelper;
import money.com.invoicemanager.model.InvoiceFilter;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.utils.DateUtils;

import org.koin.java.KoinJavaComponent;

/**
 * InvoiceFilterAdapter.java
 *
 * filterable invoice adapter
 */

public class InvoiceFilterAdapter extends RecyclerView.Adapter<InvoiceFilterAdapter.FilterableInvoiceHolder> implements Filterable {

    public Context context;
    public InvoiceFilter filter;
    public List<Item> items;
    /**
     * Starts as the same list as items, and the filter is the only code that receives it.
     */
    public List<Item> filteredItems;

    /**
     * Koin resolves the factory on the first getValue call, which happens on the first click that
     * opens a detail screen.
     */
    public final Lazy<IntentFactory> utilsLazy = KoinJavaComponent.inject(IntentFactory.class);

    public InvoiceFilterAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
        this.filteredItems = items;
    }

    public class FilterableInvoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        public ImageView iconView;
        public TextView totalView;
        public TextView dateView;
        public TextView carrierView;
        public TextView codeView;
        public TextView infoView;
        public TextView sellerNameView;

        public ItemRepositoryApi listener;

        public FilterableInvoiceHolder(View itemView) {
            super(itemView);
            // Clicks and long clicks anywhere on the row go to this holder.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setListener(ItemRepositoryApi listener) {
            this.listener = listener;
        }

        public void setLongListener(LongClickListener listener) {
        }

        @Override
        public void onClick(View v) {
            // onBindViewHolder always sets a listener, so one is present once the row is bound; a
            // click is ignored while the holder has no adapter position.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, adapterPosition);
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Returning false leaves the long click unconsumed.
            return false;
        }
    }

    @Override
    public FilterableInvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_invoice_list, parent, false);
        FilterableInvoiceHolder vh = new FilterableInvoiceHolder(v);
        vh.iconView = v.findViewById(R.id.iv_result_icon);
        vh.codeView = v.findViewById(R.id.tv_code);
        vh.carrierView = v.findViewById(R.id.tv_carrier_seller_name);
        vh.totalView = v.findViewById(R.id.tv_total);
        vh.dateView = v.findViewById(R.id.tv_date);
        vh.infoView = v.findViewById(R.id.tv_info);
        vh.sellerNameView = v.findViewById(R.id.tv_seller_name);
        return vh;
    }

    public final String maskSellerName(String fullName) {
        StringBuffer maskedName = new StringBuffer().append("@");

        if (fullName.length() > 5) {
            maskedName.append(fullName.substring(0, 6));
            fullName = "...";
        }

        maskedName.append(fullName).append("・");
        return maskedName.toString();
    }

    /**
     * Maps a carrier type code to its display label, and any code not listed, including an empty
     * one, gets the default label. A null code throws NullPointerException from the String switch.
     */
    public final String carrierTypeLabel(String carrierType) {
        switch (carrierType) {
            case "1H0001":
                return "一卡通";
            case "1K0001":
                return "悠遊卡";
            case "2G0001":
                return "iCash2.0";
            case "3J0002":
                return "手機載具";
            case "BK0001":
                return "金融卡";
            case "EK0002":
                return "信用卡";
            default:
                return "會員載具";
        }
    }

    @Override
    public void onBindViewHolder(FilterableInvoiceHolder holder, int position) {
        Integer.parseInt(items.get(position).getType());
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageResource(InvoiceTypeHelper.getIconForType(items.get(position).getType()));

        holder.codeView.setText(items.get(position).getInvoice());

        // When there is no JSON detail, the remark is shown: DateUtils formats it unless the
        // random number is "****", in which case it is shown raw, and a blank result is replaced
        // by a fixed status message.
        if (items.get(position).getJson_string().isEmpty()) {
            holder.infoView.setText(
                    (!items.get(position).getRandom_num().equals("****"))
                            ? DateUtils.formatRemark(items.get(position).getRemark())
                            : items.get(position).getRemark()
            );
            if (AppUtils.isBlank(holder.infoView.getText().toString())) {
                holder.infoView.setText("資料與財政部驗證中");
            }
        } else {
            holder.infoView.setText(DateUtils.formatItemInfo(items.get(position)));
        }

        Item item = items.get(position);

        // An item with no second carrier id gets one of three fixed badges, checked in this order:
        // eligible items per AppUtils, then items whose random number is not "****", then the
        // traditional badge. All other items use the carrierTypeLabel text.
        if (item.getCarrierId2().isEmpty()) {
            if (AppUtils.isEligibleItem(item)) {
                holder.carrierView.setText("手動掃描");
                holder.carrierView.setTextColor(ColorHelper.getColor(context, R.color.invlist_electric));
                holder.carrierView.setBackgroundResource(R.drawable.rounded_border_invlist_type_scan);
            } else if (!item.getRandom_num().equals("****")) {
                holder.carrierView.setText("其他載具");
                holder.carrierView.setTextColor(ColorHelper.getColor(context, R.color.invlist_vehicle));
                holder.carrierView.setBackgroundResource(R.drawable.rounded_border_invlist_type);
            } else {
                holder.carrierView.setText("傳統發票");
                holder.carrierView.setTextColor(ColorHelper.getColor(context, R.color.invlist_tradition));
                holder.carrierView.setBackgroundResource(R.drawable.rounded_border_invlist_trad);
            }
        } else {
            holder.carrierView.setText(carrierTypeLabel(item.getCarrierType()));
            holder.carrierView.setTextColor(ColorHelper.getColor(context, R.color.invlist_vehicle));
            holder.carrierView.setBackgroundResource(R.drawable.rounded_border_invlist_type);
        }

        // The date string must be at least 8 characters long; characters 4–5 and 6–7 are joined
        // with a slash, so 12345678 shows as 56/78.
        holder.dateView.setText(items.get(position).getDate().substring(4, 6) + "/" + items.get(position).getDate().substring(6, 8));
        holder.totalView.setText(DateUtils.formatNumber(items.get(position).getMoney()) + "元");
        holder.sellerNameView.setText(maskSellerName(items.get(position).getSellerName()));

        // A new listener is made on every bind, and its position parameter hides the bound one, so
        // the item used is the one at the adapter position when the click happens.
        holder.setListener(new ItemRepositoryApi() {
            @Override
            public void onItemClick(View v, int position) {
                if (!items.get(position).getRandom_num().equals("****")) {
                    context.startActivity(utilsLazy.getValue().createNewInvoiceDetailIntent(
                            items.get(position).getInvoice(),
                            items.get(position).getPeriod(),
                            "",
                            "",
                            "",
                            false
                    ));
                } else {
                    // For "****" items, the hint toast appears only when AppUtils is not rate
                    // limiting and the context is MainActivity; otherwise the click does nothing.
                    if (!AppUtils.isRateLimited()) {
                        if (context instanceof MainActivity) {
                            AppUtils.showShortToast(context, "傳統發票長按可進行刪除");
                        }
                    }
                }

            }
        });

        holder.setLongListener(null);
    }

    @Override
    public int getItemCount() {
        // Counts items rather than filteredItems, so the rows follow whatever list setItems last
        // supplied.
        return this.items.size();
    }

    /**
     * Does not notify the RecyclerView, and filteredItems and any filter already built keep the
     * earlier list.
     */
    public void setItems(List<Item> items) {
        this.items = items;
    }

    @Override
    public Filter getFilter() {
        // The filter is built once, on the first request, from filteredItems and is reused after
        // that.
        if (this.filter == null) {
            this.filter = new InvoiceFilter(this, this.filteredItems);
        }
        return filter;
    }
}
