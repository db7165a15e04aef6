/*
 * Shared timing curves and a float interpolation helper for animations; each curve is created
 * once, and every caller gets that same instance.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.FastOutLinearInInterpolator;
import app.interpolator.FastOutSlowInInterpolator;
import app.interpolator.LinearOutSlowInInterpolator;
import app.math.FloatMath;

public class Interpolators {

    public static final TimeInterpolator linear = new LinearInterpolator();
    public static final TimeInterpolator fastOutSlowIn = new FastOutSlowInInterpolator();
    public static final TimeInterpolator fastOutLinearIn = new FastOutLinearInInterpolator();
    public static final TimeInterpolator linearOutSlowIn = new LinearOutSlowInInterpolator();

    /**
     * The no-argument constructor uses the default deceleration factor of 1.
     */
    public static final TimeInterpolator decelerate = new DecelerateInterpolator();

    /**
     * Callers pass start, stop, amount; FloatMath.interpolate takes stop first and start twice.
     */
    public static float lerp(float start, float stop, float amount) {
        return FloatMath.interpolate(stop, start, amount, start);
    }
}
