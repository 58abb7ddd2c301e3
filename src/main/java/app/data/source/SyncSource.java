package app.data.source;

import kotlin.Metadata;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.h1_2;

@Metadata
public interface SyncSource {
    Object cancelSync(Continuation continuation);

    Object fullSync(boolean force, Continuation continuation);

    /**
     * Read without suspending, unlike every other member.
     */
    h1_2 getSyncState();

    Object incrementalSync(Continuation continuation);

    Object pull(Continuation continuation);

    Object push(Continuation continuation);

    Object resetSync(Continuation continuation);

    @Metadata
    public final class Defaults {
        // Default-argument bridge: bit 0 of mask set means force was omitted and defaults to false.
        public static Object fullSync(SyncSource syncSource, boolean force, Continuation continuation, int mask, Object marker) {
            // A non-null marker means a super call, which this bridge cannot serve.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fullSync");
            }
            // Only bit 0 is checked, and other mask bits are ignored; an omitted force becomes
            // false.
            if ((mask & 1) != 0) {
                force = false;
            }
            return syncSource.fullSync(force, continuation);
        }
    }
}
