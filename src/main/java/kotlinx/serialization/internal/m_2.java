package kotlinx.serialization.internal;

import kotlinx.serialization.KSerializer;

@kotlin.Metadata
final class m_2<T> {

    /**
     * Assigned once in the constructor and never null-checked.
     */
    public final KSerializer a;

    public m_2(KSerializer serializer) {
        this.a = serializer;
    }
}
