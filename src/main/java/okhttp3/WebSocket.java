/*
 * An interface that declares only an empty nested interface, a_2.
 */
package okhttp3;

@kotlin.Metadata
public interface WebSocket {
    @kotlin.Metadata
    interface a_2 {
    }
}
