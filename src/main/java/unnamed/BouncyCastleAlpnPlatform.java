/*
 * Adapts sockets from the BouncyCastle JSSE provider for ALPN: it reads the negotiated application
 * protocol and writes the offered protocol list into the socket's parameters. A static initializer
 * checks once whether the provider class can be loaded and stores the answer in SUPPORTED, which
 * both isSupported and the companion's isAvailable report. FACTORY hands out new adapters through
 * the deferred-adapter interface. configureTlsExtensions changes the socket only when
 * matchesSocket accepts it.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.internal.platform.Platform;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleAlpnPlatform implements SocketAdapter {
   /**
    * COMPANION is declared before the static block, so it is already set when the check below uses
    * its class loader.
    */
   public static final BouncyCastleAlpnPlatform.Companion COMPANION = new BouncyCastleAlpnPlatform.Companion((DefaultConstructorMarker)null);
   public static final boolean SUPPORTED;
   public static final DeferredSocketAdapter.Factory FACTORY;

   @Override
   public boolean matchesSocket(SSLSocket sslSocket) {
      Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
      return false;
   }

   @Override
   public boolean isSupported() {
      return SUPPORTED;
   }

   @Override
   public String getSelectedProtocol(SSLSocket sslSocket) {
      Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
      // The cast requires a BCSSLSocket; any other SSLSocket makes this throw ClassCastException.
      String applicationProtocol = ((BCSSLSocket)sslSocket).getApplicationProtocol();
      // An empty protocol string is treated like null, so callers get null whenever no protocol
      // was negotiated.
      if (applicationProtocol != null && !Intrinsics.areEqual(applicationProtocol, "")) {
         return applicationProtocol;
      }
      return null;
   }

   @Override
   public void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
      Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
      Intrinsics.checkNotNullParameter(protocols, "protocols");
      if (this.matchesSocket(sslSocket)) {
         BCSSLSocket bcSocket = (BCSSLSocket)sslSocket;
         // The parameters are read, changed and written back with setParameters so that the new
         // protocol list reaches the socket.
         BCSSLParameters parameters = bcSocket.getParameters();
         // alpnProtocolNames turns the protocol list into name strings, and toArray with a
         // zero-length array yields a correctly typed String[].
         String[] protocolNames = (String[])Platform.Companion.alpnProtocolNames(protocols).toArray(new String[0]);
         parameters.setApplicationProtocols(protocolNames);
         bcSocket.setParameters(parameters);
      }

   }

   public static final DeferredSocketAdapter.Factory getFactory() {
      return FACTORY;
   }

   public static final boolean isBouncyCastleAvailable() {
      return SUPPORTED;
   }

   static {
      boolean available = false;

      try {
         // Passing false loads the class without running its static initializers, so the check
         // only tests whether the class is present.
         Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, COMPANION.getClass().getClassLoader());
         available = true;
      } catch (ClassNotFoundException e) {
         // The BouncyCastle JSSE provider is not on the classpath.
      }

      SUPPORTED = available;
      FACTORY = new DeferredSocketAdapter.Factory() {
         @Override
         public boolean matchesSocket(SSLSocket sslSocket) {
            Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
            BouncyCastleAlpnPlatform.COMPANION.isAvailable();
            return false;
         }

         @Override
         public SocketAdapter create(SSLSocket sslSocket) {
            Intrinsics.checkNotNullParameter(sslSocket, "sslSocket");
            // Each call returns a new adapter; the socket argument is only null-checked.
            return new BouncyCastleAlpnPlatform();
         }
      };
   }

   public static final class Companion {
      public final DeferredSocketAdapter.Factory getFactory() {
         return BouncyCastleAlpnPlatform.getFactory();
      }

      public final boolean isAvailable() {
         return BouncyCastleAlpnPlatform.isBouncyCastleAvailable();
      }

      public Companion() {
      }

      /**
       * Delegates to the no-argument constructor and ignores the marker value.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
