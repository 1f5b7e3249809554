package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;

/**
 * A view binding, a view binding represents all the views in
 * a single XML layout file.
 */

public final class ViewHolderBarcodeShapeAnimalBinding {
    public final ImageView animalIcon;

    public final ImageView barcodeIcon;

    public final TextView lockText;

    public final ConstraintLayout rootAlias;

    public final ConstraintLayout rootView;

    public ViewHolderBarcodeShapeAnimalBinding(
            ConstraintLayout rootView,
            ConstraintLayout rootAlias,
            ImageView animalIcon,
            ImageView barcodeIcon,
            TextView lockText
    ) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
        this.animalIcon = animalIcon;
        this.barcodeIcon = barcodeIcon;
        this.lockText = lockText;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the ViewHolderBarcodeShapeAnimalBinding from a LayoutInflater.
     * If attachToParent is true, the inflated view is attached to the parent view group.
     *
     * @param inflater       The inflater used to inflate the XML layout.
     * @param parent         The parent view to be used.
     * @param attachToParent Whether the view should be attached to the parent view group.
     * @return A new instance bound to the inflated XML layout.
     */
    public static ViewHolderBarcodeShapeAnimalBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // Passing false keeps the returned view as the layout root rather than the parent; when
        // attachToParent is true, parent must be non-null or addView throws.
        View view = inflater.inflate(R.layout.view_holder_barcode_shape_animal, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ViewHolderBarcodeShapeAnimalBinding.bind(view);
    }

    /**
     * Binds the provided view to the ViewHolderBarcodeShapeAnimalBinding object.
     *
     * @param rootView The view to bind to the ViewHolderBarcodeShapeAnimalBinding object.
     * @return A new instance bound to the provided view.
     */
    public static ViewHolderBarcodeShapeAnimalBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when ids are also missing.
        ConstraintLayout rootAlias = (ConstraintLayout) rootView;
        // id is set before each lookup, so after a break it still holds the id whose result was
        // null.
        int id;

        missingId:
        {
            // v_h_barcode_shape_animal_i_v_animal
            id = R.id.v_h_barcode_shape_animal_i_v_animal;
            ImageView animalIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (animalIcon == null) {
                break missingId;
            }

            // v_h_barcode_shape_animal_i_v_barcode
            id = R.id.v_h_barcode_shape_animal_i_v_barcode;
            ImageView barcodeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (barcodeIcon == null) {
                break missingId;
            }

            // v_h_barcode_shape_animal_t_v_lock
            id = R.id.v_h_barcode_shape_animal_t_v_lock;
            TextView lockText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lockText == null) {
                break missingId;
            }

            // rootAlias fills both slots, so rootView and rootAlias always refer to the same
            // object.
            return new ViewHolderBarcodeShapeAnimalBinding(rootAlias, rootAlias, animalIcon, barcodeIcon, lockText);
        }
        // Reached only through a break, so a missing view surfaces as a NullPointerException that
        // names the resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
