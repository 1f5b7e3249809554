/*
 * Maps an animation fraction through paired accelerate and decelerate curves and derives a scale
 * factor from them. fromId turns a stored id into one of three shared instances, so callers reuse
 * the same curve objects instead of creating new ones. The linear curve passes fractions through
 * unchanged and keeps the base factor of 1. The other two wrap Android's AccelerateInterpolator
 * and DecelerateInterpolator, built with one shared power, and differ only in their default power.
 */
package app.easing;

import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public abstract class EasingCurve {
    public static final EasingCurve accelerate = new AccelerateCurve();
    public static final EasingCurve linear = new LinearCurve();
    public static final EasingCurve decelerate = new DecelerateCurve();

    /**
     * Ids 0, 1 and 2 give accelerate, linear and decelerate; any other id, negatives included,
     * throws instead of falling back to a default.
     */
    public static EasingCurve fromId(int id) {
        switch (id) {
            case 0:
                return accelerate;
            case 1:
                return linear;
            case 2:
                return decelerate;
            default:
                throw new IllegalArgumentException("Unknown id: " + id);
        }
    }

    public abstract float accelerateAt(float fraction);
    public abstract float decelerateAt(float fraction);
    /**
     * Base factor: a curve that does not override this, such as the linear one, never rescales.
     */
    public float adjust(float fraction) {
        return 1.0f;
    }


    public static class LinearCurve extends EasingCurve {
        @Override
        public float accelerateAt(float fraction) {
            return fraction;
        }

        @Override
        public float decelerateAt(float fraction) {
            return fraction;
        }
    }

    public static class DecelerateCurve extends EasingCurve {
        public final Interpolator accelerator;
        public final Interpolator decelerator;
        public DecelerateCurve() {
            this(1.75f);
        }
        public DecelerateCurve(float power) {
            this.accelerator = new AccelerateInterpolator(power);
            this.decelerator = new DecelerateInterpolator(power);
        }

        @Override
        public float accelerateAt(float fraction) {
            return accelerator.getInterpolation(fraction);
        }

        @Override
        public float decelerateAt(float fraction) {
            return decelerator.getInterpolation(fraction);
        }
        @Override
        public float adjust(float fraction) {
            return 1 / (1 - this.accelerateAt(fraction) + this.decelerateAt(fraction));
        }
    }

    public static class AccelerateCurve extends EasingCurve {
        public final Interpolator accelerator;
        public final Interpolator decelerator;
        public AccelerateCurve() {
            this(3f);
        }
        public AccelerateCurve(float power) {
            this.accelerator = new AccelerateInterpolator(power);
            this.decelerator = new DecelerateInterpolator(power);
        }

        @Override
        public float accelerateAt(float fraction) {
            return accelerator.getInterpolation(fraction);
        }

        @Override
        public float decelerateAt(float fraction) {
            return decelerator.getInterpolation(fraction);
        }

        @Override
        public float adjust(float fraction) {
            // With power 3 at fraction 0.5, accelerateAt is 0.5^6 = 0.015625 and decelerateAt is
            // 0.984375, so this returns 1 / 1.96875, about 0.51; at fractions 0 and 1 both curves
            // give the same value and the result is 1.
            return 1 / (1 - this.accelerateAt(fraction) + this.decelerateAt(fraction));
        }
    }
}
