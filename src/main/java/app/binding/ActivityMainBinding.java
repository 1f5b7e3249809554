/*
 * Wraps the activity_main layout, exposing six child views and a RelativeLayout root. inflate
 * builds the tree and hands it to bind, which finds each child by id in order and throws, naming
 * the first missing id, if one is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;
import money.com.invoicemanager.feature.main.presentation.IMBottomNavigationBarView;

public final class ActivityMainBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView blurScreen;

  /**
   * Typed as the app's IMBottomNavigationBarView; the layout element with this id must be that
   * class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final IMBottomNavigationBarView composeTabLayout;

  @NonNull
  public final FrameLayout containerFragment;

  /**
   * A LottieAnimationView from the Lottie library; it is bound like any other child, so its
   * presence is required.
   */
  @NonNull
  public final LottieAnimationView lavSyncAnimation;

  @NonNull
  public final RelativeLayout rlAnimationMask;

  @NonNull
  public final TextView tvSkipAnimation;

  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView blurScreen,
      @NonNull IMBottomNavigationBarView composeTabLayout,
      @NonNull FrameLayout containerFragment,
      @NonNull LottieAnimationView lavSyncAnimation,
      @NonNull RelativeLayout rlAnimationMask,
      @NonNull TextView tvSkipAnimation) {
    this.rootView = rootView;
    this.blurScreen = blurScreen;
    this.composeTabLayout = composeTabLayout;
    this.containerFragment = containerFragment;
    this.lavSyncAnimation = lavSyncAnimation;
    this.rlAnimationMask = rlAnimationMask;
    this.tvSkipAnimation = tvSkipAnimation;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout root itself; attaching, if requested, happens separately below and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // The first null lookup breaks out here, skipping the return, so the exception below always
    // reports the id of that lookup.
    missingId: {
      id = R.id.blur_screen;
      ImageView blurScreen = ViewBindings.findChildViewById(rootView, id);
      if (blurScreen == null) {
        break missingId;
      }

      id = R.id.compose_tab_layout;
      IMBottomNavigationBarView composeTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (composeTabLayout == null) {
        break missingId;
      }

      id = R.id.container_fragment;
      FrameLayout containerFragment = ViewBindings.findChildViewById(rootView, id);
      if (containerFragment == null) {
        break missingId;
      }

      id = R.id.lav_sync_animation;
      LottieAnimationView lavSyncAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lavSyncAnimation == null) {
        break missingId;
      }

      id = R.id.rl_animation_mask;
      RelativeLayout rlAnimationMask = ViewBindings.findChildViewById(rootView, id);
      if (rlAnimationMask == null) {
        break missingId;
      }

      id = R.id.tv_skip_animation;
      TextView tvSkipAnimation = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipAnimation == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a different root type throws ClassCastException here
      // instead of the missing-view exception.
      return new ActivityMainBinding((RelativeLayout) rootView, blurScreen, composeTabLayout,
          containerFragment, lavSyncAnimation, rlAnimationMask, tvSkipAnimation);
    }
    // getResourceName turns the integer id into a readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
