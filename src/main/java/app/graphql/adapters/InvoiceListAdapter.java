/*
 * Shows invoice Items as RecyclerView rows, using the same row layout and badge rules as the
 * filterable invoice list but with no filtering. onCreateViewHolder looks up the row's views once,
 * and onBindViewHolder fills them from the item at the given position. It then attaches a click
 * listener that opens the invoice detail screen through an IntentFactory that Koin injects lazily.
 * Every click on a bound row opens the detail screen, with no special case for "****" items.
 */
package app.graphql.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import money.com.invoicemanager.helper.InvoiceTypeHelper;
import money.com.invoicemanager.utils.AppUtils;
import money.com.invoicemanager.utils.DateUtils;

import org.koin.java.KoinJavaComponent;

/**
 * InvoiceListAdapter.java
 *
 * RecyclerView Adapter for invoices
 */

public class InvoiceListAdapter extends RecyclerView.Adapter<InvoiceListAdapter.InvoiceHolder> {
    public List<Item> items;
    public Context context;

    /**
     * Koin resolves the factory on the first getValue call, which happens on the first row click.
     */
    public final Lazy<IntentFactory> utilsLazy = KoinJavaComponent.inject(IntentFactory.class);

    public InvoiceListAdapter(Context context, List<Item> items) {
        this.context = context;
        this.items = items;
    }

    public class InvoiceHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        public ImageView iconView;
        public TextView totalView;
        public TextView dateView;
        public TextView carrierView;
        public TextView codeView;
        public TextView infoView;
        public TextView sellerNameView;

        public ItemRepositoryApi listener;

        public InvoiceHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        public void setListener(ItemRepositoryApi listener) {
            this.listener = listener;
        }

        public void setLongListener(LongClickListener listener) {
        }

        @Override
        public void onClick(View view) {
            // A click is dropped if no listener has been set or if the holder has no adapter
            // position.
            int adapterPosition = getAdapterPosition();
            if (listener != null && adapterPosition != RecyclerView.NO_POSITION) {
                listener.onItemClick(view, adapterPosition);
            }
        }

        @Override
        public boolean onLongClick(View view) {
            // Returns false so the long click is not consumed.
            return false;
        }
    }

    @Override
    public InvoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.item_invoice_list, parent, false);
        InvoiceHolder vh = new InvoiceHolder(v);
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
     * Any carrier code not listed maps to the default label, and a null code throws
     * NullPointerException from the String switch.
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
    public void onBindViewHolder(InvoiceHolder holder, final int position) {
        Integer.parseInt(items.get(position).getType());
        holder.iconView.setVisibility(View.VISIBLE);
        holder.iconView.setImageResource(InvoiceTypeHelper.getIconForType(items.get(position).getType()));

        holder.codeView.setText(items.get(position).getInvoice());
        // When there is no JSON detail, DateUtils formats the remark; otherwise DateUtils formats
        // the whole item.
        holder.infoView.setText(
                (items.get(position).getJson_string().isEmpty())
                        ? DateUtils.formatRemark(items.get(position).getRemark())
                        : DateUtils.formatItemInfo(items.get(position))
        );

        Item item = items.get(position);

        // An item with no second carrier id gets a fixed badge, checked in this order: eligible
        // items per AppUtils, then items whose random number is not "****", then the traditional
        // badge. Other items use the carrier type label.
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

        // Needs a date string of at least 8 characters; for example, 12345678 shows as 56/78.
        holder.dateView.setText(items.get(position).getDate().substring(4, 6) + "/" + items.get(position).getDate().substring(6, 8));
        holder.totalView.setText(DateUtils.formatNumber(items.get(position).getMoney()) + "元");
        // Concatenating with "" turns a null seller name into the text null, so maskSellerName
        // never gets null here and shows @null・.
        holder.sellerNameView.setText(maskSellerName("" + items.get(position).getSellerName()));

        // The listener is rebuilt on every bind, and the adapter position at click time, not the
        // bound position, chooses the item.
        holder.setListener(new ItemRepositoryApi() {
            @Override
            public void onItemClick(View v, int position) {
                context.startActivity(utilsLazy.getValue().createNewInvoiceDetailIntent(
                        items.get(position).getInvoice(),
                        items.get(position).getPeriod(),
                        "",
                        "",
                        "",
                        false
                ));
            }
        });

        holder.setLongListener(null);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
