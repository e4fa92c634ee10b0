/*
 * Takes an X509 certificate and returns an X509 certificate for it.
 */
package unnamed;

import java.security.cert.X509Certificate;

public interface CertificateResolver {
    public abstract X509Certificate resolve(X509Certificate cert);
}
