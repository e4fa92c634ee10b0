/*
 * GraphQL mutation that sends a list of items as the user's favorite_fiat_destinations. The
 * operation provides its text, name and a fixed id, and writes its items variable through
 * ItemsWriter. UpdateFavFiatDestinationsMutationAdapter parses the reply into Data, which holds
 * update_user and its list of destination names. Equality and hashing in every class here use only
 * the fields that class holds.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.json.JsonWriter;

public final class UpdateFavFiatDestinationsMutation implements fp2 {

   /**
    * Single holder of the operation text that document() returns.
    */
   public static final Companion Companion = new Companion(null);

   public final List items;

   public UpdateFavFiatDestinationsMutation(List items) {

      // items may be empty but not null; a null throws here.
      Intrinsics.checkNotNullParameter(items, "items");

      this.items = items;
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {

      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

      // ItemsWriter receives the whole mutation and writes the items variable from it.
      ItemsWriter.INSTANCE.writeValue(writer, customScalarAdapters, this);
   }

   @Override
   public ValueAdapter adapter() {

      // Wraps UpdateFavFiatDestinationsMutationAdapter with the default options of Adapters.obj.
      return Adapters.obj$default(UpdateFavFiatDestinationsMutationAdapter.instance, false, 1, null);
   }

   @Override
   public String document() {

      return Companion.getDocument();
   }

   public final List getItems() {

      return this.items;
   }

   public boolean equals(Object obj) {

      if (this == obj) {
         return true;
      }

      if (!(obj instanceof UpdateFavFiatDestinationsMutation)) {
         return false;
      }

      UpdateFavFiatDestinationsMutation that = (UpdateFavFiatDestinationsMutation)obj;

      // Lists compare element by element, so mutations holding equal items in the same order are
      // equal.
      if (!Intrinsics.areEqual(this.items, that.items)) {
         return false;
      }

      return true;
   }

   public int hashCode() {

      return this.items.hashCode();
   }

   @Override
   public String id() {

      // Returns the same constant on every call, whatever the items.
      return "9a35a15559644d345771af7ea4d47afce7415123c20194d47e09f78a6c941fb8";
   }

   @Override
   public String name() {

      return "UpdateFavFiatDestinations";
   }

   public String toString() {

      return "UpdateFavFiatDestinationsMutation(items=" + this.items + ")";
   }

   /**
    * Top-level reply; a null update_user throws at construction.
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

         // Selects only each destination's name, matching the single field of
         // FavoriteFiatDestination.
         return "mutation UpdateFavFiatDestinations($items: [FavoriteFiatDestinationItem!]!) { update_user(favorite_fiat_destinations: $items) { favorite_fiat_destinations { name } } }";
      }
   }

   public static final class FavoriteFiatDestination {

      public final String name;

      public FavoriteFiatDestination(String name) {

         Intrinsics.checkNotNullParameter(name, "name");

         this.name = name;
      }

      public final String getName() {

         return this.name;
      }

      public boolean equals(Object obj) {

         if (this == obj) {
            return true;
         }

         if (!(obj instanceof FavoriteFiatDestination)) {
            return false;
         }

         FavoriteFiatDestination that = (FavoriteFiatDestination)obj;

         if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         }

         return true;
      }

      public int hashCode() {

         return this.name.hashCode();
      }

      public String toString() {

         // The label keeps the GraphQL spelling Favorite_fiat_destination rather than the class
         // name.
         return "Favorite_fiat_destination(name=" + this.name + ")";
      }
   }

   public static final class UpdateUser {

      /**
       * May be null because the constructor does not check it; equals and hashCode both handle
       * that case.
       */
      public final List<FavoriteFiatDestination> favoriteFiatDestinations;

      public UpdateUser(List<FavoriteFiatDestination> favoriteFiatDestinations) {

         this.favoriteFiatDestinations = favoriteFiatDestinations;
      }

      public final List<FavoriteFiatDestination> getFavoriteFiatDestinations() {

         return this.favoriteFiatDestinations;
      }

      public boolean equals(Object obj) {

         if (this == obj) {
            return true;
         }

         if (!(obj instanceof UpdateUser)) {
            return false;
         }

         UpdateUser that = (UpdateUser)obj;

         if (!Intrinsics.areEqual(this.favoriteFiatDestinations, that.favoriteFiatDestinations)) {
            return false;
         }

         return true;
      }

      public int hashCode() {

         List<FavoriteFiatDestination> list = this.favoriteFiatDestinations;

         // A null list hashes to 0, so two UpdateUser objects with null lists are equal and share
         // a hash.
         if (list == null) {
            return 0;
         }

         return list.hashCode();
      }

      public String toString() {

         return "Update_user(favorite_fiat_destinations=" + this.favoriteFiatDestinations + ")";
      }
   }
}
