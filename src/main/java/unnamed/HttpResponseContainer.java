/*
 * Immutable pair of a response object and the TypeInfo for the type it is expected to have, with
 * value equality over both fields. getResponse and getPayload return the same field.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class HttpResponseContainer {
   public final TypeInfo expectedType;
   public final Object response;

   public HttpResponseContainer(TypeInfo expectedType, Object response) {
      Intrinsics.checkNotNullParameter(expectedType, "expectedType");
      // Both arguments are rejected here if null, so hashCode can call both fields without null
      // checks.
      Intrinsics.checkNotNullParameter(response, "response");
      this.expectedType = expectedType;
      this.response = response;
   }

   public final TypeInfo getExpectedType() {
      return this.expectedType;
   }

   public final Object getResponse() {
      return this.response;
   }

   public final Object getPayload() {
      return this.response;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HttpResponseContainer)) {
         return false;
      } else {
         HttpResponseContainer that = (HttpResponseContainer)other;
         if (!Intrinsics.areEqual(this.expectedType, that.expectedType)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.response, that.response);
         }
      }
   }

   @Override
   public int hashCode() {
      // Combines the two hashes with a multiplier of 31; for example, hashes 2 and 5 give 2*31+5 =
      // 67. This agrees with equals because both use the same two fields.
      return this.expectedType.hashCode() * 31 + this.response.hashCode();
   }

   @Override
   public String toString() {
      return "HttpResponseContainer(expectedType=" + this.expectedType + ", response=" + this.response + ')';
   }
}
