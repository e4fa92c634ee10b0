/*
 * Supplies the query text, the response adapter and the operation identifiers for one fixed
 * GraphQL query, and Data and User hold its parsed result. The query has no variables, so
 * serializeVariables only null-checks its arguments and writes nothing. Instances carry no state,
 * so they are all equal and hash alike.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

/**
 * Query with no variables that reads the user's anti-phishing code; its response adapter is
 * UserDataAdapter2.
 */
public final class AntiPhishingCodeQuery implements j24 {
   public static final Companion Companion = new Companion(null);

   public AntiPhishingCodeQuery() {
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   @Override
   public ValueAdapter adapter() {
      // Wraps the shared UserDataAdapter2 instance as the object adapter for the query's response.
      return Adapters.obj$default(UserDataAdapter2.INSTANCE, false, 1, null);
   }

   @Override
   public String document() {
      return Companion.getQueryText();
   }

   @Override
   public boolean equals(Object other) {
      // Equality depends only on the class, because the query has no variables that could differ
      // between instances.
      return other != null && other.getClass() == this.getClass();
   }

   @Override
   public int hashCode() {
      // Uses the Kotlin class object's hash, which is the same for every instance and so agrees
      // with equals.
      return Reflection.getOrCreateKotlinClass(AntiPhishingCodeQuery.class).hashCode();
   }

   @Override
   public String id() {
      // The id and name both equal the operation name used in the query text.
      return "AntiPhishingCode";
   }

   @Override
   public String name() {
      return "AntiPhishingCode";
   }

   public static final class Companion {
      /**
       * Takes the Kotlin marker argument, which the static Companion field passes as null, and
       * only delegates to the plain constructor.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final String getQueryText() {
         return "query AntiPhishingCode { user { anti_phishing_code } }";
      }
   }

   public static final class Data implements com.apollographql.apollo3.api.Query.Data {
      public final User user;

      public Data(User user) {
         // A null user throws here, so Data always holds a user, even though that user's code may
         // be null.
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
   }

   /** The user's anti-phishing code; null when none is set. */
   public static final class User {
      public final String antiPhishingCode;

      public User(String antiPhishingCode) {
         this.antiPhishingCode = antiPhishingCode;
      }

      public final String getAntiPhishingCode() {
         return this.antiPhishingCode;
      }

      @Override
      public String toString() {
         return "User(anti_phishing_code=" + this.antiPhishingCode + ")";
      }
   }
}
