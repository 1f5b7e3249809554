/*
 * Binds one notice row layout: an avatar, a title, a text and a constraint Barrier. inflate
 * creates the row and bind collects the views. Unlike the screen bindings, the root
 * ConstraintLayout is exposed twice, as rootView and as layout. A missing child ends binding with
 * a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class MyNoticeViewHolderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout layout;

  /**
   * A Barrier is a ConstraintLayout helper that positions itself against the views it references
   * and draws nothing.
   */
  @NonNull
  public final Barrier noticeBarrier;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView title;

  public MyNoticeViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull Barrier noticeBarrier,
      @NonNull ShapeableImageView avatar, @NonNull TextView text, @NonNull TextView title) {
    this.rootView = rootView;
    this.layout = layout;
    this.noticeBarrier = noticeBarrier;
    this.avatar = avatar;
    this.text = text;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyNoticeViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the row layout params that match that parent. attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_holder_my_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyNoticeViewHolderBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException even when every child is present.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.v_h_my_notice_b;
      Barrier noticeBarrier = ViewBindings.findChildViewById(rootView, id);
      if (noticeBarrier == null) {
        break missingId;
      }

      id = R.id.v_h_my_notice_s_i_v_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.v_h_my_notice_t_v_text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.v_h_my_notice_t_v_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MyNoticeViewHolderBinding((ConstraintLayout) rootView, layout, noticeBarrier,
          avatar, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
