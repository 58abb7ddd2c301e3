/*
 * Maps Compose stroke cap and join values, passed as ints, to their android.graphics.Paint enums.
 * Each method compares the int against the companion constants one at a time, and the first match
 * wins.
 */
package stroke;

import android.graphics.Paint;

import androidx.compose.ui.graphics.StrokeCap;
import androidx.compose.ui.graphics.StrokeJoin;

import kotlin.Metadata;

@Metadata
public final class StrokeMapping {
    // Unrecognised values fall back to BUTT.
    public static final Paint.Cap toPaintCap(int cap) {
        StrokeCap.Companion companion = StrokeCap.Companion;
        // The value matching companion.a() maps to BUTT, b() maps to ROUND, and c() maps to
        // SQUARE.
        if (StrokeCap.g(cap, companion.a())) {
            return Paint.Cap.BUTT;
        }
        if (StrokeCap.g(cap, companion.b())) {
            return Paint.Cap.ROUND;
        }
        return StrokeCap.g(cap, companion.c()) ? Paint.Cap.SQUARE : Paint.Cap.BUTT;
    }

    // Unrecognised values fall back to MITER.
    public static final Paint.Join toPaintJoin(int join) {
        StrokeJoin.Companion companion = StrokeJoin.Companion;
        // The order differs from the cap mapping: b() gives MITER, c() gives ROUND, and a() gives
        // BEVEL.
        if (StrokeJoin.g(join, companion.b())) {
            return Paint.Join.MITER;
        }
        if (StrokeJoin.g(join, companion.c())) {
            return Paint.Join.ROUND;
        }
        return StrokeJoin.g(join, companion.a()) ? Paint.Join.BEVEL : Paint.Join.MITER;
    }
}
