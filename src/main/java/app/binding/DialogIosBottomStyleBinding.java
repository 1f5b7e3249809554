/*
 * Gives typed access to the root and three buttons of the bottom-style dialog layout, so callers
 * use fields instead of repeated id lookups. inflate builds the view tree from the layout resource
 * and passes it to bind. bind finds each child by id in a fixed order and constructs the binding
 * only when all three exist; otherwise it throws. Callers may also call bind directly on a tree
 * they inflated themselves. Every field is final and set once, and layout and rootView hold the
 * same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class DialogIosBottomStyleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button midButton;

  @NonNull
  public final Button dialogFragIOSBottomStyleBtnTop;

  @NonNull
  public final ConstraintLayout layout;

  public DialogIosBottomStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout,
      @NonNull Button cancelButton,
      @NonNull Button midButton,
      @NonNull Button dialogFragIOSBottomStyleBtnTop) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.midButton = midButton;
    this.dialogFragIOSBottomStyleBtnTop = dialogFragIOSBottomStyleBtnTop;
    this.layout = layout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosBottomStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout parameters for
    // the root; attaching is done by the separate addView below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_fragment_i_o_s_bottom_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosBottomStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout; any other type throws ClassCastException
      // before any child lookup runs.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.dialog_frag_i_o_s_bottom_style_btn_cancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_bottom_style_btn_mid;
      Button midButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (midButton == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_bottom_style_btn_top;
      Button dialogFragIOSBottomStyleBtnTop = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogFragIOSBottomStyleBtnTop == null) {
        break missingId;
      }

      return new DialogIosBottomStyleBinding((ConstraintLayout) rootView,
          layout, cancelButton,
          midButton, dialogFragIOSBottomStyleBtnTop);
    }
    // Reached only through a break, so id holds the first id in lookup order that was not found;
    // getResourceName turns it into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
