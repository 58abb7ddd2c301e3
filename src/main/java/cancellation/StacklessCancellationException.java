package cancellation;

import androidx.compose.runtime.internal.M_2;

import java.util.concurrent.CancellationException;

import kotlin.Metadata;

/**
 * Throwable's constructor calls fillInStackTrace, so the stack walk is skipped from construction
 * onward.
 */
@M_2
@Metadata
public abstract class StacklessCancellationException extends CancellationException {
    public StacklessCancellationException(String message) {
        super(message);
    }

    // Skips capturing the stack; only an empty trace is recorded.
    @Override
    public Throwable fillInStackTrace() {
        // Every instance shares the same zero-length trace array.
        setStackTrace(EmptyStackTrace.getEmptyStackTrace());
        return this;
    }
}
