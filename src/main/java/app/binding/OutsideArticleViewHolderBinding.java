/*
 * Gives typed access to the views of the view_holder_outside_article layout. These are two
 * Barriers, a nested ConstraintLayout, two ImageViews, two ShapeableImageViews and eight
 * TextViews, held under a ConstraintLayout root. inflate creates the tree and hands it to bind.
 * bind runs fifteen id lookups in a fixed order and builds the binding only if all of them
 * succeed; otherwise it throws, naming the first id that was absent.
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

public final class OutsideArticleViewHolderBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind assigns it from a cast of the root, not from an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * This field holds the view with id v_h_outside_article_b_1, while barrierTop holds
   * v_h_outside_article_b_2.
   */
  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final Barrier barrierTop;

  @NonNull
  public final ConstraintLayout cLHide;

  @NonNull
  public final ImageView ellipsisIcon;

  @NonNull
  public final ImageView hideIcon;

  /**
   * This field holds the view with id v_h_outside_article_s_i_v_avatar. sIVImage holds the
   * separate v_h_outside_article_s_i_v_image view.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShapeableImageView sIVImage;

  @NonNull
  public final TextView tVHideBottom;

  @NonNull
  public final TextView tVHideTop;

  @NonNull
  public final TextView tVLike;

  @NonNull
  public final TextView tVMessage;

  @NonNull
  public final TextView tVName;

  @NonNull
  public final TextView tVText;

  @NonNull
  public final TextView tVTime;

  @NonNull
  public final TextView tVTitle;

  /**
   * All seventeen arguments are stored as given with no checks. Non-null values are guaranteed
   * only when the instance comes from bind.
   */
  public OutsideArticleViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull Barrier barrierBottom,
      @NonNull Barrier barrierTop, @NonNull ConstraintLayout cLHide,
      @NonNull ImageView ellipsisIcon, @NonNull ImageView hideIcon,
      @NonNull ShapeableImageView imageView, @NonNull ShapeableImageView sIVImage,
      @NonNull TextView tVHideBottom, @NonNull TextView tVHideTop, @NonNull TextView tVLike,
      @NonNull TextView tVMessage, @NonNull TextView tVName, @NonNull TextView tVText,
      @NonNull TextView tVTime, @NonNull TextView tVTitle) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.barrierBottom = barrierBottom;
    this.barrierTop = barrierTop;
    this.cLHide = cLHide;
    this.ellipsisIcon = ellipsisIcon;
    this.hideIcon = hideIcon;
    this.imageView = imageView;
    this.sIVImage = sIVImage;
    this.tVHideBottom = tVHideBottom;
    this.tVHideTop = tVHideTop;
    this.tVLike = tVLike;
    this.tVMessage = tVMessage;
    this.tVName = tVName;
    this.tVText = tVText;
    this.tVTime = tVTime;
    this.tVTitle = tVTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutsideArticleViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent with attachToRoot false, so only layout params come from it.
    // The explicit addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_outside_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutsideArticleViewHolderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      // The fifteen lookups run from the barriers through the title. If, say, both tVLike and
      // tVTime were absent, only the tVLike id would be reported, because the block exits at the
      // first null.
      id = R.id.v_h_outside_article_b_1;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_b_2;
      Barrier barrierTop = ViewBindings.findChildViewById(rootView, id);
      if (barrierTop == null) {
        break missingId;
      }

      // findChildViewById searches the subtrees of the root's children. A view nested inside
      // another ViewGroup is therefore still found by its id.
      id = R.id.v_h_outside_article_c_l_hide;
      ConstraintLayout cLHide = ViewBindings.findChildViewById(rootView, id);
      if (cLHide == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_i_v_ellipsis;
      ImageView ellipsisIcon = ViewBindings.findChildViewById(rootView, id);
      if (ellipsisIcon == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_i_v_hide;
      ImageView hideIcon = ViewBindings.findChildViewById(rootView, id);
      if (hideIcon == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_s_i_v_avatar;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_s_i_v_image;
      ShapeableImageView sIVImage = ViewBindings.findChildViewById(rootView, id);
      if (sIVImage == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_t_v_hide_bottom;
      TextView tVHideBottom = ViewBindings.findChildViewById(rootView, id);
      if (tVHideBottom == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_t_v_hide_top;
      TextView tVHideTop = ViewBindings.findChildViewById(rootView, id);
      if (tVHideTop == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_t_v_like;
      TextView tVLike = ViewBindings.findChildViewById(rootView, id);
      if (tVLike == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_t_v_message;
      TextView tVMessage = ViewBindings.findChildViewById(rootView, id);
      if (tVMessage == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_t_v_name;
      TextView tVName = ViewBindings.findChildViewById(rootView, id);
      if (tVName == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_t_v_text;
      TextView tVText = ViewBindings.findChildViewById(rootView, id);
      if (tVText == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_t_v_time;
      TextView tVTime = ViewBindings.findChildViewById(rootView, id);
      if (tVTime == null) {
        break missingId;
      }

      id = R.id.v_h_outside_article_t_v_title;
      TextView tVTitle = ViewBindings.findChildViewById(rootView, id);
      if (tVTitle == null) {
        break missingId;
      }

      // Arguments are positional. Eight of them are TextViews and two are ShapeableImageViews, so
      // swapping two of the same type would still compile and would silently bind the wrong views.
      return new OutsideArticleViewHolderBinding((ConstraintLayout) rootView, containerLayout,
          barrierBottom, barrierTop, cLHide, ellipsisIcon, hideIcon, imageView, sIVImage,
          tVHideBottom, tVHideTop, tVLike, tVMessage, tVName, tVText, tVTime, tVTitle);
    }
    // id holds the value assigned just before the failing lookup. getResourceName turns it into a
    // package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
