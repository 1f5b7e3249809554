/*
 * Wraps the activity_garden layout in a typed holder so callers reach its child views through
 * fields instead of looking them up by id. Either inflate overload builds the view tree and passes
 * its root to bind. bind looks up each of 20 child views by id and passes them all to the
 * constructor in one call. If any view is absent, no instance is created, so every field of a
 * built binding is non-null and fixed. getRoot() returns the view to display, and the public
 * fields give direct access to each child.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;

public final class ActivityGardenBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
   * layout's top element must be one, or the cast throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView actGardenCV;

  @NonNull
  public final ImageView actGardenIVBack;

  @NonNull
  public final ImageView actGardenIVMyInvoiceTree;

  /**
   * actGardenIVTreeLv1 through actGardenIVTreeLv6 are six separate fields rather than an array, so
   * code that handles them together must name each one. The same holds for the six
   * actGardenTVTreeLvNum text views below.
   */
  @NonNull
  public final ImageView actGardenIVTreeLv1;

  @NonNull
  public final ImageView actGardenIVTreeLv2;

  @NonNull
  public final ImageView actGardenIVTreeLv3;

  @NonNull
  public final ImageView actGardenIVTreeLv4;

  @NonNull
  public final ImageView actGardenIVTreeLv5;

  @NonNull
  public final ImageView actGardenIVTreeLv6;

  @NonNull
  public final RecyclerView actGardenRV;

  @NonNull
  public final TextView actGardenTVText;

  @NonNull
  public final TextView actGardenTVTreeLv1Num;

  @NonNull
  public final TextView actGardenTVTreeLv2Num;

  @NonNull
  public final TextView actGardenTVTreeLv3Num;

  @NonNull
  public final TextView actGardenTVTreeLv4Num;

  @NonNull
  public final TextView actGardenTVTreeLv5Num;

  @NonNull
  public final TextView actGardenTVTreeLv6Num;

  @NonNull
  public final TextView actGardenTVTreeRecord;

  @NonNull
  public final Toolbar actGardenToolbar;

  @NonNull
  public final View actGardenV;

  /**
   * Stores each view as given without checking for null; only bind guarantees non-null arguments.
   * A direct call must keep the parameter order exactly, because many neighbouring parameters
   * share a type and a swap would still compile.
   */
  public ActivityGardenBinding(@NonNull ConstraintLayout rootView, @NonNull CardView actGardenCV,
      @NonNull ImageView actGardenIVBack, @NonNull ImageView actGardenIVMyInvoiceTree,
      @NonNull ImageView actGardenIVTreeLv1, @NonNull ImageView actGardenIVTreeLv2,
      @NonNull ImageView actGardenIVTreeLv3, @NonNull ImageView actGardenIVTreeLv4,
      @NonNull ImageView actGardenIVTreeLv5, @NonNull ImageView actGardenIVTreeLv6,
      @NonNull RecyclerView actGardenRV, @NonNull TextView actGardenTVText,
      @NonNull TextView actGardenTVTreeLv1Num, @NonNull TextView actGardenTVTreeLv2Num,
      @NonNull TextView actGardenTVTreeLv3Num, @NonNull TextView actGardenTVTreeLv4Num,
      @NonNull TextView actGardenTVTreeLv5Num, @NonNull TextView actGardenTVTreeLv6Num,
      @NonNull TextView actGardenTVTreeRecord, @NonNull Toolbar actGardenToolbar,
      @NonNull View actGardenV) {
    this.rootView = rootView;
    this.actGardenCV = actGardenCV;
    this.actGardenIVBack = actGardenIVBack;
    this.actGardenIVMyInvoiceTree = actGardenIVMyInvoiceTree;
    this.actGardenIVTreeLv1 = actGardenIVTreeLv1;
    this.actGardenIVTreeLv2 = actGardenIVTreeLv2;
    this.actGardenIVTreeLv3 = actGardenIVTreeLv3;
    this.actGardenIVTreeLv4 = actGardenIVTreeLv4;
    this.actGardenIVTreeLv5 = actGardenIVTreeLv5;
    this.actGardenIVTreeLv6 = actGardenIVTreeLv6;
    this.actGardenRV = actGardenRV;
    this.actGardenTVText = actGardenTVText;
    this.actGardenTVTreeLv1Num = actGardenTVTreeLv1Num;
    this.actGardenTVTreeLv2Num = actGardenTVTreeLv2Num;
    this.actGardenTVTreeLv3Num = actGardenTVTreeLv3Num;
    this.actGardenTVTreeLv4Num = actGardenTVTreeLv4Num;
    this.actGardenTVTreeLv5Num = actGardenTVTreeLv5Num;
    this.actGardenTVTreeLv6Num = actGardenTVTreeLv6Num;
    this.actGardenTVTreeRecord = actGardenTVTreeRecord;
    this.actGardenToolbar = actGardenToolbar;
    this.actGardenV = actGardenV;
  }

  /**
   * Returns the same instance on every call: the top of the tree that the other fields point into.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached
   * nowhere; the caller decides where it goes.
   */
  @NonNull
  public static ActivityGardenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is then used for addView. With
   * a parent and false, the parent only supplies layout params to the new root.
   */
  @NonNull
  public static ActivityGardenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately keeps the return value as the layout's own
    // root. With true, LayoutInflater would return the parent instead, and bind would then search
    // and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_garden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Reads an existing tree and creates no views. Calling it twice on one root yields two bindings
   * that refer to the same view objects.
   */
  @NonNull
  public static ActivityGardenBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below. The block is left normally only by the return at its end, after all
    // 20 lookups succeed.
    missingId: {
      // Lookups run in a fixed order and stop at the first null, so only the earliest missing view
      // is reported even when several are absent.
      id = R.id.act_garden_c_v;
      CardView actGardenCV = ViewBindings.findChildViewById(rootView, id);
      if (actGardenCV == null) {
        break missingId;
      }

      id = R.id.act_garden_i_v_back;
      ImageView actGardenIVBack = ViewBindings.findChildViewById(rootView, id);
      if (actGardenIVBack == null) {
        break missingId;
      }

      id = R.id.act_garden_i_v_my_invoice_tree;
      ImageView actGardenIVMyInvoiceTree = ViewBindings.findChildViewById(rootView, id);
      if (actGardenIVMyInvoiceTree == null) {
        break missingId;
      }

      id = R.id.act_garden_i_v_tree_lv1;
      ImageView actGardenIVTreeLv1 = ViewBindings.findChildViewById(rootView, id);
      if (actGardenIVTreeLv1 == null) {
        break missingId;
      }

      id = R.id.act_garden_i_v_tree_lv2;
      ImageView actGardenIVTreeLv2 = ViewBindings.findChildViewById(rootView, id);
      if (actGardenIVTreeLv2 == null) {
        break missingId;
      }

      id = R.id.act_garden_i_v_tree_lv3;
      ImageView actGardenIVTreeLv3 = ViewBindings.findChildViewById(rootView, id);
      if (actGardenIVTreeLv3 == null) {
        break missingId;
      }

      id = R.id.act_garden_i_v_tree_lv4;
      ImageView actGardenIVTreeLv4 = ViewBindings.findChildViewById(rootView, id);
      if (actGardenIVTreeLv4 == null) {
        break missingId;
      }

      id = R.id.act_garden_i_v_tree_lv5;
      ImageView actGardenIVTreeLv5 = ViewBindings.findChildViewById(rootView, id);
      if (actGardenIVTreeLv5 == null) {
        break missingId;
      }

      id = R.id.act_garden_i_v_tree_lv6;
      ImageView actGardenIVTreeLv6 = ViewBindings.findChildViewById(rootView, id);
      if (actGardenIVTreeLv6 == null) {
        break missingId;
      }

      id = R.id.act_garden_r_v;
      RecyclerView actGardenRV = ViewBindings.findChildViewById(rootView, id);
      if (actGardenRV == null) {
        break missingId;
      }

      id = R.id.act_garden_t_v_text;
      TextView actGardenTVText = ViewBindings.findChildViewById(rootView, id);
      if (actGardenTVText == null) {
        break missingId;
      }

      id = R.id.act_garden_t_v_tree_lv1_num;
      TextView actGardenTVTreeLv1Num = ViewBindings.findChildViewById(rootView, id);
      if (actGardenTVTreeLv1Num == null) {
        break missingId;
      }

      id = R.id.act_garden_t_v_tree_lv2_num;
      TextView actGardenTVTreeLv2Num = ViewBindings.findChildViewById(rootView, id);
      if (actGardenTVTreeLv2Num == null) {
        break missingId;
      }

      id = R.id.act_garden_t_v_tree_lv3_num;
      TextView actGardenTVTreeLv3Num = ViewBindings.findChildViewById(rootView, id);
      if (actGardenTVTreeLv3Num == null) {
        break missingId;
      }

      id = R.id.act_garden_t_v_tree_lv4_num;
      TextView actGardenTVTreeLv4Num = ViewBindings.findChildViewById(rootView, id);
      if (actGardenTVTreeLv4Num == null) {
        break missingId;
      }

      id = R.id.act_garden_t_v_tree_lv5_num;
      TextView actGardenTVTreeLv5Num = ViewBindings.findChildViewById(rootView, id);
      if (actGardenTVTreeLv5Num == null) {
        break missingId;
      }

      id = R.id.act_garden_t_v_tree_lv6_num;
      TextView actGardenTVTreeLv6Num = ViewBindings.findChildViewById(rootView, id);
      if (actGardenTVTreeLv6Num == null) {
        break missingId;
      }

      id = R.id.act_garden_t_v_tree_record;
      TextView actGardenTVTreeRecord = ViewBindings.findChildViewById(rootView, id);
      if (actGardenTVTreeRecord == null) {
        break missingId;
      }

      id = R.id.act_garden_toolbar;
      Toolbar actGardenToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actGardenToolbar == null) {
        break missingId;
      }

      id = R.id.act_garden_v;
      View actGardenV = ViewBindings.findChildViewById(rootView, id);
      if (actGardenV == null) {
        break missingId;
      }

      // Casts the root itself, not a child. A root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new ActivityGardenBinding((ConstraintLayout) rootView, actGardenCV, actGardenIVBack,
          actGardenIVMyInvoiceTree, actGardenIVTreeLv1, actGardenIVTreeLv2, actGardenIVTreeLv3,
          actGardenIVTreeLv4, actGardenIVTreeLv5, actGardenIVTreeLv6, actGardenRV, actGardenTVText,
          actGardenTVTreeLv1Num, actGardenTVTreeLv2Num, actGardenTVTreeLv3Num, actGardenTVTreeLv4Num,
          actGardenTVTreeLv5Num, actGardenTVTreeLv6Num, actGardenTVTreeRecord, actGardenToolbar,
          actGardenV);
    }
    // id still holds the value assigned just before the failed lookup. For example, if
    // act_garden_i_v_back is missing, the break happens right after id = R.id.act_garden_i_v_back,
    // and getResourceName returns a name in package:type/entry form ending in
    // id/act_garden_i_v_back.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as NullPointerException, so code that wants to handle an incomplete
    // layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
