package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import money.com.invoicemanager.R;

/**
 * A view binding, a view binding represents all the views in
 * a single XML layout file.
 */

public final class ItemInvoiceDetailBinding {
    public final TextView amountView;

    public final TextView nameView;

    public final TextView priceView;

    public final TextView quantityView;

    public final LinearLayout rootView;

    public ItemInvoiceDetailBinding(
            LinearLayout rootView,
            TextView amountView,
            TextView nameView,
            TextView priceView,
            TextView quantityView
    ) {
        this.rootView = rootView;
        this.amountView = amountView;
        this.nameView = nameView;
        this.priceView = priceView;
        this.quantityView = quantityView;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the ItemInvoiceDetailBinding from a LayoutInflater.
     * If attachToParent is true, the inflated view is attached to the parent view group.
     *
     * @param inflater       The inflater used to inflate the XML layout.
     * @param parent         The parent view to be used.
     * @param attachToParent Whether the view should be attached to the parent view group.
     * @return A new instance bound to the inflated XML layout.
     */
    public static ItemInvoiceDetailBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Passing false keeps the returned view as the layout root rather than the parent, which
        // is what bind needs; the parent still supplies layout params.
        View view = inflater.inflate(R.layout.item_invoice_detail, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(view);
        }
        return ItemInvoiceDetailBinding.bind(view);
    }

    /**
     * Binds the provided view to the ItemInvoiceDetailBinding object.
     *
     * @param rootView The view to bind to the ItemInvoiceDetailBinding object.
     * @return A new instance bound to the provided view.
     */
    public static ItemInvoiceDetailBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still holds the id whose result was
        // null. Reordering the checks changes which id is reported when several are missing.
        int id;

        missingId:
        {
            // tv_amount
            id = R.id.tv_amount;
            TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (amountView == null) {
                break missingId;
            }

            // tv_name
            id = R.id.tv_name;
            TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // tv_price
            id = R.id.tv_price;
            TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (priceView == null) {
                break missingId;
            }

            // tv_quantity
            id = R.id.tv_quantity;
            TextView quantityView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (quantityView == null) {
                break missingId;
            }

            // The root cast runs only after all four children are found, so a non-LinearLayout
            // root throws ClassCastException rather than the missing-view error.
            return new ItemInvoiceDetailBinding((LinearLayout) rootView, amountView, nameView, priceView, quantityView);
        }
        // Reached only through a break, so a missing view surfaces as a NullPointerException that
        // names the resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
