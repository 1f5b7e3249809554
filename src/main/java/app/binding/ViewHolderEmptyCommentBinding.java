/*
 * Wraps the view_holder_empty_comment layout, exposing only its ConstraintLayout root. With no
 * child lookups, bind cannot fail for a missing id, only for a null or wrongly typed root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;

public final class ViewHolderEmptyCommentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ViewHolderEmptyCommentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderEmptyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_holder_empty_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderEmptyCommentBinding bind(@NonNull View rootView) {
    // Stands in for the lookups other bindings do. A null root throws with the message rootView
    // rather than a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new ViewHolderEmptyCommentBinding((ConstraintLayout) rootView);
  }
}
