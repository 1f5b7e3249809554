/*
 * Binds the activity_set_barcode_shape layout to four typed fields: an ImageView, a RecyclerView,
 * a TextView and a Toolbar, under a ConstraintLayout root. The inflate overloads create the tree
 * and pass it to bind. bind resolves each child by id in a fixed order and either returns a
 * complete binding or throws a NullPointerException carrying the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;

public final class SetBarcodeShapeBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actSetBarcodeShapeIVBack;

  @NonNull
  public final RecyclerView actSetBarcodeShapeRV;

  @NonNull
  public final TextView actSetBarcodeShapeTVTitle;

  @NonNull
  public final Toolbar actSetBarcodeShapeToolbar;

  public SetBarcodeShapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actSetBarcodeShapeIVBack, @NonNull RecyclerView actSetBarcodeShapeRV,
      @NonNull TextView actSetBarcodeShapeTVTitle, @NonNull Toolbar actSetBarcodeShapeToolbar) {
    this.rootView = rootView;
    this.actSetBarcodeShapeIVBack = actSetBarcodeShapeIVBack;
    this.actSetBarcodeShapeRV = actSetBarcodeShapeRV;
    this.actSetBarcodeShapeTVTitle = actSetBarcodeShapeTVTitle;
    this.actSetBarcodeShapeToolbar = actSetBarcodeShapeToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attachment. The root therefore gets no
   * layout params derived from a container.
   */
  @NonNull
  public static SetBarcodeShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetBarcodeShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params, because attachToRoot is false.
    // Attaching happens below and requires a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_barcode_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetBarcodeShapeBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The lookups run back icon, list, title, toolbar. For instance, a layout lacking both the
      // list and the toolbar reports only the list's id.
      id = R.id.act_set_barcode_shape_i_v_back;
      ImageView actSetBarcodeShapeIVBack = ViewBindings.findChildViewById(rootView, id);
      if (actSetBarcodeShapeIVBack == null) {
        break missingId;
      }

      id = R.id.act_set_barcode_shape_r_v;
      RecyclerView actSetBarcodeShapeRV = ViewBindings.findChildViewById(rootView, id);
      if (actSetBarcodeShapeRV == null) {
        break missingId;
      }

      id = R.id.act_set_barcode_shape_t_v_title;
      TextView actSetBarcodeShapeTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (actSetBarcodeShapeTVTitle == null) {
        break missingId;
      }

      id = R.id.act_set_barcode_shape_toolbar;
      Toolbar actSetBarcodeShapeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actSetBarcodeShapeToolbar == null) {
        break missingId;
      }

      // The root is cast after all four lookups, so a root of another type fails here with
      // ClassCastException.
      return new SetBarcodeShapeBinding((ConstraintLayout) rootView, actSetBarcodeShapeIVBack,
          actSetBarcodeShapeRV, actSetBarcodeShapeTVTitle, actSetBarcodeShapeToolbar);
    }
    // At this point id holds the value set just before the null lookup. getResourceName expands it
    // to its package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
