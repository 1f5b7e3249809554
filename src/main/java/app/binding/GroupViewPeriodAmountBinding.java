/*
 * Gives typed access to the period-amount group layout: three TextViews (amount, month, number)
 * under a ConstraintLayout root. inflate creates the tree from the layout resource and hands it to
 * bind. bind resolves each TextView by id in that order and builds the binding only when all three
 * exist. Otherwise bind throws with the first missing id's name. The fields are final and set once
 * in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class GroupViewPeriodAmountBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView groupViewPeriodAmountTVAmount;

  @NonNull
  public final TextView groupViewPeriodAmountTVMonth;

  @NonNull
  public final TextView groupViewPeriodAmountTVNumber;

  public GroupViewPeriodAmountBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView groupViewPeriodAmountTVAmount,
      @NonNull TextView groupViewPeriodAmountTVMonth,
      @NonNull TextView groupViewPeriodAmountTVNumber) {
    this.rootView = rootView;
    this.groupViewPeriodAmountTVAmount = groupViewPeriodAmountTVAmount;
    this.groupViewPeriodAmountTVMonth = groupViewPeriodAmountTVMonth;
    this.groupViewPeriodAmountTVNumber = groupViewPeriodAmountTVNumber;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupViewPeriodAmountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the root is attached by addView only when
    // requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.group_view_period_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupViewPeriodAmountBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is not cast until construction, so a root that is not a ConstraintLayout throws
      // ClassCastException only after the three TextView lookups succeed.
      id = R.id.group_view_period_amount_t_v_amount;
      // Each cast requires a TextView or a subclass under the id; another view type throws
      // ClassCastException rather than the missing-view exception.
      TextView groupViewPeriodAmountTVAmount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupViewPeriodAmountTVAmount == null) {
        break missingId;
      }

      id = R.id.group_view_period_amount_t_v_month;
      TextView groupViewPeriodAmountTVMonth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupViewPeriodAmountTVMonth == null) {
        break missingId;
      }

      id = R.id.group_view_period_amount_t_v_number;
      TextView groupViewPeriodAmountTVNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (groupViewPeriodAmountTVNumber == null) {
        break missingId;
      }

      // Reaching this line means all three lookups returned non-null views, which is what lets the
      // constructor's @NonNull fields hold.
      return new GroupViewPeriodAmountBinding((ConstraintLayout) rootView,
          groupViewPeriodAmountTVAmount, groupViewPeriodAmountTVMonth,
          groupViewPeriodAmountTVNumber);
    }
    // Only a break reaches here. For example, with amount present but month absent, id is the
    // month id and the number view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
