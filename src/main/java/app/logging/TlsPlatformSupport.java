/*
 * Declares platform-specific TLS socket support: checks for support and availability, protocol
 * selection, and per-host socket setup.
 */
package app.logging;

import java.util.List;

import javax.net.ssl.SSLSocket;

import kotlin.Metadata;

@Metadata
public interface TlsPlatformSupport {
    boolean isSupported(SSLSocket socket);

    boolean isAvailable();

    String selectProtocol(SSLSocket socket);

    /**
     * protocols is a raw List, so element types are not checked here.
     */
    void configureSocket(SSLSocket socket, String hostname, List protocols);
}
