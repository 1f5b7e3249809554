/*
 * Binds the comment list item layout to eleven required child views plus its root. inflate creates
 * the tree and passes its root to bind. bind walks the ids in field order, keeping the current id
 * in one variable, and either builds the binding with every view or throws for the first id it
 * cannot find. The binding holds only references; it sets no text or listeners.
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

import com.google.android.material.imageview.ShapeableImageView;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class CommentHolderBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView iVEllipsis;

    @NonNull
    public final ImageView iVForumAdministratorIcon;

    @NonNull
    public final ImageView iVRespond;

    @NonNull
    public final ShapeableImageView sIVAvatar;

    @NonNull
    public final TextView tVLike;

    @NonNull
    public final TextView tVName;

    @NonNull
    public final TextView tVRespond;

    @NonNull
    public final TextView tVText;

    @NonNull
    public final TextView tVTime;

    @NonNull
    public final View v;

    /**
     * Takes the views as already found and does no checks of its own, so any caller other than
     * bind must pass non-null views itself.
     */
    public CommentHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull ImageView iVEllipsis,
            @NonNull ImageView iVForumAdministratorIcon, @NonNull ImageView iVRespond,
            @NonNull ShapeableImageView sIVAvatar, @NonNull TextView tVLike,
            @NonNull TextView tVName, @NonNull TextView tVRespond, @NonNull TextView tVText,
            @NonNull TextView tVTime, @NonNull View v) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.iVEllipsis = iVEllipsis;
        this.iVForumAdministratorIcon = iVForumAdministratorIcon;
        this.iVRespond = iVRespond;
        this.sIVAvatar = sIVAvatar;
        this.tVLike = tVLike;
        this.tVName = tVName;
        this.tVRespond = tVRespond;
        this.tVText = tVText;
        this.tVTime = tVTime;
        this.v = v;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommentHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With false, the inflater only borrows a non-null parent's layout params. The view is
        // added below when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.view_holder_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentHolderBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the code after the block can name whichever
        // view was missing.
        int id;
        // A break from any check jumps past the return to the exception, so at most one missing
        // view is reported per call.
        missingId: {
            id = R.id.v_h_comment_b;
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.v_h_comment_i_v_ellipsis;
            ImageView iVEllipsis = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVEllipsis == null) {
                break missingId;
            }

            id = R.id.v_h_comment_i_v_forum_administrator_icon;
            // The administrator icon is required like the rest; bind has no case where it may be
            // absent.
            ImageView iVForumAdministratorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVForumAdministratorIcon == null) {
                break missingId;
            }

            id = R.id.v_h_comment_i_v_respond;
            ImageView iVRespond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVRespond == null) {
                break missingId;
            }

            id = R.id.v_h_comment_s_i_v_avatar;
            ShapeableImageView sIVAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (sIVAvatar == null) {
                break missingId;
            }

            id = R.id.v_h_comment_t_v_like;
            TextView tVLike = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVLike == null) {
                break missingId;
            }

            id = R.id.v_h_comment_t_v_name;
            TextView tVName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVName == null) {
                break missingId;
            }

            id = R.id.v_h_comment_t_v_respond;
            // Both the reply image and this reply label must exist; missing either one fails bind
            // with that id.
            TextView tVRespond = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVRespond == null) {
                break missingId;
            }

            id = R.id.v_h_comment_t_v_text;
            TextView tVText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVText == null) {
                break missingId;
            }

            id = R.id.v_h_comment_t_v_time;
            TextView tVTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVTime == null) {
                break missingId;
            }

            id = R.id.v_h_comment_v;
            // Fetched without a cast, so only its presence is checked.
            View v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            // Reached only after all eleven lookups succeed. The root cast needs the layout's top
            // view to be a ConstraintLayout, or a ClassCastException is thrown.
            return new CommentHolderBinding((ConstraintLayout) rootView, barrier, iVEllipsis,
                    iVForumAdministratorIcon, iVRespond, sIVAvatar, tVLike, tVName, tVRespond,
                    tVText, tVTime, v);
        }
        // Example: with the barrier found but the ellipsis image missing, id is
        // v_h_comment_i_v_ellipsis. Its resource name is appended to the message, and nothing
        // after it is searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
