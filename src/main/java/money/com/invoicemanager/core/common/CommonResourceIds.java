/*
 * Gathers drawable resource ids into static int fields so that Java and Kotlin code can refer to
 * them through one class.
 */
package money.com.invoicemanager.core.common;

import money.com.invoicemanager.R;

/**
 * Drawable ids of InvoicePrizeType (prize icons, centre images, backgrounds) and the notification
 * small icon. The one-letter fields keep the names the code uses; each has its own drawable.
 */
public final class CommonResourceIds {
    /**
     * The class holds only static fields, and the private constructor keeps it from being
     * instantiated.
     */
    private CommonResourceIds() { }

    /**
     * Lowercase fields map to drawables named after the same letter, and the uppercase A to E
     * fields map to the _upper drawables, so a and A are distinct resources.
     */
    public static final int a = R.drawable.common_drawable_a;
    public static final int b = R.drawable.common_drawable_b;
    public static final int c = R.drawable.common_drawable_c;
    public static final int d = R.drawable.common_drawable_d;
    public static final int f = R.drawable.common_drawable_f;
    public static final int g = R.drawable.common_drawable_g;
    public static final int h = R.drawable.common_drawable_h;
    public static final int i = R.drawable.common_drawable_i;
    public static final int j = R.drawable.common_drawable_j;
    public static final int k = R.drawable.common_drawable_k;
    public static final int l = R.drawable.common_drawable_l;
    public static final int m = R.drawable.common_drawable_m;
    public static final int n = R.drawable.common_drawable_n;
    public static final int o = R.drawable.common_drawable_o;
    public static final int p = R.drawable.common_drawable_p;
    public static final int q = R.drawable.common_drawable_q;
    public static final int r = R.drawable.common_drawable_r;
    public static final int s = R.drawable.common_drawable_s;
    public static final int t = R.drawable.common_drawable_t;
    public static final int u = R.drawable.common_drawable_u;
    public static final int v = R.drawable.common_drawable_v;
    public static final int w = R.drawable.common_drawable_w;
    public static final int x = R.drawable.common_drawable_x;
    public static final int y = R.drawable.common_drawable_y;
    public static final int z = R.drawable.common_drawable_z;
    public static final int A = R.drawable.common_drawable_a_upper;
    public static final int B = R.drawable.common_drawable_b_upper;
    public static final int C = R.drawable.common_drawable_c_upper;
    public static final int D = R.drawable.common_drawable_d_upper;
    public static final int E = R.drawable.common_drawable_e_upper;
    /**
     * ic_archive repeats the R name, so the value is the same whether callers take it from here or
     * from R.
     */
    public static final int ic_archive = R.drawable.ic_archive;
    public static final int NOTIFICATION_SMALLICON_RESID = R.drawable.notification_icon;
}
