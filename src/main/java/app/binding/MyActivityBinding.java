/*
 * Binds the personal page layout to typed fields: two buttons, three ConstraintLayout sections,
 * image controls, a progress bar, a RecyclerView, a SwipeRefreshLayout, avatar images, texts and a
 * toolbar. inflate creates the tree and defers to bind, which resolves nineteen children in
 * sequence and only then builds the holder. The first absent id aborts with a
 * NullPointerException. The logged-in, not-logged-in and progress sections are all required, so
 * the layout must contain each of them whatever the screen later shows.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class MyActivityBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button publishArticleButton;

  @NonNull
  public final Button signInButton;

  /**
   * The three ConstraintLayout fields are child sections distinct from rootView. The binding only
   * stores them; which one is visible is up to the caller.
   */
  @NonNull
  public final ConstraintLayout loggedInLayout;

  @NonNull
  public final ConstraintLayout notLoggedInLayout;

  @NonNull
  public final ConstraintLayout progressLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bellButton;

  /**
   * Typed as ImageButton, unlike the other image controls. The layout element with this id must
   * therefore be an ImageButton, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton cameraButton;

  @NonNull
  public final ImageView changeNicknameButton;

  @NonNull
  public final ImageView settingButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView avatarBackground;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView loggedInMessage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView notLoggedInMessage;

  /**
   * This is the AppCompat Toolbar, not android.widget.Toolbar. The layout element has to match
   * this class for the assignment in bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the references as given, without checks. Only bind guarantees each one is non-null, so
   * calling this constructor directly shifts that duty to the caller.
   */
  public MyActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button publishArticleButton, @NonNull Button signInButton,
      @NonNull ConstraintLayout loggedInLayout, @NonNull ConstraintLayout notLoggedInLayout,
      @NonNull ConstraintLayout progressLayout, @NonNull ImageView backButton,
      @NonNull ImageView bellButton, @NonNull ImageButton cameraButton,
      @NonNull ImageView changeNicknameButton, @NonNull ImageView settingButton,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView avatarBackground,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView loggedInMessage,
      @NonNull TextView nameText, @NonNull TextView notLoggedInMessage,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.publishArticleButton = publishArticleButton;
    this.signInButton = signInButton;
    this.loggedInLayout = loggedInLayout;
    this.notLoggedInLayout = notLoggedInLayout;
    this.progressLayout = progressLayout;
    this.backButton = backButton;
    this.bellButton = bellButton;
    this.cameraButton = cameraButton;
    this.changeNicknameButton = changeNicknameButton;
    this.settingButton = settingButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.avatar = avatar;
    this.avatarBackground = avatarBackground;
    this.refreshLayout = refreshLayout;
    this.loggedInMessage = loggedInMessage;
    this.nameText = nameText;
    this.notLoggedInMessage = notLoggedInMessage;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent serves only for layout params. Attaching is done below so that the value passed to
    // bind is the inflated layout, not the parent that the inflater would return when attaching
    // itself.
    View root = inflater.inflate(R.layout.activity_my, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyActivityBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // Each step records the id before searching, so a break leaves id pointing at the view that
    // was not found. A layout lacking several views reports only the first in this order. For
    // example, if both the toolbar and the back button are absent, the back button's id is named.
    missingId: {
      id = R.id.act_my_btn_publish_an_article;
      // findChildViewById searches the root's children and returns a generic result that is cast
      // to the declared type. A view with the right id but a different class therefore throws
      // ClassCastException instead of breaking out.
      Button publishArticleButton = ViewBindings.findChildViewById(rootView, id);
      if (publishArticleButton == null) {
        break missingId;
      }

      id = R.id.act_my_btn_sign_in_now;
      Button signInButton = ViewBindings.findChildViewById(rootView, id);
      if (signInButton == null) {
        break missingId;
      }

      id = R.id.act_my_c_l_logged_in;
      ConstraintLayout loggedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (loggedInLayout == null) {
        break missingId;
      }

      id = R.id.act_my_c_l_not_logged_in;
      ConstraintLayout notLoggedInLayout = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedInLayout == null) {
        break missingId;
      }

      id = R.id.act_my_c_l_progress;
      ConstraintLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.act_my_i_v_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.act_my_i_v_bell;
      ImageView bellButton = ViewBindings.findChildViewById(rootView, id);
      if (bellButton == null) {
        break missingId;
      }

      id = R.id.act_my_i_v_camera;
      ImageButton cameraButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraButton == null) {
        break missingId;
      }

      id = R.id.act_my_i_v_change_nickname;
      ImageView changeNicknameButton = ViewBindings.findChildViewById(rootView, id);
      if (changeNicknameButton == null) {
        break missingId;
      }

      id = R.id.act_my_i_v_setting;
      ImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.act_my_p_b;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.act_my_r_v;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.act_my_s_i_v_avatar;
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.act_my_s_i_v_avatar_bg;
      ShapeableImageView avatarBackground = ViewBindings.findChildViewById(rootView, id);
      if (avatarBackground == null) {
        break missingId;
      }

      id = R.id.act_my_s_r_l;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.act_my_t_v_logged_in_message;
      TextView loggedInMessage = ViewBindings.findChildViewById(rootView, id);
      if (loggedInMessage == null) {
        break missingId;
      }

      id = R.id.act_my_t_v_name;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.act_my_t_v_not_logged_in_message;
      TextView notLoggedInMessage = ViewBindings.findChildViewById(rootView, id);
      if (notLoggedInMessage == null) {
        break missingId;
      }

      id = R.id.act_my_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The root itself must be a
      // ConstraintLayout or this cast fails.
      return new MyActivityBinding((ConstraintLayout) rootView, publishArticleButton, signInButton,
          loggedInLayout, notLoggedInLayout, progressLayout, backButton, bellButton, cameraButton,
          changeNicknameButton, settingButton, progressBar, recyclerView, avatar, avatarBackground,
          refreshLayout, loggedInMessage, nameText, notLoggedInMessage, toolbar);
    }
    // Only the break path gets here. The resource name is resolved through the root's own
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
