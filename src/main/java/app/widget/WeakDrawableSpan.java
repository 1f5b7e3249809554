package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import android.text.style.DynamicDrawableSpan;

import androidx.core.content.ContextCompat;

import java.lang.ref.WeakReference;

/**
 * An image span drawing a drawable resource at its own size. The drawable is loaded when first
 * drawn and held only weakly, so a span kept in a text does not pin the drawable.
 */
public class WeakDrawableSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int resId;
    private WeakReference<Drawable> drawableRef;

    public WeakDrawableSpan(Context context, int resId) {
        super(ALIGN_BOTTOM);
        this.context = context;
        this.resId = resId;
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = drawableRef != null ? drawableRef.get() : null;
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(context, resId);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawableRef = new WeakReference<>(drawable);
        }
        return drawable;
    }
}
