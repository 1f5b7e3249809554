/*
 * Binds the comment screen layout to typed fields: inflate builds the view tree, and bind searches
 * it for ten required views, from the barrier to the toolbar, and passes them with the root to the
 * constructor. The fields are final and set only in the constructor. If any view is absent, bind
 * stops at the first gap and throws an exception naming that view's resource, so callers never get
 * a partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.imageview.ShapeableImageView;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class CommentActivityBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final EditText eTMessage;

    @NonNull
    public final ImageView iVBack;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rV;

    @NonNull
    public final ShapeableImageView sIVAvatar;

    @NonNull
    public final SwipeRefreshLayout sRL;

    @NonNull
    public final TextView tVSend;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    public CommentActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier barrier, @NonNull ConstraintLayout constraintLayout2,
            @NonNull EditText eTMessage, @NonNull ImageView iVBack,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rV,
            @NonNull ShapeableImageView sIVAvatar, @NonNull SwipeRefreshLayout sRL,
            @NonNull TextView tVSend, @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.constraintLayout2 = constraintLayout2;
        this.eTMessage = eTMessage;
        this.iVBack = iVBack;
        this.progressBar = progressBar;
        this.rV = rV;
        this.sIVAvatar = sIVAvatar;
        this.sRL = sRL;
        this.tVSend = tVSend;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the layout gets no parent layout params and is attached nowhere.
     */
    @NonNull
    public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CommentActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching the view; a parent, if given, only supplies
        // layout params. When attachToParent is true, parent must not be null, since addView is
        // called on it.
        View root = inflater.inflate(R.layout.activity_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommentActivityBinding bind(@NonNull View rootView) {
        // id always holds the resource last looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each break leaves this labeled block and falls to the exception below; only finding
        // every view reaches the return.
        missingId: {
            id = R.id.act_comment_b;
            // A view found under this id but of another class fails the cast with
            // ClassCastException, not the NullPointerException below.
            Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.act_comment_c_l_progress;
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.act_comment_e_t_message;
            EditText eTMessage = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (eTMessage == null) {
                break missingId;
            }

            id = R.id.act_comment_i_v_back;
            ImageView iVBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVBack == null) {
                break missingId;
            }

            id = R.id.act_comment_p_b;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.act_comment_r_v;
            RecyclerView rV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rV == null) {
                break missingId;
            }

            id = R.id.act_comment_s_i_v_avatar;
            ShapeableImageView sIVAvatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (sIVAvatar == null) {
                break missingId;
            }

            id = R.id.act_comment_s_r_l;
            SwipeRefreshLayout sRL = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (sRL == null) {
                break missingId;
            }

            id = R.id.act_comment_t_v_send;
            TextView tVSend = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVSend == null) {
                break missingId;
            }

            id = R.id.act_comment_toolbar;
            // The cast uses the imported Toolbar, which is the same appcompat class as the
            // declared field type.
            androidx.appcompat.widget.Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root must itself be a ConstraintLayout, as this cast requires.
            return new CommentActivityBinding((ConstraintLayout) rootView, barrier,
                    constraintLayout2, eTMessage, iVBack, progressBar, rV, sIVAvatar, sRL,
                    tVSend, toolbar);
        }
        // Example: if the barrier and constraintLayout2 are found but the message field is not, id
        // is act_comment_e_t_message, and getResourceName turns it into the full resource name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
