/*
 * Binds the dialog_fragment_forum layout to typed fields: one Button, one ImageView and two
 * TextViews under a ConstraintLayout root. inflate creates the tree and defers to bind. bind
 * resolves the four children in a fixed order and either returns a fully populated binding or
 * throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;

public final class ForumDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button dialogFragForumBtnStartUsing;

  @NonNull
  public final ImageView dialogFragForumIV;

  @NonNull
  public final TextView dialogFragForumTVText;

  @NonNull
  public final TextView dialogFragForumTVTitle;

  public ForumDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogFragForumBtnStartUsing, @NonNull ImageView dialogFragForumIV,
      @NonNull TextView dialogFragForumTVText, @NonNull TextView dialogFragForumTVTitle) {
    this.rootView = rootView;
    this.dialogFragForumBtnStartUsing = dialogFragForumBtnStartUsing;
    this.dialogFragForumIV = dialogFragForumIV;
    this.dialogFragForumTVText = dialogFragForumTVText;
    this.dialogFragForumTVTitle = dialogFragForumTVTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params. When
    // attachToParent is true the root is added by hand, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.dialog_fragment_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForumDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // There are four lookups, in the order button, image, text, title. The first one that
      // returns null ends the block, so later views are not checked once one is missing.
      id = R.id.dialog_frag_forum_btn_start_using;
      Button dialogFragForumBtnStartUsing = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragForumBtnStartUsing == null) {
        break missingId;
      }

      id = R.id.dialog_frag_forum_i_v;
      ImageView dialogFragForumIV = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragForumIV == null) {
        break missingId;
      }

      id = R.id.dialog_frag_forum_t_v_text;
      TextView dialogFragForumTVText = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragForumTVText == null) {
        break missingId;
      }

      id = R.id.dialog_frag_forum_t_v_title;
      TextView dialogFragForumTVTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogFragForumTVTitle == null) {
        break missingId;
      }

      // Unlike the change-user-info binding, the root is cast only after every lookup succeeds. A
      // root that is not a ConstraintLayout therefore fails here with ClassCastException rather
      // than earlier.
      return new ForumDialogBinding((ConstraintLayout) rootView, dialogFragForumBtnStartUsing,
          dialogFragForumIV, dialogFragForumTVText, dialogFragForumTVTitle);
    }
    // The label and this local variable share the name missingId. Java keeps label names separate
    // from variables, so the two do not clash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
