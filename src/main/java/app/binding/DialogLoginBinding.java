/*
 * Gives typed access to the login dialog layout: two buttons and a TextView under a
 * ConstraintLayout root. inflate creates the tree from the layout resource and passes it to bind,
 * which resolves the three children by id in order. bind builds the binding only when all three
 * are found and otherwise throws with the missing id's name. No field other than rootView points
 * at the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class DialogLoginBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button dialogFragLoginBtnCM;

  @NonNull
  public final Button dialogFragLoginBtnFB;

  @NonNull
  public final TextView dialogFragLoginTVText;

  public DialogLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button dialogFragLoginBtnCM, @NonNull Button dialogFragLoginBtnFB,
      @NonNull TextView dialogFragLoginTVText) {
    this.rootView = rootView;
    this.dialogFragLoginBtnCM = dialogFragLoginBtnCM;
    this.dialogFragLoginBtnFB = dialogFragLoginBtnFB;
    this.dialogFragLoginTVText = dialogFragLoginTVText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching and adds the root itself only if attachToParent is true,
    // in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is not cast until construction, so a root that is not a ConstraintLayout surfaces
      // as ClassCastException only after all three lookups succeed.
      id = R.id.dialog_frag_login_btn_c_m;
      Button dialogFragLoginBtnCM = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogFragLoginBtnCM == null) {
        break missingId;
      }

      id = R.id.dialog_frag_login_btn_fb;
      Button dialogFragLoginBtnFB = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogFragLoginBtnFB == null) {
        break missingId;
      }

      id = R.id.dialog_frag_login_t_v_text;
      TextView dialogFragLoginTVText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogFragLoginTVText == null) {
        break missingId;
      }

      return new DialogLoginBinding((ConstraintLayout) rootView, dialogFragLoginBtnCM,
          dialogFragLoginBtnFB, dialogFragLoginTVText);
    }
    // Only a break from the block reaches here; id is the first of the three ids that was not
    // found, resolved to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
