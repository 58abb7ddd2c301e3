package app.data.source;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

@Metadata
public interface CountSource {
    Object fetchCount(int id, Continuation continuation);
}
