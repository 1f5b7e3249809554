/*
 * Holds typed, final references to the views of the activity_article layout. The static inflate
 * methods build the view tree from that layout and pass its root to bind. bind finds each required
 * child by ID, casts it to its expected type and hands all of them to the constructor, so the
 * resulting object never changes. If any lookup finds nothing, binding stops at once with a
 * NullPointerException that names the missing ID, so a layout edit that drops or renames one of
 * these IDs fails here rather than at a later field access.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import money.com.invoicemanager.R;

/**
 * A view binding, a view binding represents all the views in
 * a single XML layout file.
 */

public final class ActivityArticleBinding {
    public final Barrier barrier;

    public final ShapeableImageView avatarImage;

    public final ImageView backIcon;

    public final EditText messageInput;

    public final RecyclerView recyclerView;

    public final ConstraintLayout progressLayout;

    public final ProgressBar progressBar;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * The same object that bind received, cast to ConstraintLayout; getRoot returns it, and every
     * other field is a view found beneath it.
     */
    public final ConstraintLayout rootView;

    public final TextView sendText;

    public final TextView shareText;

    public final Toolbar toolbar;

    /**
     * Arguments are positional and several share a type, so bind must pass them in exactly this
     * order; swapping sendText and shareText would still compile but would point each field at the
     * other view. Nothing is null-checked here, because bind already guarantees every view was
     * found.
     */
    public ActivityArticleBinding(
            ConstraintLayout rootView,
            Barrier barrier,
            ConstraintLayout progressLayout,
            EditText messageInput,
            ImageView backIcon,
            ProgressBar progressBar,
            RecyclerView recyclerView,
            ShapeableImageView avatarImage,
            SwipeRefreshLayout refreshLayout,
            TextView sendText,
            TextView shareText,
            Toolbar toolbar
    ) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.progressLayout = progressLayout;
        this.messageInput = messageInput;
        this.backIcon = backIcon;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.avatarImage = avatarImage;
        this.refreshLayout = refreshLayout;
        this.sendText = sendText;
        this.shareText = shareText;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the ActivityArticleBinding from a LayoutInflater without a parent.
     *
     * @param inflater The inflater used to inflate the XML layout.
     * @return A new instance bound to the inflated XML layout.
     */
    public static ActivityArticleBinding inflate(LayoutInflater inflater) {
        // Passes no parent, so LayoutInflater has nothing to build layout parameters from and the
        // root's layout_ attributes from the XML are dropped.
        return ActivityArticleBinding.inflateWithGroup(inflater, null, false);
    }

    /**
     * Inflates the ActivityArticleBinding from a LayoutInflater.
     *
     * @param inflater    The inflater used to inflate the XML layout.
     * @param parent      The parent view to be used.
     * @param isAttachedToParent Whether the view should be attached to the parent view.
     * @return A new instance bound to the inflated XML layout.
     */
    public static ActivityArticleBinding inflateWithGroup(LayoutInflater inflater, ViewGroup parent, boolean isAttachedToParent) {
        // attachToRoot is always false, so the returned view is the layout's own root rather than
        // the parent; a non-null parent only supplies layout parameters, and attaching happens by
        // hand below.
        View view = inflater.inflate(R.layout.activity_article, parent, false);
        // When isAttachedToParent is true, parent must not be null, or addView is called on null
        // and throws.
        if (isAttachedToParent) parent.addView(view);
        return ActivityArticleBinding.bind(view);
    }

    /**
     * Binds the provided view to the ActivityArticleBinding object.
     *
     * @param rootView The view to bind to the ActivityArticleBinding object.
     * @return A new instance bound to the provided view.
     */
    public static ActivityArticleBinding bind(View rootView) {
        // Assigned just before each lookup, so after a break it still holds the ID that was not
        // found, and the error message reports that ID.
        int id;

        // The labeled block works as an early exit: any failed lookup breaks out to the throw that
        // follows it, while full success returns from inside, so the throw runs only on failure.
        missingId:
        {
            // act_article_b
            id = R.id.act_article_b;
            // Lookups run in this fixed order and stop at the first miss, so only the first absent
            // view is reported even when several are gone. A view that is found but has the wrong
            // type fails the cast with ClassCastException instead.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            // act_article_c_l_progress
            id = R.id.act_article_c_l_progress;
            ConstraintLayout progressLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // act_article_e_t_message
            id = R.id.act_article_e_t_message;
            EditText messageInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            // act_article_i_v_back
            id = R.id.act_article_i_v_back;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            // act_article_p_b
            id = R.id.act_article_p_b;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            // act_article_r_v
            id = R.id.act_article_r_v;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // act_article_s_i_v_avatar
            id = R.id.act_article_s_i_v_avatar;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // act_article_s_r_l
            id = R.id.act_article_s_r_l;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            // act_article_t_v_send
            id = R.id.act_article_t_v_send;
            TextView sendText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sendText == null) {
                break missingId;
            }

            // act_article_t_v_share
            id = R.id.act_article_t_v_share;
            TextView shareText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            // act_article_toolbar
            id = R.id.act_article_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast only after every child has been found, so a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new ActivityArticleBinding(
                    (ConstraintLayout) rootView,
                    barrier,
                    progressLayout,
                    messageInput,
                    backIcon,
                    progressBar,
                    recyclerView,
                    avatarImage,
                    refreshLayout,
                    sendText,
                    shareText,
                    toolbar
            );
        }
        // Example: if act_article_e_t_message is absent, the first two lookups succeed and the
        // third breaks with id set to that ID, so the message ends with its full resource name,
        // ending in id/act_article_e_t_message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
