package app.security;

import kotlin.Metadata;

/**
 * Strategy interface for transforming X509 certificates.
 */
@Metadata
public interface CertificateTransformer {
    /**
     * Implementations take one certificate and return the certificate to use in its place.
     */
    java.security.cert.X509Certificate transform(java.security.cert.X509Certificate input);
}
