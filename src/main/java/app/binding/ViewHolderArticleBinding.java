/*
 * Gives typed access to the views of the view_holder_article layout, including an avatar, several
 * texts, a nested RecyclerView and a divider. inflate builds the view tree from that layout and
 * passes its root to bind. bind looks up twelve child views by ID in a fixed order, casts each to
 * its declared type and creates the immutable binding through the constructor. If any lookup
 * returns null, bind stops and throws a NullPointerException whose message carries the resource
 * name of that ID.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;

import money.com.invoicemanager.R;

/**
 * A view binding, a view binding represents all the views in
 * a single XML layout file.
 */

public final class ViewHolderArticleBinding {
    public final Barrier bottomBarrier;

    public final ShapeableImageView avatarImage;

    public final RecyclerView commentsList;

    public final TextView deletedText;

    public final ImageView ellipsisIcon;

    public final TextView likeText;

    public final TextView messageText;

    public final TextView nameText;

    public final ConstraintLayout rootView;

    public final TextView textText;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * Declared only as View, so bind applies no cast and accepts any view class that carries this
     * ID.
     */
    public final View divider;

    /**
     * Seven of the parameters are TextViews, so a slip in the order that bind passes them still
     * compiles and can wire timeText to the title view; keep this list and the call in bind in
     * step.
     */
    public ViewHolderArticleBinding(
            ConstraintLayout rootView,
            Barrier bottomBarrier,
            ImageView ellipsisIcon,
            RecyclerView commentsList,
            ShapeableImageView avatarImage,
            TextView deletedText,
            TextView likeText,
            TextView messageText,
            TextView nameText,
            TextView textText,
            TextView timeText,
            TextView titleText,
            View divider
    ) {
        this.rootView = rootView;
        this.bottomBarrier = bottomBarrier;
        this.ellipsisIcon = ellipsisIcon;
        this.commentsList = commentsList;
        this.avatarImage = avatarImage;
        this.deletedText = deletedText;
        this.likeText = likeText;
        this.messageText = messageText;
        this.nameText = nameText;
        this.textText = textText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.divider = divider;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the ViewHolderArticleBinding from a LayoutInflater.
     * If attachToParent is true, the inflated view is attached to the parent view group.
     *
     * @param inflater       The inflater used to inflate the XML layout.
     * @param parent         The parent view to be used.
     * @param attachToParent Whether the view should be attached to the parent view group.
     * @return A new instance bound to the inflated XML layout.
     */
    public static ViewHolderArticleBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent
    ) {
        // attachToRoot is false, so the layout root itself is returned; a non-null parent is used
        // only to build the root's layout parameters.
        View view = inflater.inflate(R.layout.view_holder_article, parent, false);
        // When attachToParent is true, parent must not be null, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        return ViewHolderArticleBinding.bind(view);
    }

    /**
     * Binds the provided view to the ViewHolderArticleBinding object.
     *
     * @param rootView The view to bind to the ViewHolderArticleBinding object.
     * @return A new instance bound to the provided view.
     */
    public static ViewHolderArticleBinding bind(View rootView) {
        // Written before every lookup so the throw below can tell which ID failed.
        int id;

        // Success returns from within this block; a break skips past it to the throw, so the throw
        // runs only when a view is missing.
        missingId:
        {
            // v_h_article_b
            id = R.id.v_h_article_b;
            // The first miss in this order ends binding: if both the barrier and the ellipsis icon
            // are gone, only v_h_article_b is reported. A view that is found but has another type
            // fails the cast with ClassCastException instead.
            Barrier bottomBarrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (bottomBarrier == null) {
                break missingId;
            }

            // v_h_article_i_v_ellipsis
            id = R.id.v_h_article_i_v_ellipsis;
            ImageView ellipsisIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ellipsisIcon == null) {
                break missingId;
            }

            // v_h_article_r_v
            id = R.id.v_h_article_r_v;
            RecyclerView commentsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (commentsList == null) {
                break missingId;
            }

            // v_h_article_s_i_v_avatar
            id = R.id.v_h_article_s_i_v_avatar;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // v_h_article_t_v_article_has_been_deleted
            id = R.id.v_h_article_t_v_article_has_been_deleted;
            TextView deletedText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (deletedText == null) {
                break missingId;
            }

            // v_h_article_t_v_like
            id = R.id.v_h_article_t_v_like;
            TextView likeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) {
                break missingId;
            }

            // v_h_article_t_v_message
            id = R.id.v_h_article_t_v_message;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // v_h_article_t_v_name
            id = R.id.v_h_article_t_v_name;
            TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            // v_h_article_t_v_text
            id = R.id.v_h_article_t_v_text;
            TextView textText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textText == null) {
                break missingId;
            }

            // v_h_article_t_v_time
            id = R.id.v_h_article_t_v_time;
            TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (timeText == null) {
                break missingId;
            }

            // v_h_article_t_v_title
            id = R.id.v_h_article_t_v_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // v_h_article_v
            id = R.id.v_h_article_v;
            // Fetched without a cast, unlike the other lookups.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The cast of the root to ConstraintLayout happens only after every child has been
            // found, so a root of the wrong type surfaces here as ClassCastException.
            return new ViewHolderArticleBinding(
                    (ConstraintLayout) rootView,
                    bottomBarrier,
                    ellipsisIcon,
                    commentsList,
                    avatarImage,
                    deletedText,
                    likeText,
                    messageText,
                    nameText,
                    textText,
                    timeText,
                    titleText,
                    divider
            );
        }
        // Example: with only v_h_article_t_v_time missing, nine lookups succeed and the tenth
        // breaks with id equal to that ID. The message then reads "Missing required view with ID:"
        // followed by the full name ending in id/v_h_article_t_v_time.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
