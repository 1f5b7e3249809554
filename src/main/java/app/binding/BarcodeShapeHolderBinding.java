/*
 * Wraps the barcode-shape list item layout: inflate turns the layout into a view tree and hands
 * its root to bind, which looks up the one required image and stores it with the root in final
 * fields. Callers then reach the image through a field instead of searching by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class BarcodeShapeHolderBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView iVBarcode;

    public BarcodeShapeHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout container, @NonNull ImageView iVBarcode) {
        this.rootView = rootView;
        this.container = container;
        this.iVBarcode = iVBarcode;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BarcodeShapeHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false with the parent lets the inflater size the root from the parent's layout
        // params without adding it. The add happens below only on request, so a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.view_holder_barcode_shape_default, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BarcodeShapeHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root itself serves as container, so both fields hold the same object. A root
            // that is not a ConstraintLayout fails here with ClassCastException.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.v_h_barcode_shape_default_i_v_barcode;
            ImageView iVBarcode = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVBarcode == null) {
                break missingId;
            }

            return new BarcodeShapeHolderBinding((ConstraintLayout) rootView, container,
                    iVBarcode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
