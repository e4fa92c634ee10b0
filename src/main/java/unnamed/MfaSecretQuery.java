/*
 * Implements the MfaSecret mutation operation. document comes from the companion's fixed text,
 * serializeVariables writes nothing, and adapter parses the reply. Data wraps the created secret
 * object, and CreateUserMfaSecret holds its three nullable strings. Because there are no
 * variables, every instance is interchangeable.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Mutation with no variables that has the server create a new two-factor secret for the user; its
 * response adapter is CreateUserMfaSecretAdapter.
 */
public final class MfaSecretQuery implements fp2 {
   /**
    * Holds the query text that every instance shares.
    */
   public static final Companion Companion = new Companion(null);

   public MfaSecretQuery() {
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Only the argument checks run, since there are no variables to write.
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   @Override
   public ValueAdapter adapter() {
      return Adapters.obj$default(CreateUserMfaSecretAdapter.INSTANCE, false, 1, null);
   }

   @Override
   public String document() {
      return Companion.getQueryText();
   }

   @Override
   public boolean equals(Object other) {
      // Any two instances are equal because they carry no state; an object of a different class
      // never matches.
      return other != null && other.getClass() == this.getClass();
   }

   @Override
   public int hashCode() {
      // Depends only on the class, so equal instances hash alike.
      return Reflection.getOrCreateKotlinClass(MfaSecretQuery.class).hashCode();
   }

   @Override
   public String id() {
      // id and name return the same operation name.
      return "MfaSecret";
   }

   @Override
   public String name() {
      return "MfaSecret";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final String getQueryText() {
         // The selected fields are the three that CreateUserMfaSecret holds.
         return "mutation MfaSecret { create_user_mfa_secret { secret uri account } }";
      }
   }

   public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
      public final CreateUserMfaSecret mfaSecret;

      public Data(CreateUserMfaSecret mfaSecret) {
         // The wrapped secret object is required, though each of its fields may be null.
         Intrinsics.checkNotNullParameter(mfaSecret, "mfaSecret");
         this.mfaSecret = mfaSecret;
      }

      public final CreateUserMfaSecret getMfaSecret() {
         return this.mfaSecret;
      }

      @Override
      public String toString() {
         return "Data(create_user_mfa_secret=" + this.mfaSecret + ")";
      }
   }

   /**
    * None of these fields is checked for null, so each one may be absent.
    */
   public static final class CreateUserMfaSecret {
      public final String secret;
      public final String uri;
      public final String account;

      public CreateUserMfaSecret(String secret, String uri, String account) {
         this.secret = secret;
         this.uri = uri;
         this.account = account;
      }

      public final String getSecret() {
         return this.secret;
      }

      public final String getUri() {
         return this.uri;
      }

      public final String getAccount() {
         return this.account;
      }

      @Override
      public String toString() {
         return "CreateUserMfaSecret(secret=" + this.secret + ", uri=" + this.uri + ", account=" + this.account + ")";
      }
   }
}
