// Stand-in for Blurry (jp.wasabeef:blurry, not served here): onto() lays a frosted cover over a view group,
// delete() takes it off again; only the members the app calls.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public final class Blurry {
    private static final String TAG = "blurry_cover";

    private Blurry() { }

    public static Composer with(Context context) { return new Composer(context); }

    public static void delete(ViewGroup target) {
        View cover = target.findViewWithTag(TAG);
        if (cover != null) target.removeView(cover);
    }

    public static final class Composer {
        private final Context context;
        private int radius = 25, sampling = 1;

        Composer(Context context) { this.context = context; }

        public Composer radius(int radius) { this.radius = radius; return this; }

        public Composer sampling(int sampling) { this.sampling = sampling; return this; }

        public void onto(ViewGroup target) {
            if (target.findViewWithTag(TAG) != null) return;
            View cover = new View(context);
            cover.setTag(TAG);
            cover.setBackgroundColor(Color.argb(Math.min(255, radius * 8), 255, 255, 255));
            target.addView(cover, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}
