package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import money.com.invoicemanager.R;

/**
 * A view binding, a view binding represents all the views in
 * a single XML layout file.
 */

public final class AggregateBinding {
    public final ImageView backIcon;

    public final RelativeLayout backLayout;

    public final TextView anotherWayText;

    public final TextView backText;

    public final RelativeLayout contentLayout;

    public final ImageView refreshIcon;

    public final RelativeLayout rootView;

    public final TextView subtitleText;

    public final LinearLayout stepsLayout;

    public final RelativeLayout toolbar;

    public final TextView titleText;

    public AggregateBinding(
            RelativeLayout rootView,
            ImageView backIcon,
            ImageView refreshIcon,
            LinearLayout stepsLayout,
            RelativeLayout backLayout,
            RelativeLayout contentLayout,
            RelativeLayout toolbar,
            TextView anotherWayText,
            TextView backText,
            TextView subtitleText,
            TextView titleText
    ) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.refreshIcon = refreshIcon;
        this.stepsLayout = stepsLayout;
        this.backLayout = backLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.anotherWayText = anotherWayText;
        this.backText = backText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the AggregateBinding from a LayoutInflater without a parent.
     *
     * @param inflater The inflater used to inflate the XML layout.
     * @return A new instance bound to the inflated XML layout.
     */
    public static AggregateBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params are generated for the root, and false is required
        // because there is nothing to attach to.
        return AggregateBinding.inflateWithGroup(inflater, null, false);
    }

    /**
     * Inflates the AggregateBinding from a LayoutInflater.
     *
     * @param inflater    The inflater used to inflate the XML layout.
     * @param parent      The parent view to be used.
     * @param isAttachedToParent Whether the view should be attached to the parent view.
     * @return A new instance bound to the inflated XML layout.
     */
    public static AggregateBinding inflateWithGroup(LayoutInflater inflater, ViewGroup parent, boolean isAttachedToParent) {
        // Passing false keeps the returned view as the layout root, not the parent, so bind
        // receives the view whose children it looks up.
        View view = inflater.inflate(R.layout.activity_aggregate, parent, false);
        // parent must be non-null when isAttachedToParent is true, or addView throws
        // NullPointerException.
        if (isAttachedToParent) parent.addView(view);
        return AggregateBinding.bind(view);
    }

    /**
     * Binds the provided view to the AggregateBinding object.
     *
     * @param rootView The view to bind to the AggregateBinding object.
     * @return A new instance bound to the provided view.
     */
    public static AggregateBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still holds the id whose result was
        // null. The check order decides which id is reported when several are missing.
        int id;

        missingId:
        {
            // iv_back
            id = R.id.iv_back;
            ImageView backIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            // iv_refresh
            id = R.id.iv_refresh;
            ImageView refreshIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (refreshIcon == null) {
                break missingId;
            }

            // ll_steps
            id = R.id.ll_steps;
            LinearLayout stepsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (stepsLayout == null) {
                break missingId;
            }

            // rl_back
            id = R.id.rl_back;
            RelativeLayout backLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            // contentLayout is the root itself, not a looked-up child. A root that is not a
            // RelativeLayout throws ClassCastException here, before toolbar and the later ids are
            // checked.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // toolbar
            id = R.id.toolbar;
            RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // tv_another_way
            id = R.id.tv_another_way;
            TextView anotherWayText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (anotherWayText == null) {
                break missingId;
            }

            // tv_back
            id = R.id.tv_back;
            TextView backText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backText == null) {
                break missingId;
            }

            // tv_subtitle
            id = R.id.tv_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // tv_title
            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout slots, so both fields refer
            // to the same object. The arguments are positional and four share TextView, so
            // swapping two of them still compiles.
            return new AggregateBinding(
                    contentLayout,
                    backIcon,
                    refreshIcon,
                    stepsLayout,
                    backLayout,
                    contentLayout,
                    toolbar,
                    anotherWayText,
                    backText,
                    subtitleText,
                    titleText
            );
        }
        // Reached only through a break, so a missing view surfaces as a NullPointerException that
        // names the resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
