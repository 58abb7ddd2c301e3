/*
 * Holds one shared zero-length StackTraceElement array, created at class initialization, and a
 * getter that returns that same instance on every call.
 */
package cancellation;

import kotlin.Metadata;

@Metadata
public final class EmptyStackTrace {

    public static final StackTraceElement[] emptyStackTrace = new StackTraceElement[0];

    public static final StackTraceElement[] getEmptyStackTrace() {
        return emptyStackTrace;
    }
}
