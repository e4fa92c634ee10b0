/*
 * Describes a GraphQL mutation that sends the user's authenticator token as its one variable and
 * receives a boolean, verify_user_mfa. serializeVariables writes the token, document() returns the
 * text held by Companion, and adapter() wraps DataAdapter as an object. Equality and hashing
 * depend only on the token.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutation with one required string variable, the code from the authenticator app; its result is
 * whether the server accepted the code.
 */
public final class VerifyMfaMutation implements fp2 {
   public static final Companion Companion = new Companion(null);

   public final String token;

   public VerifyMfaMutation(String token) {
      // A null token fails here, at construction.
      Intrinsics.checkNotNullParameter(token, "token");
      this.token = token;
   }

   public final String getToken() {
      return this.token;
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      writer.name("token");
      Adapters.StringAdapter.write(writer, customScalarAdapters, this.token);
   }

   @Override
   public ValueAdapter adapter() {
      // The wrapping supplies the response object's braces around DataAdapter's field reading.
      return Adapters.obj$default(DataAdapter.INSTANCE, false, 1, null);
   }

   @Override
   public String document() {
      return Companion.getMutationText();
   }

   @Override
   public boolean equals(Object other) {
      // Two mutations with the same token are equal, which matches hashCode below.
      return other instanceof VerifyMfaMutation && Intrinsics.areEqual(this.token, ((VerifyMfaMutation) other).token);
   }

   @Override
   public int hashCode() {
      return this.token.hashCode();
   }

   @Override
   public String id() {
      return "VerifyMfa";
   }

   @Override
   public String name() {
      return "VerifyMfa";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final String getMutationText() {
         // $token must match the name written in serializeVariables.
         return "mutation VerifyMfa($token: String!) { verify_user_mfa(token: $token) }";
      }
   }

   public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
      public final boolean verifyMfa;

      public Data(boolean verifyMfa) {
         this.verifyMfa = verifyMfa;
      }

      public final boolean getVerifyMfa() {
         return this.verifyMfa;
      }

      @Override
      public String toString() {
         // The label uses the response field name, not the Java field name.
         return "Data(verify_user_mfa=" + this.verifyMfa + ")";
      }
   }

   /** Reads and writes the verify_user_mfa result. */
   public static final class DataAdapter implements ValueAdapter {
      public static final DataAdapter INSTANCE = new DataAdapter();
      public static final List<String> RESPONSE_NAMES = Arrays.asList("verify_user_mfa");

      @Override
      public Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
         Boolean verified = null;
         // Reading continues while the next name is verify_user_mfa, so a repeated field keeps its
         // last value.
         while (reader.selectName(RESPONSE_NAMES) == 0) {
            verified = Adapters.BooleanAdapter.read(reader, customScalarAdapters);
         }
         // A response without verify_user_mfa throws here.
         Intrinsics.checkNotNull(verified);
         return new Data(verified.booleanValue());
      }

      @Override
      public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
         writer.name("verify_user_mfa");
         // The value must be a Data, or the cast throws.
         Adapters.BooleanAdapter.write(writer, customScalarAdapters, ((Data) value).getVerifyMfa());
      }
   }
}
