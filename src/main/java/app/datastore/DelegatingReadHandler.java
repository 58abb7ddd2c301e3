/*
 * Handles a datastore read failure by passing the g_2 value to the function in delegate and
 * returning its result, ignoring the continuation.
 */
package app.datastore;

import androidx.datastore.core.g_2;
import androidx.datastore.core.h_2;

import kotlin.jvm.functions.Function1;

import kotlin.Metadata;
import kotlin.coroutines.e_2;

@Metadata
public final class DelegatingReadHandler<T> implements h_2<T> {

    /**
     * Must be set before a is called, or the call throws NullPointerException.
     */
    public Function1 delegate;

    @Override
    public Object a(g_2 ex, e_2 continuation) {
        return delegate.invoke(ex);
    }
}
