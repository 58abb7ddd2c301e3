/*
 * Declares a single method, a, which returns a K_2.
 */
package okhttp3;

@kotlin.Metadata
public interface Connection {
    K_2 a();
}
