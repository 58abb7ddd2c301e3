/*
 * Empty final class, annotated with kotlin.m_2; it declares no members.
 */
package kotlinx.serialization.internal;

@kotlin.m_2
@kotlin.Metadata
public final class Y0_2 {
}
