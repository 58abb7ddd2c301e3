/*
 * Handles a datastore read failure by rethrowing the received g_2 unchanged, so the failure
 * reaches the reader.
 */
package app.datastore;

import androidx.datastore.core.g_2;
import androidx.datastore.core.h_2;

import kotlin.Metadata;
import kotlin.coroutines.e_2;

@Metadata
public final class RethrowingReadHandler<T> implements h_2<T> {

    @Override
    public Object a(g_2 ex, e_2 continuation) {
        // sneakyThrow always throws, so this outer throw never runs and only satisfies the
        // compiler; the RuntimeException type argument avoids a throws clause.
        throw RethrowingReadHandler.<RuntimeException>sneakyThrow(ex);
    }

    // Rethrows the exception without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws E {
        throw (E) throwable;
    }
}
