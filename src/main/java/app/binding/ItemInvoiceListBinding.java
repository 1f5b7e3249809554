package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import money.com.invoicemanager.R;

/**
 * A view binding, a view binding represents all the views in
 * a single XML layout file.
 */

public final class ItemInvoiceListBinding {
    public final View baselineView;

    public final TextView carrierSellerNameText;

    public final TextView codeText;

    public final TextView dateText;

    public final View divider;

    public final TextView infoText;

    public final ImageView newBackground;

    public final ImageView resultIcon;

    public final RelativeLayout rootView;

    public final TextView sellerNameText;

    public final TextView totalText;

    public ItemInvoiceListBinding(
            RelativeLayout rootView,
            View baselineView,
            ImageView newBackground,
            ImageView resultIcon,
            TextView carrierSellerNameText,
            TextView codeText,
            TextView dateText,
            TextView infoText,
            TextView sellerNameText,
            TextView totalText,
            View divider
    ) {
        this.rootView = rootView;
        this.baselineView = baselineView;
        this.newBackground = newBackground;
        this.resultIcon = resultIcon;
        this.carrierSellerNameText = carrierSellerNameText;
        this.codeText = codeText;
        this.dateText = dateText;
        this.infoText = infoText;
        this.sellerNameText = sellerNameText;
        this.totalText = totalText;
        this.divider = divider;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the ItemInvoiceListBinding from a LayoutInflater.
     * If attachToParent is true, the inflated view is attached to the parent view group.
     *
     * @param inflater       The inflater used to inflate the XML layout.
     * @param parent         The parent view to be used.
     * @param attachToParent Whether the view should be attached to the parent view group.
     * @return A new instance bound to the inflated XML layout.
     */
    public static ItemInvoiceListBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Passing false keeps the returned view as the layout root rather than the parent, which
        // is what bind needs; the parent still supplies layout params.
        View view = inflater.inflate(R.layout.item_invoice_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return ItemInvoiceListBinding.bind(view);
    }

    /**
     * Binds the provided view to the ItemInvoiceListBinding object.
     *
     * @param rootView The view to bind to the ItemInvoiceListBinding object.
     * @return A new instance bound to the provided view.
     */
    public static ItemInvoiceListBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still holds the id whose result was
        // null. The check order decides which id is reported when several are missing.
        int id;

        missingId:
        {
            // baseline
            id = R.id.baseline;
            // Kept as a plain View with no cast, so a view of any class under this id is accepted.
            View baselineView = ViewBindings.findChildViewById(rootView, id);
            if (baselineView == null) {
                break missingId;
            }

            // iv_background_isnew
            id = R.id.iv_background_isnew;
            ImageView newBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (newBackground == null) {
                break missingId;
            }

            // iv_result_icon
            id = R.id.iv_result_icon;
            ImageView resultIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (resultIcon == null) {
                break missingId;
            }

            // tv_carrier_seller_name
            id = R.id.tv_carrier_seller_name;
            TextView carrierSellerNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (carrierSellerNameText == null) {
                break missingId;
            }

            // tv_code
            id = R.id.tv_code;
            TextView codeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (codeText == null) {
                break missingId;
            }

            // tv_date
            id = R.id.tv_date;
            TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            // tv_info
            id = R.id.tv_info;
            TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }

            // tv_seller_name
            id = R.id.tv_seller_name;
            TextView sellerNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sellerNameText == null) {
                break missingId;
            }

            // tv_total
            id = R.id.tv_total;
            TextView totalText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (totalText == null) {
                break missingId;
            }

            // view
            id = R.id.view;
            // Also uncast, so any view class under this id passes. Only a null result stops
            // binding.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root cast runs only after all ten children are found. The arguments are
            // positional and six are TextViews, so swapping two of them still compiles.
            return new ItemInvoiceListBinding(
                    (RelativeLayout) rootView,
                    baselineView,
                    newBackground,
                    resultIcon,
                    carrierSellerNameText,
                    codeText,
                    dateText,
                    infoText,
                    sellerNameText,
                    totalText,
                    divider
            );
        }
        // Reached only through a break, so a missing view surfaces as a NullPointerException that
        // names the resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
