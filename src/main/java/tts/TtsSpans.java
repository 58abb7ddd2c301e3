/*
 * Converts a Compose TtsAnnotation into an Android TtsSpan. Only the verbatim subtype is handled,
 * and the span is built from its verbatim text.
 */
package tts;

import android.text.style.TtsSpan;

import androidx.compose.ui.text.TtsAnnotation;
import androidx.compose.ui.text.VerbatimTtsAnnotation;

import kotlin.Metadata;
import kotlin.NoWhenBranchMatchedException;

@Metadata
public final class TtsSpans {
    public static final TtsSpan toTtsSpan(TtsAnnotation ttsAnnotation) {
        // Any other subtype throws NoWhenBranchMatchedException, and so does null, since
        // instanceof is false for null.
        if (ttsAnnotation instanceof VerbatimTtsAnnotation) {
            return buildVerbatimTtsSpan((VerbatimTtsAnnotation) ttsAnnotation);
        }
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Returns a new span on every call.
     */
    public static final TtsSpan buildVerbatimTtsSpan(VerbatimTtsAnnotation verbatim) {
        // Builds the span from the annotation's verbatim text.
        return new TtsSpan.VerbatimBuilder(verbatim.getVerbatim()).build();
    }
}
