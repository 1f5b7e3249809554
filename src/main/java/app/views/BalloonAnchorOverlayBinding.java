/*
 * View binding for a layout whose root view is itself the overlay, so bind sets rootView and
 * anchorOverlay to the same object. inflate inflates layout y_2.b, optionally adds it to the
 * parent, and passes the root to bind, which casts it and builds the binding.
 */
package app.views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;
import com.skydoves.balloon.y_2;

public final class BalloonAnchorOverlayBinding {
    @NonNull
    public final BalloonAnchorOverlayView rootView;

    @NonNull
    public final BalloonAnchorOverlayView anchorOverlay;

    public BalloonAnchorOverlayBinding(
            @NonNull BalloonAnchorOverlayView rootView,
            @NonNull BalloonAnchorOverlayView anchorOverlay) {
        this.rootView = rootView;
        this.anchorOverlay = anchorOverlay;
    }

    @NonNull
    public BalloonAnchorOverlayView getRoot() {
        return rootView;
    }

    @NonNull
    public static BalloonAnchorOverlayBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the inflated root rather than the parent,
        // which bind needs; attaching is done separately afterwards.
        View root = inflater.inflate(y_2.b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BalloonAnchorOverlayBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails here with ClassCastException.
        BalloonAnchorOverlayView balloonOverlayView = (BalloonAnchorOverlayView) rootView;
        return new BalloonAnchorOverlayBinding(balloonOverlayView, balloonOverlayView);
    }
}
