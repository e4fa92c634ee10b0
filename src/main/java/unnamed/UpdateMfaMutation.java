/*
 * Holds the three variables of the two-factor mutation and gives the GraphQL client what it needs
 * to send it: the mutation text from Companion, the variables from serializeVariables, and the
 * adapter that reads the result. The values are checked non-null and fixed at construction, so
 * serializeVariables and hashCode read them without further null checks.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mutation that switches two-factor on or off: the new status, the secret being switched on (when
 * present) and the current code from the authenticator app. Its response adapter is
 * UpdateUserMfaStatusAdapter.
 */
public final class UpdateMfaMutation implements fp2 {
   public static final Companion Companion = new Companion(null);

   public final ToggleSwitch mfaStatus;
   /**
    * An Option rather than a nullable String keeps three cases apart: absent, present with a
    * value, and present with null.
    */
   public final Option secret;
   public final String token;

   public UpdateMfaMutation(ToggleSwitch mfaStatus, Option secret, String token) {
      Intrinsics.checkNotNullParameter(mfaStatus, "mfaStatus");
      Intrinsics.checkNotNullParameter(secret, "secret");
      Intrinsics.checkNotNullParameter(token, "token");
      this.mfaStatus = mfaStatus;
      this.secret = secret;
      this.token = token;
   }

   public final ToggleSwitch getMfaStatus() {
      return this.mfaStatus;
   }

   public final Option getSecret() {
      return this.secret;
   }

   public final String getToken() {
      return this.token;
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
      writer.name("mfaStatus");
      // mfaStatus and token are always written; only secret depends on its Option.
      ToggleSwitchAdapter2.INSTANCE.write(writer, customScalarAdapters, this.mfaStatus);
      // An absent secret is left out of the variables; a present one is written even when null.
      if (this.secret instanceof Option.Present) {
         writer.name("secret");
         Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, ((Option.Present) this.secret).getValue());
      }
      writer.name("token");
      Adapters.StringAdapter.write(writer, customScalarAdapters, this.token);
   }

   @Override
   public ValueAdapter adapter() {
      // The result is read as a nested object by UpdateUserMfaStatusAdapter.
      return Adapters.obj$default(UpdateUserMfaStatusAdapter.INSTANCE, false, 1, null);
   }

   @Override
   public String document() {
      return Companion.getMutationText();
   }

   @Override
   public boolean equals(Object other) {
      if (!(other instanceof UpdateMfaMutation)) {
         return false;
      }
      UpdateMfaMutation that = (UpdateMfaMutation) other;
      // The enum status is compared by identity, while secret and token go through areEqual, which
      // is null-safe equals.
      return this.mfaStatus == that.mfaStatus && Intrinsics.areEqual(this.secret, that.secret) && Intrinsics.areEqual(this.token, that.token);
   }

   @Override
   public int hashCode() {
      // Combines the same three fields that equals compares, with multiplier 31, so equal
      // mutations get equal hashes.
      return (this.mfaStatus.hashCode() * 31 + this.secret.hashCode()) * 31 + this.token.hashCode();
   }

   @Override
   public String id() {
      // id and name both return the operation name used in the mutation text.
      return "UpdateMfa";
   }

   @Override
   public String name() {
      return "UpdateMfa";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final String getMutationText() {
         // The variable names here must match the ones serializeVariables writes; $secret is the
         // only nullable variable, matching its Option field.
         return "mutation UpdateMfa($mfaStatus: ToggleSwitch!, $secret: String, $token: String!) { update_user_mfa_status(mfa_status: $mfaStatus, secret: $secret, token: $token) }";
      }
   }

   public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
      /**
       * The mutation field returns a bare boolean, which toString labels update_user_mfa_status.
       */
      public final boolean updateMfa;

      public Data(boolean updateMfa) {
         this.updateMfa = updateMfa;
      }

      public final boolean getUpdateMfa() {
         return this.updateMfa;
      }

      @Override
      public String toString() {
         return "Data(update_user_mfa_status=" + this.updateMfa + ")";
      }
   }
}
