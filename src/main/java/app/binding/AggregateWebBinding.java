package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import money.com.invoicemanager.R;

/**
 * A view binding, a view binding represents all the views in
 * a single XML layout file.
 */

public final class AggregateWebBinding {
    public final ImageView backIcon;

    public final RelativeLayout backLayout;

    public final TextView backText;

    public final RelativeLayout contentLayout;

    public final ImageView refreshIcon;

    public final RelativeLayout rootView;

    public final TextView titleText;

    public final RelativeLayout toolbar;

    public final LinearLayout webLayout;

    public final WebView webView;

    public AggregateWebBinding(
            RelativeLayout rootView,
            ImageView backIcon,
            ImageView refreshIcon,
            LinearLayout webLayout,
            RelativeLayout backLayout,
            RelativeLayout contentLayout,
            RelativeLayout toolbar,
            TextView backText,
            TextView titleText,
            WebView webView
    ) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.refreshIcon = refreshIcon;
        this.webLayout = webLayout;
        this.backLayout = backLayout;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.backText = backText;
        this.titleText = titleText;
        this.webView = webView;
    }

    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates the AggregateWebBinding from a LayoutInflater without a parent.
     *
     * @param inflater The inflater used to inflate the XML layout.
     * @return A new instance bound to the inflated XML layout.
     */
    public static AggregateWebBinding inflate(LayoutInflater inflater) {
        // With a null parent no layout params are generated for the root, and false is required
        // because there is nothing to attach to.
        return AggregateWebBinding.inflateWithGroup(inflater, null, false);
    }

    /**
     * Inflates the AggregateWebBinding from a LayoutInflater.
     *
     * @param inflater    The inflater used to inflate the XML layout.
     * @param parent      The parent view to be used.
     * @param isAttachedToParent Whether the view should be attached to the parent view.
     * @return A new instance bound to the inflated XML layout.
     */
    public static AggregateWebBinding inflateWithGroup(LayoutInflater inflater, ViewGroup parent, boolean isAttachedToParent) {
        // Passing false keeps the returned view as the layout root, not the parent, so bind
        // receives the view whose children it looks up.
        View view = inflater.inflate(R.layout.activity_aggregate_web, parent, false);
        // parent must be non-null when isAttachedToParent is true, or addView throws
        // NullPointerException.
        if (isAttachedToParent) parent.addView(view);
        return AggregateWebBinding.bind(view);
    }

    /**
     * Binds the provided view to the AggregateWebBinding object.
     *
     * @param rootView The view to bind to the AggregateWebBinding object.
     * @return A new instance bound to the provided view.
     */
    public static AggregateWebBinding bind(View rootView) {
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

            // ll_new_webview
            id = R.id.ll_new_webview;
            LinearLayout webLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (webLayout == null) {
                break missingId;
            }

            // rl_back
            id = R.id.rl_back;
            RelativeLayout backLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (backLayout == null) {
                break missingId;
            }

            // contentLayout is the root itself, not a child. A non-RelativeLayout root throws
            // ClassCastException here, before toolbar, tv_back, tv_title and webview are checked.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // toolbar
            id = R.id.toolbar;
            RelativeLayout toolbar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // tv_back
            id = R.id.tv_back;
            TextView backText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (backText == null) {
                break missingId;
            }

            // tv_title
            id = R.id.tv_title;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // webview
            id = R.id.webview;
            WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // contentLayout fills both the rootView and contentLayout slots, so both fields hold
            // the same object.
            return new AggregateWebBinding(contentLayout, backIcon, refreshIcon, webLayout, backLayout, contentLayout, toolbar, backText, titleText, webView);
        }
        // Reached only through a break, so a missing view surfaces as a NullPointerException that
        // names the resource.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
