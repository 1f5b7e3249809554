/*
 * Binds the activity_post_q_and_a layout. The layout holds twelve child views: a Barrier, a
 * Button, a progress ConstraintLayout, two EditTexts, two ImageViews, a ProgressBar, a
 * RecyclerView, a ShapeableImageView, a TextView and a Toolbar, all under a ConstraintLayout root.
 * Two inflate overloads create the tree and both funnel into bind. bind looks up every child by id
 * in declaration order and returns a binding only when all twelve are found, throwing a
 * NullPointerException that names the first missing id otherwise.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import money.com.invoicemanager.R;

/**
 * Every field is final and assigned once, so a binding instance never changes which views it
 * refers to.
 */
public final class PostQAndABinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Barrier actPostQAndAB;

  @NonNull
  public final Button actPostQAndABtnPost;

  @NonNull
  public final ConstraintLayout actPostQAndACLProgress;

  @NonNull
  public final EditText actPostQAndAETText;

  @NonNull
  public final EditText actPostQAndAETTitle;

  @NonNull
  public final ImageView actPostQAndAIVAddPhoto;

  @NonNull
  public final ImageView actPostQAndAIVBack;

  @NonNull
  public final ProgressBar actPostQAndAPB;

  @NonNull
  public final RecyclerView actPostQAndARV;

  @NonNull
  public final ShapeableImageView actPostQAndASIvAvatar;

  @NonNull
  public final TextView actPostQAndATVName;

  @NonNull
  public final Toolbar actPostQAndAToolbar;

  /**
   * The constructor copies its arguments straight into the fields. Nothing is validated here; bind
   * is what guarantees the values are non-null.
   */
  public PostQAndABinding(@NonNull ConstraintLayout rootView, @NonNull Barrier actPostQAndAB,
      @NonNull Button actPostQAndABtnPost, @NonNull ConstraintLayout actPostQAndACLProgress,
      @NonNull EditText actPostQAndAETText, @NonNull EditText actPostQAndAETTitle,
      @NonNull ImageView actPostQAndAIVAddPhoto, @NonNull ImageView actPostQAndAIVBack,
      @NonNull ProgressBar actPostQAndAPB, @NonNull RecyclerView actPostQAndARV,
      @NonNull ShapeableImageView actPostQAndASIvAvatar, @NonNull TextView actPostQAndATVName,
      @NonNull Toolbar actPostQAndAToolbar) {
    this.rootView = rootView;
    this.actPostQAndAB = actPostQAndAB;
    this.actPostQAndABtnPost = actPostQAndABtnPost;
    this.actPostQAndACLProgress = actPostQAndACLProgress;
    this.actPostQAndAETText = actPostQAndAETText;
    this.actPostQAndAETTitle = actPostQAndAETTitle;
    this.actPostQAndAIVAddPhoto = actPostQAndAIVAddPhoto;
    this.actPostQAndAIVBack = actPostQAndAIVBack;
    this.actPostQAndAPB = actPostQAndAPB;
    this.actPostQAndARV = actPostQAndARV;
    this.actPostQAndASIvAvatar = actPostQAndASIvAvatar;
    this.actPostQAndATVName = actPostQAndATVName;
    this.actPostQAndAToolbar = actPostQAndAToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no ViewGroup to generate layout params from. The root's
   * own layout_ attributes are then left without params until it is placed in a container.
   */
  @NonNull
  public static PostQAndABinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PostQAndABinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the manual addView below controls attachment. If
    // attachToParent is true while parent is null, that call throws.
    View root = inflater.inflate(R.layout.activity_post_q_and_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostQAndABinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // Twelve lookups run in order from the barrier to the toolbar. The block breaks on the first
      // null, so id names exactly that view in the message.
      id = R.id.act_post_q_and_a_b;
      Barrier actPostQAndAB = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndAB == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_btn_post;
      Button actPostQAndABtnPost = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndABtnPost == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_c_l_progress;
      ConstraintLayout actPostQAndACLProgress = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndACLProgress == null) {
        break missingId;
      }

      // The text field is looked up before the title field. If both are absent, the text field's
      // id is the one reported.
      id = R.id.act_post_q_and_a_e_t_text;
      EditText actPostQAndAETText = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndAETText == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_e_t_title;
      EditText actPostQAndAETTitle = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndAETTitle == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_i_v_add_photo;
      ImageView actPostQAndAIVAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndAIVAddPhoto == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_i_v_back;
      ImageView actPostQAndAIVBack = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndAIVBack == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_p_b;
      ProgressBar actPostQAndAPB = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndAPB == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_r_v;
      RecyclerView actPostQAndARV = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndARV == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_s_i_v_avatar;
      ShapeableImageView actPostQAndASIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndASIvAvatar == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_t_v_name;
      TextView actPostQAndATVName = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndATVName == null) {
        break missingId;
      }

      id = R.id.act_post_q_and_a_toolbar;
      Toolbar actPostQAndAToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actPostQAndAToolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException here. The arguments are positional: two EditTexts and two ImageViews
      // share types, and swapping either pair would compile unnoticed.
      return new PostQAndABinding((ConstraintLayout) rootView, actPostQAndAB, actPostQAndABtnPost,
          actPostQAndACLProgress, actPostQAndAETText, actPostQAndAETTitle, actPostQAndAIVAddPhoto,
          actPostQAndAIVBack, actPostQAndAPB, actPostQAndARV, actPostQAndASIvAvatar,
          actPostQAndATVName, actPostQAndAToolbar);
    }
    // This line is reached only through a break, and id then holds the id of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
