package app.failure;

/**
 * Reads a stored failure through its fast path.
 */
public final class FastPathFailure {

    public static Throwable extractFailure(InternalFutureFailureAccess future) {
        // Delegates directly, so a null result or a thrown exception reaches the caller unchanged.
        return future.tryInternalFastPathGetFailure();
    }
}
