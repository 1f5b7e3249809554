/*
 * Gives typed access to the picture-preview dialog layout: a ConstraintLayout root holding one
 * ImageView. inflate creates the tree and passes it to bind, which checks that the image view
 * exists before building the binding. dialogPicturePreviewConst is the root itself, so it and
 * rootView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class DialogPicturePreviewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout dialogPicturePreviewConst;

  @NonNull
  public final ImageView dialogPicturePreviewIV;

  public DialogPicturePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout dialogPicturePreviewConst,
      @NonNull ImageView dialogPicturePreviewIV) {
    this.rootView = rootView;
    this.dialogPicturePreviewConst = dialogPicturePreviewConst;
    this.dialogPicturePreviewIV = dialogPicturePreviewIV;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPicturePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_picture_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPicturePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs first, so a root of any other type throws ClassCastException before the
      // image lookup.
      ConstraintLayout dialogPicturePreviewConst = (ConstraintLayout) rootView;

      id = R.id.dialog_frag_picture_preview_i_v;
      ImageView dialogPicturePreviewIV = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogPicturePreviewIV == null) {
        break missingId;
      }

      // With a single child lookup, the exception below can only name the image view's id.
      return new DialogPicturePreviewBinding((ConstraintLayout) rootView,
          dialogPicturePreviewConst, dialogPicturePreviewIV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
