/*
 * Holds typed references to the views of the dialog_fragment_change_user_info layout: its
 * ConstraintLayout root and three Buttons. inflate builds the view tree and passes it to bind.
 * bind looks each Button up by id and throws, naming the first id it cannot find. Callers then
 * reach the views through the final fields or getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;

public final class ChangeUserInfoDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root itself rather than looking up
   * a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Button dialogFragChangeUserInfoBtnCancel;

  @NonNull
  public final Button dialogFragChangeUserInfoBtnChangeAvatar;

  @NonNull
  public final Button dialogFragChangeUserInfoBtnChangeNickname;

  public ChangeUserInfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull Button dialogFragChangeUserInfoBtnCancel,
      @NonNull Button dialogFragChangeUserInfoBtnChangeAvatar,
      @NonNull Button dialogFragChangeUserInfoBtnChangeNickname) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.dialogFragChangeUserInfoBtnCancel = dialogFragChangeUserInfoBtnCancel;
    this.dialogFragChangeUserInfoBtnChangeAvatar = dialogFragChangeUserInfoBtnChangeAvatar;
    this.dialogFragChangeUserInfoBtnChangeNickname = dialogFragChangeUserInfoBtnChangeNickname;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeUserInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater uses parent only to build the root's layout
    // params. Attaching is done separately below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_change_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeUserInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // any lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The lookups run in the order cancel, change avatar, change nickname. For example, if
      // cancel is found but change avatar is not, id still holds the change-avatar id at the
      // break, and that is the name reported.
      id = R.id.dialog_frag_change_user_info_btn_cancel;
      Button dialogFragChangeUserInfoBtnCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragChangeUserInfoBtnCancel == null) {
        break missingId;
      }

      id = R.id.dialog_frag_change_user_info_btn_change_avatar;
      Button dialogFragChangeUserInfoBtnChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragChangeUserInfoBtnChangeAvatar == null) {
        break missingId;
      }

      id = R.id.dialog_frag_change_user_info_btn_change_nickname;
      Button dialogFragChangeUserInfoBtnChangeNickname = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragChangeUserInfoBtnChangeNickname == null) {
        break missingId;
      }

      return new ChangeUserInfoDialogBinding((ConstraintLayout) rootView, contentLayout,
          dialogFragChangeUserInfoBtnCancel, dialogFragChangeUserInfoBtnChangeAvatar,
          dialogFragChangeUserInfoBtnChangeNickname);
    }
    // This line is reached only through a break. At that point id is the last id assigned, which
    // is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
