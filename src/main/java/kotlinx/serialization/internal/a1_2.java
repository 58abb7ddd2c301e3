/*
 * Empty interface, annotated with kotlin.m_2; it declares no methods.
 */
package kotlinx.serialization.internal;

@kotlin.m_2
@kotlin.Metadata
public interface a1_2 {
}
