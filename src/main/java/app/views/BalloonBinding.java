/*
 * View binding for layout y_2.a, whose root FrameLayout doubles as containerView. inflate inflates
 * the layout without attaching, optionally adds it to the parent and calls bind. bind casts the
 * root and looks up five required child views by the ids in x_2. If any is absent it throws
 * NullPointerException naming that view's resource; otherwise it builds the binding from all of
 * them.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;
import com.skydoves.balloon.x_2;
import com.skydoves.balloon.y_2;

import viewbinding.ViewBindings;

public final class BalloonBinding {
    @NonNull
    public final FrameLayout containerView;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final RadiusLayout balloonIconBackground;
    @NonNull
    public final FrameLayout balloonLinearTextContainer;
    @NonNull
    public final VectorTextView balloonVectorTextView;
    @NonNull
    public final FrameLayout balloonOverlayFrameLayout;
    @NonNull
    public final FrameLayout rootView;

    public BalloonBinding(
            @NonNull FrameLayout rootView, @NonNull FrameLayout containerView,
            @NonNull AppCompatImageView iconView, @NonNull RadiusLayout balloonIconBackground,
            @NonNull FrameLayout balloonLinearTextContainer,
            @NonNull VectorTextView balloonVectorTextView,
            @NonNull FrameLayout balloonOverlayFrameLayout) {
        this.rootView = rootView;
        this.containerView = containerView;
        this.iconView = iconView;
        this.balloonIconBackground = balloonIconBackground;
        this.balloonLinearTextContainer = balloonLinearTextContainer;
        this.balloonVectorTextView = balloonVectorTextView;
        this.balloonOverlayFrameLayout = balloonOverlayFrameLayout;
    }

    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BalloonBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the inflated root, not the parent, reaches bind.
        View root = inflater.inflate(y_2.a, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalloonBinding bind(@NonNull View rootView) {
        // Fails with ClassCastException if the root is not a FrameLayout, before any child lookup.
        FrameLayout containerView = (FrameLayout) rootView;
        int id;
        // Any break leaves this labeled block with id still holding the lookup that failed, and
        // the code after the block turns that id into the error message.
        missingId:
        {
            // id is set before each lookup so that a break reports the right view; when several
            // views are missing, the order of the five lookups decides which one is named.
            id = x_2.a;
            AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = x_2.b;
            RadiusLayout balloonIconBackground = (RadiusLayout) ViewBindings.findChildViewById(rootView, id);
            if (balloonIconBackground == null) {
                break missingId;
            }

            id = x_2.c;
            FrameLayout balloonLinearTextContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (balloonLinearTextContainer == null) {
                break missingId;
            }

            id = x_2.d;
            VectorTextView balloonVectorTextView = (VectorTextView) ViewBindings.findChildViewById(rootView, id);
            if (balloonVectorTextView == null) {
                break missingId;
            }

            id = x_2.e;
            FrameLayout balloonOverlayFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (balloonOverlayFrameLayout == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as containerView.
            return new BalloonBinding(
                    containerView, containerView, iconView, balloonIconBackground,
                    balloonLinearTextContainer, balloonVectorTextView, balloonOverlayFrameLayout);
        }
        // Reached only through a break. Example: if the x_2.c lookup returns null, id still equals
        // x_2.c and the message ends with that id's resource name.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
