/*
 * Binds the activity_setting layout to eight typed child views: two ConstraintLayouts, an
 * ImageView, a ProgressBar, three TextViews and a Toolbar, all under a ConstraintLayout root.
 * Either inflate overload builds the tree and delegates to bind. bind finds each child by id in a
 * fixed order. The binding is returned only when all eight lookups succeed; otherwise a
 * NullPointerException names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import money.com.invoicemanager.R;

public final class SettingBinding2 {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actSettingCLLogout;

  @NonNull
  public final ConstraintLayout actSettingCLProgress;

  @NonNull
  public final ImageView actSettingIVBack;

  @NonNull
  public final ProgressBar actSettingPB;

  @NonNull
  public final TextView actSettingTVChangeAvatarAndNickname;

  @NonNull
  public final TextView actSettingTVEmail;

  @NonNull
  public final TextView actSettingTVMemberLogout;

  @NonNull
  public final Toolbar actSettingToolbar;

  /**
   * The constructor stores its arguments positionally without checks. Two ConstraintLayouts and
   * three TextViews share types, so misordered arguments of the same type would compile and bind
   * the wrong views.
   */
  public SettingBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actSettingCLLogout, @NonNull ConstraintLayout actSettingCLProgress,
      @NonNull ImageView actSettingIVBack, @NonNull ProgressBar actSettingPB,
      @NonNull TextView actSettingTVChangeAvatarAndNickname, @NonNull TextView actSettingTVEmail,
      @NonNull TextView actSettingTVMemberLogout, @NonNull Toolbar actSettingToolbar) {
    this.rootView = rootView;
    this.actSettingCLLogout = actSettingCLLogout;
    this.actSettingCLProgress = actSettingCLProgress;
    this.actSettingIVBack = actSettingIVBack;
    this.actSettingPB = actSettingPB;
    this.actSettingTVChangeAvatarAndNickname = actSettingTVChangeAvatarAndNickname;
    this.actSettingTVEmail = actSettingTVEmail;
    this.actSettingTVMemberLogout = actSettingTVMemberLogout;
    this.actSettingToolbar = actSettingToolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This overload passes a null parent and false. The inflated root therefore receives no layout
   * params from any container.
   */
  @NonNull
  public static SettingBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. The explicit addView
    // below throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // The eight lookups run from the logout container to the toolbar. The first null breaks out,
      // so later views are never searched once one is missing.
      id = R.id.act_setting_c_l_logout;
      ConstraintLayout actSettingCLLogout = ViewBindings.findChildViewById(rootView, id);
      if (actSettingCLLogout == null) {
        break missingId;
      }

      id = R.id.act_setting_c_l_progress;
      ConstraintLayout actSettingCLProgress = ViewBindings.findChildViewById(rootView, id);
      if (actSettingCLProgress == null) {
        break missingId;
      }

      id = R.id.act_setting_i_v_back;
      ImageView actSettingIVBack = ViewBindings.findChildViewById(rootView, id);
      if (actSettingIVBack == null) {
        break missingId;
      }

      id = R.id.act_setting_p_b;
      ProgressBar actSettingPB = ViewBindings.findChildViewById(rootView, id);
      if (actSettingPB == null) {
        break missingId;
      }

      // If this view and the email view were both absent, only this id would appear in the
      // message, because it is looked up first.
      id = R.id.act_setting_t_v_change_avatar_and_nickname;
      TextView actSettingTVChangeAvatarAndNickname = ViewBindings.findChildViewById(rootView, id);
      if (actSettingTVChangeAvatarAndNickname == null) {
        break missingId;
      }

      id = R.id.act_setting_t_v_email;
      TextView actSettingTVEmail = ViewBindings.findChildViewById(rootView, id);
      if (actSettingTVEmail == null) {
        break missingId;
      }

      id = R.id.act_setting_t_v_member_logout;
      TextView actSettingTVMemberLogout = ViewBindings.findChildViewById(rootView, id);
      if (actSettingTVMemberLogout == null) {
        break missingId;
      }

      id = R.id.act_setting_toolbar;
      Toolbar actSettingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (actSettingToolbar == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new SettingBinding2((ConstraintLayout) rootView, actSettingCLLogout,
          actSettingCLProgress, actSettingIVBack, actSettingPB, actSettingTVChangeAvatarAndNickname,
          actSettingTVEmail, actSettingTVMemberLogout, actSettingToolbar);
    }
    // This line is reached solely through a break. id then identifies the view whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
