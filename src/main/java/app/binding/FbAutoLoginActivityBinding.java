/*
 * Binds the auto-login screen layout, which has no child views to look up, so the binding holds
 * only its root ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import money.com.invoicemanager.R;

public final class FbAutoLoginActivityBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public FbAutoLoginActivityBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FbAutoLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FbAutoLoginActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // A true attachToParent requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_fb_auto_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FbAutoLoginActivityBinding bind(@NonNull View rootView) {
        // bind checks its argument explicitly and throws NullPointerException naming rootView,
        // since there are no lookups that would fail first.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new FbAutoLoginActivityBinding((ConstraintLayout) rootView);
    }
}
