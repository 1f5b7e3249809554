/*
 * Gives typed access to the edit-style dialog layout: a ConstraintLayout root holding one EditText
 * and three TextViews, exposed as final fields. inflate creates the tree from its layout resource
 * and hands it to bind. bind resolves the children by id in a fixed order (text field, cancel,
 * confirm, title) and builds the binding only if every one is found. dialogFragIOSEditStyleConst
 * is not looked up by id; it is the root itself, so it and rootView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class DialogIosEditStyleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogFragIOSEditStyleConst;

  @NonNull
  public final EditText dialogFragIOSEditStyleETText;

  @NonNull
  public final TextView dialogFragIOSEditStyleTVCancel;

  @NonNull
  public final TextView dialogFragIOSEditStyleTVConfirm;

  @NonNull
  public final TextView dialogFragIOSEditStyleTVTitle;

  public DialogIosEditStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogFragIOSEditStyleConst,
      @NonNull EditText dialogFragIOSEditStyleETText,
      @NonNull TextView dialogFragIOSEditStyleTVCancel,
      @NonNull TextView dialogFragIOSEditStyleTVConfirm,
      @NonNull TextView dialogFragIOSEditStyleTVTitle) {
    this.rootView = rootView;
    this.dialogFragIOSEditStyleConst = dialogFragIOSEditStyleConst;
    this.dialogFragIOSEditStyleETText = dialogFragIOSEditStyleETText;
    this.dialogFragIOSEditStyleTVCancel = dialogFragIOSEditStyleTVCancel;
    this.dialogFragIOSEditStyleTVConfirm = dialogFragIOSEditStyleTVConfirm;
    this.dialogFragIOSEditStyleTVTitle = dialogFragIOSEditStyleTVTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosEditStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the root with addView only when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_i_o_s_edit_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosEditStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than with the missing-view exception below.
      ConstraintLayout dialogFragIOSEditStyleConst = (ConstraintLayout) rootView;

      id = R.id.dialog_frag_i_o_s_edit_style_e_t_text;
      // The cast also requires the found view to be an EditText or a subclass; a view of another
      // type under this id throws ClassCastException.
      EditText dialogFragIOSEditStyleETText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dialogFragIOSEditStyleETText == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_edit_style_t_v_cancel;
      TextView dialogFragIOSEditStyleTVCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogFragIOSEditStyleTVCancel == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_edit_style_t_v_confirm;
      TextView dialogFragIOSEditStyleTVConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogFragIOSEditStyleTVConfirm == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_edit_style_t_v_title;
      TextView dialogFragIOSEditStyleTVTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogFragIOSEditStyleTVTitle == null) {
        break missingId;
      }

      return new DialogIosEditStyleBinding((ConstraintLayout) rootView,
          dialogFragIOSEditStyleConst, dialogFragIOSEditStyleETText, dialogFragIOSEditStyleTVCancel,
          dialogFragIOSEditStyleTVConfirm, dialogFragIOSEditStyleTVTitle);
    }
    // Only a break reaches here, and id still holds the failed lookup. For example, if the text
    // field and cancel view exist but the confirm view does not, the confirm id is named and the
    // title is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
