/*
 * Describes a GraphQL query with no variables that fetches the user's MFA status, supplying the
 * query text, a fixed operation id, the name and a response adapter built from UserAdapter3. Data
 * and User hold the parsed response: a required user holding a ToggleSwitch that may be null.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.veldefen.ouinex.model.service3.type.ToggleSwitch;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Query with no variables that reads the user's MFA toggle; its response adapter is built from
 * UserAdapter3.
 */
public final class MfaStatusQuery implements j24 {
   /**
    * Shared holder of the query text that document() returns.
    */
   public static final Companion Companion = new Companion(null);

   public MfaStatusQuery() {
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      // There are no variables, so serializing only enforces non-null arguments and writes
      // nothing.
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   @Override
   public ValueAdapter adapter() {
      // Wraps UserAdapter3 as the object adapter for the whole response.
      return Adapters.obj$default(UserAdapter3.INSTANCE, false, 1, null);
   }

   @Override
   public String document() {
      return Companion.getQueryText();
   }

   @Override
   public boolean equals(Object other) {
      boolean result;
      // Instances carry no state, so any two objects of exactly this class are equal and objects
      // of any other class never are.
      if (other != null) {
         if (other.getClass() == this.getClass()) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public int hashCode() {
      // Hashes the Kotlin class object, so every instance gives the same hash, matching equals.
      return Reflection.getOrCreateKotlinClass(MfaStatusQuery.class).hashCode();
   }

   @Override
   public String id() {
      // Returned verbatim; nothing here derives it from the query text.
      return "31fb17b71d3471bffbddcfd9ead1e9cfba283e1208283294bbd6f826d7e61286";
   }

   @Override
   public String name() {
      return "MfaStatus";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final String getQueryText() {
         return "query MfaStatus { user { mfa_status } }";
      }
   }

   public static final class Data implements com.apollographql.apollo3.api.Query.Data {
      public final User user;

      public Data(User user) {
         // The user is required; a null argument throws before the object is built.
         Intrinsics.checkNotNullParameter(user, "user");
         this.user = user;
      }

      public final User getUser() {
         return this.user;
      }

      @Override
      public String toString() {
         return "Data(user=" + this.user + ")";
      }

      @Override
      public int hashCode() {
         return this.user.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof MfaStatusQuery.Data) {
               MfaStatusQuery.Data that = (MfaStatusQuery.Data)other;
               if (Intrinsics.areEqual(this.user, that.user)) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }

   public static final class User {
      public final ToggleSwitch mfa_status;

      public User(ToggleSwitch mfa_status) {
         this.mfa_status = mfa_status;
      }

      public final ToggleSwitch getMfa_status() {
         return this.mfa_status;
      }

      @Override
      public String toString() {
         return "User(mfa_status=" + this.mfa_status + ")";
      }

      @Override
      public int hashCode() {
         ToggleSwitch status = this.mfa_status;
         // A null mfa_status hashes to 0.
         return status == null ? 0 : status.hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof MfaStatusQuery.User) {
               MfaStatusQuery.User that = (MfaStatusQuery.User)other;
               // Compared by reference, so two Users are equal when they hold the same
               // ToggleSwitch instance or both hold null.
               if (this.mfa_status == that.mfa_status) {
                  return true;
               }
            }

            return false;
         } else {
            return true;
         }
      }
   }
}
