/*
 * Linear interpolation between two floats by a fraction.
 */
package app.math.interp;

import kotlin.Metadata;

@Metadata
public final class FloatInterpolation {
    public static float lerp(float start, float stop, float fraction) {
        return lerpImpl(start, stop, fraction);
    }

    public static float lerpImpl(float start, float stop, float fraction) {
        // fraction 0 gives start and 1 gives stop, with no clamping, so values outside 0 to 1
        // extrapolate. For example, lerp(2, 6, 0.25) = 0.75·2 + 0.25·6 = 3.
        return (1 - fraction) * start + stop * fraction;
    }
}
