/*
 * Binds the activity_winning_invoice layout to an ImageView, an ExpandableListView, a TextView and
 * a Toolbar under a ConstraintLayout root. The inflate overloads create the tree and hand it to
 * bind. bind looks up the four children by id in order and returns a binding only if all are
 * present, otherwise throwing with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;

public final class WinningInvoiceBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView actWinningIVBack;

  @NonNull
  public final ExpandableListView actWinningInvoiceELV;

  @NonNull
  public final TextView actWinningTVAmount;

  @NonNull
  public final Toolbar actWinningToolbar;

  public WinningInvoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView actWinningIVBack, @NonNull ExpandableListView actWinningInvoiceELV,
      @NonNull TextView actWinningTVAmount, @NonNull Toolbar actWinningToolbar) {
    this.rootView = rootView;
    this.actWinningIVBack = actWinningIVBack;
    this.actWinningInvoiceELV = actWinningInvoiceELV;
    this.actWinningTVAmount = actWinningTVAmount;
    this.actWinningToolbar = actWinningToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload delegates with a null parent and no attachment, so no container supplies the
   * root's layout params.
   */
  @NonNull
  public static WinningInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WinningInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the inflater from attaching the root. The addView below
    // does that instead and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_winning_invoice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WinningInvoiceBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The lookup order is back icon, expandable list, amount text, toolbar. For example, if only
      // the amount text is missing, the first two lookups succeed and the message names the amount
      // id.
      id = R.id.act_winning_i_v_back;
      ImageView actWinningIVBack = ViewBindings.findChildViewById(rootView, id);
      if (actWinningIVBack == null) {
        break missingId;
      }

      id = R.id.act_winning_invoice_e_l_v;
      ExpandableListView actWinningInvoiceELV = ViewBindings.findChildViewById(rootView, id);
      if (actWinningInvoiceELV == null) {
        break missingId;
      }

      id = R.id.act_winning_t_v_amount;
      TextView actWinningTVAmount = ViewBindings.findChildViewById(rootView, id);
      if (actWinningTVAmount == null) {
        break missingId;
      }

      id = R.id.act_winning_toolbar;
      Toolbar actWinningToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actWinningToolbar == null) {
        break missingId;
      }

      // The cast comes after all the lookups, so a root of the wrong type throws
      // ClassCastException at this point.
      return new WinningInvoiceBinding((ConstraintLayout) rootView, actWinningIVBack,
          actWinningInvoiceELV, actWinningTVAmount, actWinningToolbar);
    }
    // getResourceName converts the id left by the failed lookup into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
