/*
 * Gives typed access to the iOS-style dialog layout: four TextViews (title, text, cancel, confirm)
 * and two plain Views under a ConstraintLayout root. inflate creates the tree and hands it to
 * bind. bind looks each child up by id in a fixed order and returns a binding only when all six
 * are present. If any is missing, bind throws an exception that names the first absent id. The
 * layout field is the root itself, so it and rootView refer to the same object.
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

public final class DialogIosStyleBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelView;

  @NonNull
  public final TextView confirmView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView titleView;

  /**
   * Declared as a plain View, so any widget type under this id is accepted; the TextView fields
   * need a TextView or a subclass.
   */
  @NonNull
  public final View dialogFragIOSStyleV1;

  @NonNull
  public final View dialogFragIOSStyleV2;

  /**
   * The parameter order differs from the field order, and five parameters share the TextView type;
   * swapping two of them still compiles but binds the wrong view.
   */
  public DialogIosStyleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout,
      @NonNull TextView cancelView, @NonNull TextView confirmView,
      @NonNull TextView textView,
      @NonNull TextView titleView, @NonNull View dialogFragIOSStyleV1,
      @NonNull View dialogFragIOSStyleV2) {
    this.rootView = rootView;
    this.cancelView = cancelView;
    this.confirmView = confirmView;
    this.layout = layout;
    this.textView = textView;
    this.titleView = titleView;
    this.dialogFragIOSStyleV1 = dialogFragIOSStyleV1;
    this.dialogFragIOSStyleV2 = dialogFragIOSStyleV2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIosStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_i_o_s_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIosStyleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken from the root without a lookup, so this step can fail only through the cast.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.dialog_frag_i_o_s_style_t_v_cancel;
      TextView cancelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_style_t_v_confirm;
      TextView confirmView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_style_t_v_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_style_t_v_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_style_v_1;
      // No cast is applied, unlike the TextView lookups above, so only absence can make this step
      // fail.
      View dialogFragIOSStyleV1 = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragIOSStyleV1 == null) {
        break missingId;
      }

      id = R.id.dialog_frag_i_o_s_style_v_2;
      View dialogFragIOSStyleV2 = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragIOSStyleV2 == null) {
        break missingId;
      }

      return new DialogIosStyleBinding((ConstraintLayout) rootView, layout,
          cancelView, confirmView, textView,
          titleView, dialogFragIOSStyleV1, dialogFragIOSStyleV2);
    }
    // id keeps the value of the lookup that broke out, so the message names the first missing view
    // in the order cancel, confirm, text, title, V1, V2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
