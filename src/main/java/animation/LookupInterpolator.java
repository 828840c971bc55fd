/*
 * Subclasses supply the table, whose entries sit step apart on the input axis from 0 to 1, and
 * inputs outside that range are clamped.
 */
package animation;

import android.view.animation.Interpolator;

/**
 * An Interpolator which uses linear interpolation between values in a lookup table.
 */
public abstract class LookupInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public LookupInterpolator(float[] values) {
        this.values = values;
        // values needs at least two entries for step to be finite; five entries give a step of
        // 0.25.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1) {
            return 1;
        }
        if (input <= 0) {
            return 0;
        }
        // With five values and input 0.6, idx is min(2, 3) = 2, diff is 0.1 and weight is 0.4. The
        // result is values[2] + 0.4 × (values[3] − values[2]). The min keeps idx + 1 within the
        // table.
        int idx = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float diff = input - (idx * step);
        float weight = diff / step;
        return values[idx] + weight * (values[idx + 1] - values[idx]);
    }
}
