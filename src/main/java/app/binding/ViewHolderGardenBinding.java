/*
 * Wraps the view_holder_garden layout with a ConstraintLayout root and four children found by id.
 * inflate creates the tree and calls bind, which either returns a complete binding or throws
 * naming the first missing id. The content field is the root itself, not a separate child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;

public final class ViewHolderGardenBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind fills it by casting the root rather than
   * by a lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView vHGardenIVTree;

  @NonNull
  public final TextView vHGardenTVPeriod;

  @NonNull
  public final TextView vHGardenTVText;

  @NonNull
  public final View vHGardenV;

  public ViewHolderGardenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout content, @NonNull ImageView vHGardenIVTree,
      @NonNull TextView vHGardenTVPeriod, @NonNull TextView vHGardenTVText,
      @NonNull View vHGardenV) {
    this.rootView = rootView;
    this.content = content;
    this.vHGardenIVTree = vHGardenIVTree;
    this.vHGardenTVPeriod = vHGardenTVPeriod;
    this.vHGardenTVText = vHGardenTVText;
    this.vHGardenV = vHGardenV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent must be non-null when attachToParent is true; otherwise it only supplies layout params
   * to the new root.
   */
  @NonNull
  public static ViewHolderGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_garden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderGardenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is taken directly instead of searched for, so this step can never break out of
      // the block. It throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout content = (ConstraintLayout) rootView;

      id = R.id.v_h_garden_i_v_tree;
      ImageView vHGardenIVTree = ViewBindings.findChildViewById(rootView, id);
      if (vHGardenIVTree == null) {
        break missingId;
      }

      id = R.id.v_h_garden_t_v_period;
      TextView vHGardenTVPeriod = ViewBindings.findChildViewById(rootView, id);
      if (vHGardenTVPeriod == null) {
        break missingId;
      }

      id = R.id.v_h_garden_t_v_text;
      TextView vHGardenTVText = ViewBindings.findChildViewById(rootView, id);
      if (vHGardenTVText == null) {
        break missingId;
      }

      id = R.id.v_h_garden_v;
      View vHGardenV = ViewBindings.findChildViewById(rootView, id);
      if (vHGardenV == null) {
        break missingId;
      }

      // rootView is cast again here, so both rootView and content end up holding the same view.
      return new ViewHolderGardenBinding((ConstraintLayout) rootView, content, vHGardenIVTree,
          vHGardenTVPeriod, vHGardenTVText, vHGardenV);
    }
    // id is the last value assigned before the break; for example, a missing v_h_garden_t_v_text
    // leaves that id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
