/*
 * Binds the settings screen, rooted at a RelativeLayout, to final fields: a back button, row
 * containers for email, logout, mobile number and rebinding, a toolbar container, and their texts.
 * Both inflate overloads route through bind. bind resolves eleven children by id in a fixed order
 * and throws a NullPointerException naming the first absent one. Here the root and the toolbar are
 * RelativeLayout rather than ConstraintLayout or a Toolbar widget.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class SettingBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout emailLayout;

  @NonNull
  public final RelativeLayout logoutLayout;

  @NonNull
  public final RelativeLayout mobileNumberLayout;

  @NonNull
  public final RelativeLayout rebindLayout;

  /**
   * Typed as RelativeLayout, not a Toolbar widget, so only RelativeLayout methods are available on
   * it. The view with id toolbar must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView logoutText;

  @NonNull
  public final TextView mobileNumberText;

  @NonNull
  public final TextView rebindText;

  @NonNull
  public final TextView titleText;

  /**
   * Takes the references as given; only bind checks that they exist, so direct callers must ensure
   * none is null.
   */
  public SettingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull RelativeLayout emailLayout, @NonNull RelativeLayout logoutLayout,
      @NonNull RelativeLayout mobileNumberLayout, @NonNull RelativeLayout rebindLayout,
      @NonNull RelativeLayout toolbar, @NonNull TextView emailText, @NonNull TextView logoutText,
      @NonNull TextView mobileNumberText, @NonNull TextView rebindText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emailLayout = emailLayout;
    this.logoutLayout = logoutLayout;
    this.mobileNumberLayout = mobileNumberLayout;
    this.rebindLayout = rebindLayout;
    this.toolbar = toolbar;
    this.emailText = emailText;
    this.logoutText = logoutText;
    this.mobileNumberText = mobileNumberText;
    this.rebindText = rebindText;
    this.titleText = titleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root with no parent and no parent-derived layout params, left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view equal to the layout root, which
    // bind expects to be a RelativeLayout. Manual attaching follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // When a lookup fails, id holds the id of the missing view.
    int id;
    // id is updated before each lookup, so after a break it holds the id of the view that failed.
    // For example, a layout with no tv_email view stops at the seventh step, and the message names
    // tv_email.
    missingId: {
      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rl_email;
      RelativeLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.rl_logout;
      RelativeLayout logoutLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoutLayout == null) {
        break missingId;
      }

      id = R.id.rl_mobile_number;
      RelativeLayout mobileNumberLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberLayout == null) {
        break missingId;
      }

      id = R.id.rl_rebind;
      RelativeLayout rebindLayout = ViewBindings.findChildViewById(rootView, id);
      if (rebindLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView logoutText = ViewBindings.findChildViewById(rootView, id);
      if (logoutText == null) {
        break missingId;
      }

      id = R.id.tv_mobile_number;
      TextView mobileNumberText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberText == null) {
        break missingId;
      }

      id = R.id.tv_rebind;
      TextView rebindText = ViewBindings.findChildViewById(rootView, id);
      if (rebindText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the layout's top element is
      // another type.
      return new SettingBinding((RelativeLayout) rootView, backButton, emailLayout, logoutLayout,
          mobileNumberLayout, rebindLayout, toolbar, emailText, logoutText, mobileNumberText,
          rebindText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
