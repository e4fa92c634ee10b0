/*
 * Describes the ResetDemoBalances GraphQL mutation, which takes no variables and returns the
 * boolean field reset_demo_balances. The document method gets the query text from the Companion,
 * id and name identify the operation, and adapter wraps ResetDemoBalancesAdapter to parse the
 * response into the nested Data class. The class has no instance fields, so every instance equals
 * every other and serializeVariables writes nothing.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class ResetDemoBalancesMutation implements fp2 {
   public static final ResetDemoBalancesMutation.Companion Companion = new ResetDemoBalancesMutation.Companion(null);

   @Override
   public String document() {
      return Companion.getDocument();
   }

   @Override
   public String id() {
      // The fixed hex identifier is a constant returned as is, not derived from getDocument at run
      // time.
      return "792760799322dc8eed13bffd2fa8cbd87a174e911d674710b471fff37d159b94";
   }

   @Override
   public String name() {
      return "ResetDemoBalances";
   }

   @Override
   public ValueAdapter adapter() {
      // Adapters.obj$default wraps the data adapter for object parsing, and a fresh wrapper is
      // built on every call.
      return Adapters.obj$default(ResetDemoBalancesAdapter.INSTANCE, false, 1, null);
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Only the null checks run here, because the mutation declares no variables to write.
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   @Override
   public boolean equals(Object other) {
      // Compares class alone because there is no state to compare. The class is final, so any two
      // non-null instances match.
      return other != null && other.getClass() == ResetDemoBalancesMutation.class;
   }

   @Override
   public int hashCode() {
      // Hashes the Kotlin class object, so all instances share one hash code, which is consistent
      // with equals.
      return Reflection.getOrCreateKotlinClass(ResetDemoBalancesMutation.class).hashCode();
   }

   /**
    * Parsed response holding the true or false value returned in reset_demo_balances.
    */
   public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
      public final boolean resetDemoBalances;

      public final boolean getResetDemoBalances() {
         return this.resetDemoBalances;
      }

      public Data(boolean resetDemoBalances) {
         this.resetDemoBalances = resetDemoBalances;
      }

      @Override
      public String toString() {
         // toString shows the GraphQL field name reset_demo_balances rather than the Java field
         // name.
         return "Data(reset_demo_balances=" + this.resetDemoBalances + ")";
      }

      @Override
      public int hashCode() {
         return Boolean.hashCode(this.resetDemoBalances);
      }

      @Override
      public boolean equals(Object other) {
         if (this != other) {
            if (other instanceof ResetDemoBalancesMutation.Data) {
               ResetDemoBalancesMutation.Data data = (ResetDemoBalancesMutation.Data)other;
               if (this.resetDemoBalances == data.resetDemoBalances) {
                  return true;
               }

               return false;
            }

            return false;
         } else {
            return true;
         }
      }
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * The static Companion field uses this constructor, passing null for the marker, which is
       * ignored.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final String getDocument() {
         return "mutation ResetDemoBalances { reset_demo_balances }";
      }
   }
}
