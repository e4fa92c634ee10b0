/*
 * Cleans a server certificate chain for a hostname by asking Android's X509TrustManagerExtensions
 * to verify it, and returns the chain that check produces. A verification failure becomes an
 * SSLPeerUnverifiedException that carries the original exception as its cause and is thrown
 * without being declared. Factory.create builds a cleaner only when the platform accepts the trust
 * manager. Two cleaners are equal exactly when they wrap the same trust manager object.
 */
package unnamed;

import android.net.http.X509TrustManagerExtensions;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.X509TrustManager;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TrustManagerChainCleaner extends ChainCleaner {
    public static final Factory Companion = (new Factory((DefaultConstructorMarker) null));
    public final X509TrustManager trustManager;
    public final X509TrustManagerExtensions trustManagerExtensions;

    public TrustManagerChainCleaner(X509TrustManager trustManager, X509TrustManagerExtensions trustManagerExtensions) {
        super();
        Intrinsics.checkNotNullParameter(trustManager, "trustManager");
        Intrinsics.checkNotNullParameter(trustManagerExtensions, "x509TrustManagerExtensions");
        this.trustManager = trustManager;
        this.trustManagerExtensions = trustManagerExtensions;
    }

    @Override
    public List clean(List chain, String hostname) {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // The chain list is copied into a certificate array, the form that checkServerTrusted
        // takes.
        X509Certificate[] certificates = (X509Certificate[]) chain.toArray(new X509Certificate[0]);

        try {
            // The auth type is fixed as RSA, and callers receive the returned list, not the input
            // chain.
            List trustedChain = this.trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname);
            Intrinsics.checkNotNullExpressionValue(trustedChain, "checkServerTrusted(...)");
            return trustedChain;
        } catch (CertificateException e) {
            SSLPeerUnverifiedException exception = new SSLPeerUnverifiedException(e.getMessage());
            exception.initCause(e);
            throw sneakyThrow(exception);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof TrustManagerChainCleaner && ((TrustManagerChainCleaner) other).trustManager == this.trustManager;
    }

    @Override
    public int hashCode() {
        // The identity hash of the trust manager matches the reference comparison in equals.
        return System.identityHashCode(this.trustManager);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public Factory() {
        }

        public final TrustManagerChainCleaner create(X509TrustManager trustManager) {
            Intrinsics.checkNotNullParameter(trustManager, "trustManager");
            X509TrustManagerExtensions extensions = null;

            try {
                extensions = new X509TrustManagerExtensions(trustManager);
            } catch (IllegalArgumentException e) {
                // Unsupported trust manager: no cleaner is created
            }

            // A null result means the extensions constructor rejected this trust manager with
            // IllegalArgumentException, so callers must handle a missing cleaner.
            return extensions != null ? new TrustManagerChainCleaner(trustManager, extensions) : null;
        }
    }
}
