/*
 * Binds the article-comment list item layout to typed fields. inflate builds the tree from its
 * layout and passes the root to bind, which looks up ten required child views in a fixed order and
 * returns them with the root in one binding. Lookup stops at the first missing view and throws a
 * NullPointerException naming its resource, so a returned binding has every field set.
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

public final class CommentArticleHolderBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ImageView iVEllipsis;

    @NonNull
    public final ShapeableImageView sIVAvatar;

    @NonNull
    public final TextView tVArticleHasBeenDeleted;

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
    public final View v;

    public CommentArticleHolderBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull ImageView iVEllipsis,
            @NonNull ShapeableImageView sIVAvatar, @NonNull TextView tVArticleHasBeenDeleted,
            @NonNull TextView tVLike, @NonNull TextView tVMessage, @NonNull TextView tVName,
            @NonNull TextView tVText, @NonNull TextView tVTime, @NonNull View v) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.iVEllipsis = iVEllipsis;
        this.sIVAvatar = sIVAvatar;
        this.tVArticleHasBeenDeleted = tVArticleHasBeenDeleted;
        this.tVLike = tVLike;
        this.tVMessage = tVMessage;
        this.tVName = tVName;
        this.tVText = tVText;
        this.tVTime = tVTime;
        this.v = v;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists, so callers choose the parent and the attach flag.
     * attachToParent true requires a non-null parent because addView is called on it.
     */
    @NonNull
    public static CommentArticleHolderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with false lets a non-null parent supply layout params while the view stays
        // detached until the optional addView.
        View root = inflater.inflate(R.layout.view_holder_comment_article, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentArticleHolderBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still names the lookup that failed.
        int id;
        missingId: {
            id = R.id.v_h_comment_article_b;
            // findChildViewById returns null when no descendant of rootView carries the id; that
            // null is what sends control to the exception.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_i_v_ellipsis;
            ImageView iVEllipsis = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVEllipsis == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_s_i_v_avatar;
            ShapeableImageView sIVAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (sIVAvatar == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_t_v_article_has_been_deleted;
            // The deleted-article label is required like every other view; bind gives no way to
            // leave it out of the layout.
            TextView tVArticleHasBeenDeleted = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVArticleHasBeenDeleted == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_t_v_like;
            TextView tVLike = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVLike == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_t_v_message;
            TextView tVMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVMessage == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_t_v_name;
            TextView tVName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVName == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_t_v_text;
            TextView tVText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVText == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_t_v_time;
            TextView tVTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVTime == null) {
                break missingId;
            }

            id = R.id.v_h_comment_article_v;
            // No cast here, so a view of any class with this id is accepted.
            View v = ViewBindings.findChildViewById(rootView, id);
            if (v == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeed. The root cast throws ClassCastException
            // if the item's root is not a ConstraintLayout.
            return new CommentArticleHolderBinding((ConstraintLayout) rootView, barrier, iVEllipsis,
                    sIVAvatar, tVArticleHasBeenDeleted, tVLike, tVMessage, tVName, tVText, tVTime,
                    v);
        }
        // Example: if everything up to tVLike is found but the message view is missing, id is
        // v_h_comment_article_t_v_message and the message reports that name. Views after it are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
