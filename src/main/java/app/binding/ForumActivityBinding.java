/*
 * Binds the forum screen layout to twelve required views plus its root. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout and hands the root to bind. bind
 * looks up each view in field order, from the progress container through the sort labels to the
 * toolbar, and builds the binding only if every one is found. The first missing view ends the
 * search with a NullPointerException carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import money.com.invoicemanager.R;
import androidx.viewbinding.ViewBindings;

public final class ForumActivityBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout constraintLayout2;

    @NonNull
    public final ImageView iVAdd;

    @NonNull
    public final ImageView iVBack;

    @NonNull
    public final ImageView iVTutorial;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rV;

    @NonNull
    public final SwipeRefreshLayout sRL;

    @NonNull
    public final TextView tVMy;

    @NonNull
    public final TextView tVRule;

    @NonNull
    public final TextView tVSortByHot;

    @NonNull
    public final TextView tVSortByNew;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Stores the references as given, without checks; bind reaches it only after every lookup has
     * succeeded.
     */
    public ForumActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView iVAdd,
            @NonNull ImageView iVBack, @NonNull ImageView iVTutorial,
            @NonNull ProgressBar progressBar, @NonNull RecyclerView rV,
            @NonNull SwipeRefreshLayout sRL, @NonNull TextView tVMy, @NonNull TextView tVRule,
            @NonNull TextView tVSortByHot, @NonNull TextView tVSortByNew,
            @NonNull androidx.appcompat.widget.Toolbar toolbar) {
        this.rootView = rootView;
        this.constraintLayout2 = constraintLayout2;
        this.iVAdd = iVAdd;
        this.iVBack = iVBack;
        this.iVTutorial = iVTutorial;
        this.progressBar = progressBar;
        this.rV = rV;
        this.sRL = sRL;
        this.tVMy = tVMy;
        this.tVRule = tVRule;
        this.tVSortByHot = tVSortByHot;
        this.tVSortByNew = tVSortByNew;
        this.toolbar = toolbar;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForumActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForumActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; a non-null parent only lends layout params. The
        // optional addView follows, so attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.activity_forum, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ForumActivityBinding bind(@NonNull View rootView) {
        // Updated before each lookup; after a break it is the id that was not found.
        int id;
        // Breaking out of this label skips the return and lands on the exception code.
        missingId: {
            id = R.id.act_forum_c_l_progress;
            // The search covers rootView's descendants. A view with this id that is not a
            // ConstraintLayout fails the cast with ClassCastException instead of reaching the null
            // check.
            ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (constraintLayout2 == null) {
                break missingId;
            }

            id = R.id.act_forum_i_v_add;
            ImageView iVAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVAdd == null) {
                break missingId;
            }

            id = R.id.act_forum_i_v_back;
            ImageView iVBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVBack == null) {
                break missingId;
            }

            id = R.id.act_forum_i_v_tutorial;
            ImageView iVTutorial = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iVTutorial == null) {
                break missingId;
            }

            id = R.id.act_forum_p_b;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.act_forum_r_v;
            RecyclerView rV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rV == null) {
                break missingId;
            }

            id = R.id.act_forum_s_r_l;
            SwipeRefreshLayout sRL = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (sRL == null) {
                break missingId;
            }

            id = R.id.act_forum_t_v_my;
            TextView tVMy = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVMy == null) {
                break missingId;
            }

            id = R.id.act_forum_t_v_rule;
            TextView tVRule = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVRule == null) {
                break missingId;
            }

            id = R.id.act_forum_t_v_sort_by_hot;
            // Both sort labels are required; bind never tolerates one being absent.
            TextView tVSortByHot = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVSortByHot == null) {
                break missingId;
            }

            id = R.id.act_forum_t_v_sort_by_new;
            TextView tVSortByNew = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tVSortByNew == null) {
                break missingId;
            }

            id = R.id.act_forum_toolbar;
            // Cast through the imported Toolbar, the same appcompat class as the declared field
            // type.
            androidx.appcompat.widget.Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so the layout's top view must be one.
            return new ForumActivityBinding((ConstraintLayout) rootView, constraintLayout2, iVAdd,
                    iVBack, iVTutorial, progressBar, rV, sRL, tVMy, tVRule, tVSortByHot,
                    tVSortByNew, toolbar);
        }
        // Example: if the container, add, back and tutorial views are found but the progress bar
        // is not, id is act_forum_p_b. getResourceName expands it, and the message ends with that
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
