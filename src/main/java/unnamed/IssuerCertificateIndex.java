/*
 * Finds the issuer of a certificate among a fixed set of CA certificates. The constructor groups
 * them by subject name, and resolve takes those whose subject equals the certificate's issuer and
 * returns the first whose public key verifies its signature.
 */
package unnamed;

import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import javax.security.auth.x500.X500Principal;
import kotlin.jvm.internal.Intrinsics;

public final class IssuerCertificateIndex implements CertificateResolver {
   public final Map certificatesBySubject;

   public IssuerCertificateIndex(X509Certificate... caCerts) {
      Intrinsics.checkNotNullParameter(caCerts, "caCerts");
      // The linked map and sets keep the given order, which decides which candidate resolve tries
      // first; equal certificates collapse into one entry.
      Map result = new LinkedHashMap();

      for (X509Certificate cer : caCerts) {
         X500Principal subjectDN = cer.getSubjectX500Principal();
         Set certs = (Set)result.get(subjectDN);
         if (certs == null) {
            certs = new LinkedHashSet();
            result.put(subjectDN, certs);
         }

         certs.add(cer);
      }

      this.certificatesBySubject = result;
   }

   @Override
   public X509Certificate resolve(X509Certificate cert) {
      Intrinsics.checkNotNullParameter(cert, "cert");
      X500Principal issuerDN = cert.getIssuerX500Principal();
      Set certs = (Set)this.certificatesBySubject.get(issuerDN);
      // No CA carries that subject name, so there is nothing to try.
      if (certs == null) {
         return null;
      } else {
         X509Certificate xiss = null;

         for (Object element : certs) {
            Object eachCert = element;
            Certificate candidate = (X509Certificate)eachCert;

            try {
               // verify throws when the signature was not made with this key, so reaching the next
               // line means this candidate signed the certificate.
               cert.verify(candidate.getPublicKey());
               xiss = (X509Certificate)eachCert;
               break;
            } catch (Exception e) {
               // not signed by this candidate, try the next one
            }
         }

         // Null when no candidate's key verifies the signature.
         return xiss;
      }
   }

   @Override
   public boolean equals(Object other) {
      return other == this || other instanceof IssuerCertificateIndex && Intrinsics.areEqual(((IssuerCertificateIndex)other).certificatesBySubject, this.certificatesBySubject);
   }

   @Override
   public int hashCode() {
      return this.certificatesBySubject.hashCode();
   }
}
