/*
 * GraphQL mutation that updates the user's email, timezone, default timezone and primary market
 * currency, and reads back only the username. Each variable is held as a non-null Option.
 * UpdateUserProfileMutationWriter writes the variables from this object, and
 * UpdateUserProfileMutationAdapter parses the reply into Data. equals, hashCode and toString cover
 * all four variables.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class UpdateUserProfileMutation implements fp2 {

   public static final Companion Companion = new Companion(null);

   public final Option email;
   public final Option timezone;
   public final Option defaultTimezone;
   public final Option primaryMarketCurrency;

   public UpdateUserProfileMutation(Option email, Option timezone, Option defaultTimezone, Option primaryMarketCurrency) {

      // The Option wrappers themselves must be non-null; each check throws naming its parameter.
      Intrinsics.checkNotNullParameter(email, "email");
      Intrinsics.checkNotNullParameter(timezone, "timezone");
      Intrinsics.checkNotNullParameter(defaultTimezone, "defaultTimezone");
      Intrinsics.checkNotNullParameter(primaryMarketCurrency, "primaryMarketCurrency");

      this.email = email;
      this.timezone = timezone;
      this.defaultTimezone = defaultTimezone;
      this.primaryMarketCurrency = primaryMarketCurrency;
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {

      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      // The writer receives the whole mutation and reads the four variables from it.
      UpdateUserProfileMutationWriter.INSTANCE.writeValue(writer, customScalarAdapters, this);
   }

   @Override
   public ValueAdapter adapter() {

      // Wraps UpdateUserProfileMutationAdapter with the default options of Adapters.obj.
      return Adapters.obj$default(UpdateUserProfileMutationAdapter.instance, false, 1, null);
   }

   @Override
   public String document() {

      // The text is the same for every instance; the variable values are sent separately through
      // serializeVariables.
      return Companion.getDocument();
   }

   public final Option getDefaultTimezone() {

      return this.defaultTimezone;
   }

   public final Option getEmail() {

      return this.email;
   }

   public boolean equals(Object obj) {

      if (this == obj) {
         return true;
      }

      if (!(obj instanceof UpdateUserProfileMutation)) {
         return false;
      }

      UpdateUserProfileMutation that = (UpdateUserProfileMutation)obj;

      // Compares the four Option values in declaration order, each through its own equals.
      if (!Intrinsics.areEqual(this.email, that.email)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.timezone, that.timezone)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.defaultTimezone, that.defaultTimezone)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.primaryMarketCurrency, that.primaryMarketCurrency)) {
         return false;
      }

      return true;
   }

   public final Option getPrimaryMarketCurrency() {

      return this.primaryMarketCurrency;
   }

   public final Option getTimezone() {

      return this.timezone;
   }

   public int hashCode() {

      // Combines the four hashes with multiplier 31 in the order equals uses. E.g. hashes 1, 2, 3
      // and 4 give ((1 * 31 + 2) * 31 + 3) * 31 + 4 = 31810.
      int result = this.email.hashCode();
      result = 31 * result + this.timezone.hashCode();
      result = 31 * result + this.defaultTimezone.hashCode();

      return 31 * result + this.primaryMarketCurrency.hashCode();
   }

   @Override
   public String id() {

      // Returns the same constant for every instance, whatever the variable values.
      return "b78ce38ed9c973f75dbf1f5d8a89188c353204d4539a1289c08c81e2541ea910";
   }

   @Override
   public String name() {

      return "UpdateUserProfile";
   }

   public String toString() {

      // Prints each Option through its own toString, in constructor order.
      return "UpdateUserProfileMutation(email=" + this.email + ", timezone=" + this.timezone + ", defaultTimezone=" + this.defaultTimezone + ", primaryMarketCurrency=" + this.primaryMarketCurrency + ")";
   }

   /**
    * Top-level reply holding update_user; a null value throws at construction.
    */
   public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {

      public final UpdateUser updateUser;

      public Data(UpdateUser updateUser) {

         Intrinsics.checkNotNullParameter(updateUser, "update_user");

         this.updateUser = updateUser;
      }

      public final UpdateUser getUpdateUser() {

         return this.updateUser;
      }

      public boolean equals(Object obj) {

         if (this == obj) {
            return true;
         }

         if (!(obj instanceof Data)) {
            return false;
         }

         Data that = (Data)obj;

         if (!Intrinsics.areEqual(this.updateUser, that.updateUser)) {
            return false;
         }

         return true;
      }

      public int hashCode() {

         return this.updateUser.hashCode();
      }

      public String toString() {

         return "Data(update_user=" + this.updateUser + ")";
      }
   }

   public static final class Companion {

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final String getDocument() {

         // $defaultTimezone has the type ToggleSwitch while the other three are String. The
         // selection returns only username.
         return "mutation UpdateUserProfile($email: String, $timezone: String, $defaultTimezone: ToggleSwitch, $primaryMarketCurrency: String) { update_user(email: $email, timezone: $timezone, default_timezone: $defaultTimezone, primary_market_currency: $primaryMarketCurrency) { username } }";
      }
   }

   public static final class UpdateUser {

      /**
       * The only field the document selects from update_user, and it must be non-null at
       * construction.
       */
      public final String username;

      public UpdateUser(String username) {

         Intrinsics.checkNotNullParameter(username, "username");

         this.username = username;
      }

      public final String getUsername() {

         return this.username;
      }

      public boolean equals(Object obj) {

         if (this == obj) {
            return true;
         }

         if (!(obj instanceof UpdateUser)) {
            return false;
         }

         UpdateUser that = (UpdateUser)obj;

         if (!Intrinsics.areEqual(this.username, that.username)) {
            return false;
         }

         return true;
      }

      public int hashCode() {

         return this.username.hashCode();
      }

      public String toString() {

         // The label uses the GraphQL spelling Update_user.
         return "Update_user(username=" + this.username + ")";
      }
   }
}
