package app.data.source;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

@Metadata
public interface IndexedSource {
    Object fetchPage(int index, Continuation continuation);

    Object fetchRange(int from, int to, Continuation continuation);

    Object prefetch(int index, Continuation continuation);

    @Metadata
    public final class Empty {
    }
}
