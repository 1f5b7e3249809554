/*
 * Wraps the view_holder_comment_comment layout in a typed holder with eight children and a
 * ConstraintLayout root. Only the three-argument inflate is offered, so each caller chooses a
 * parent and whether to attach. bind checks every child id in a fixed order and throws, naming the
 * first one absent, so a returned binding has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import money.com.invoicemanager.R;

public final class ViewHolderCommentCommentBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper that only shapes constraints, yet bind still requires
   * it. Removing or renaming its id in the layout makes every bind fail.
   */
  @NonNull
  public final Barrier vHCommentCommentB;

  @NonNull
  public final ImageView vHCommentCommentIVEllipsis;

  /**
   * ShapeableImageView comes from the Material Components library; the layout element must be that
   * class or a subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final ShapeableImageView vHCommentCommentSIVAvatar;

  @NonNull
  public final TextView vHCommentCommentTVLike;

  @NonNull
  public final TextView vHCommentCommentTVName;

  @NonNull
  public final TextView vHCommentCommentTVText;

  @NonNull
  public final TextView vHCommentCommentTVTime;

  @NonNull
  public final View vHCommentCommentV;

  /**
   * Stores the references unchecked. Four consecutive parameters are TextViews, so argument order
   * must match the field order exactly when calling directly.
   */
  public ViewHolderCommentCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier vHCommentCommentB, @NonNull ImageView vHCommentCommentIVEllipsis,
      @NonNull ShapeableImageView vHCommentCommentSIVAvatar, @NonNull TextView vHCommentCommentTVLike,
      @NonNull TextView vHCommentCommentTVName, @NonNull TextView vHCommentCommentTVText,
      @NonNull TextView vHCommentCommentTVTime, @NonNull View vHCommentCommentV) {
    this.rootView = rootView;
    this.vHCommentCommentB = vHCommentCommentB;
    this.vHCommentCommentIVEllipsis = vHCommentCommentIVEllipsis;
    this.vHCommentCommentSIVAvatar = vHCommentCommentSIVAvatar;
    this.vHCommentCommentTVLike = vHCommentCommentTVLike;
    this.vHCommentCommentTVName = vHCommentCommentTVName;
    this.vHCommentCommentTVText = vHCommentCommentTVText;
    this.vHCommentCommentTVTime = vHCommentCommentTVTime;
    this.vHCommentCommentV = vHCommentCommentV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent true, parent must be non-null for addView. With false, a non-null parent
   * only provides layout params for the new root.
   */
  @NonNull
  public static ViewHolderCommentCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the item's own root rather than the parent, which bind needs
    // in order to search and cast the right view.
    View root = inflater.inflate(R.layout.view_holder_comment_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderCommentCommentBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Any null lookup leaves this labeled block early, so the return at its end runs only when all
    // eight views are present.
    missingId: {
      // The first lookup sets id before searching, so even the earliest failure reports the
      // correct id.
      id = R.id.v_h_comment_comment_b;
      Barrier vHCommentCommentB = ViewBindings.findChildViewById(rootView, id);
      if (vHCommentCommentB == null) {
        break missingId;
      }

      id = R.id.v_h_comment_comment_i_v_ellipsis;
      ImageView vHCommentCommentIVEllipsis = ViewBindings.findChildViewById(rootView, id);
      if (vHCommentCommentIVEllipsis == null) {
        break missingId;
      }

      id = R.id.v_h_comment_comment_s_i_v_avatar;
      ShapeableImageView vHCommentCommentSIVAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vHCommentCommentSIVAvatar == null) {
        break missingId;
      }

      id = R.id.v_h_comment_comment_t_v_like;
      TextView vHCommentCommentTVLike = ViewBindings.findChildViewById(rootView, id);
      if (vHCommentCommentTVLike == null) {
        break missingId;
      }

      id = R.id.v_h_comment_comment_t_v_name;
      TextView vHCommentCommentTVName = ViewBindings.findChildViewById(rootView, id);
      if (vHCommentCommentTVName == null) {
        break missingId;
      }

      id = R.id.v_h_comment_comment_t_v_text;
      TextView vHCommentCommentTVText = ViewBindings.findChildViewById(rootView, id);
      if (vHCommentCommentTVText == null) {
        break missingId;
      }

      id = R.id.v_h_comment_comment_t_v_time;
      TextView vHCommentCommentTVTime = ViewBindings.findChildViewById(rootView, id);
      if (vHCommentCommentTVTime == null) {
        break missingId;
      }

      id = R.id.v_h_comment_comment_v;
      View vHCommentCommentV = ViewBindings.findChildViewById(rootView, id);
      if (vHCommentCommentV == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; another root type throws ClassCastException
      // instead of the missing-view message.
      return new ViewHolderCommentCommentBinding((ConstraintLayout) rootView, vHCommentCommentB,
          vHCommentCommentIVEllipsis, vHCommentCommentSIVAvatar, vHCommentCommentTVLike,
          vHCommentCommentTVName, vHCommentCommentTVText, vHCommentCommentTVTime, vHCommentCommentV);
    }
    // id holds the value of the failed lookup; for example, a missing avatar leaves
    // R.id.v_h_comment_comment_s_i_v_avatar, whose name ends in
    // id/v_h_comment_comment_s_i_v_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
