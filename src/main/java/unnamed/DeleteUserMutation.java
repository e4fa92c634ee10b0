/*
 * Describes the DeleteUser GraphQL mutation and parses its single Boolean answer. With no
 * variables, serializeVariables writes nothing, any two instances are equal, and the hash is taken
 * from the class. adapter() hands the response to DataAdapter, whose Data holds delete_user as a
 * primitive boolean.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.Arrays;
import java.util.List;

/**
 * Mutation with no variables that deletes the signed-in user's account; its result is whether the
 * server deleted it.
 */
public final class DeleteUserMutation implements fp2 {
   /**
    * Created through the marker constructor, which only delegates to the no-argument one.
    */
   public static final Companion Companion = new Companion(null);

   public DeleteUserMutation() {
   }

   @Override
   public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
      Intrinsics.checkNotNullParameter(writer, "writer");
      Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
   }

   @Override
   public ValueAdapter adapter() {
      return Adapters.obj$default(DataAdapter.INSTANCE, false, 1, null);
   }

   @Override
   public String document() {
      return Companion.getMutationText();
   }

   @Override
   public boolean equals(Object other) {
      return other != null && other.getClass() == this.getClass();
   }

   @Override
   public int hashCode() {
      return Reflection.getOrCreateKotlinClass(DeleteUserMutation.class).hashCode();
   }

   @Override
   public String id() {
      // id and name both give the operation name used in the mutation text.
      return "DeleteUser";
   }

   @Override
   public String name() {
      return "DeleteUser";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final String getMutationText() {
         return "mutation DeleteUser { delete_user }";
      }
   }

   public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
      /**
       * A primitive, so Data cannot hold a missing result; DataAdapter must find a value before
       * building it.
       */
      public final boolean deleteUser;

      public Data(boolean deleteUser) {
         this.deleteUser = deleteUser;
      }

      public final boolean getDeleteUser() {
         return this.deleteUser;
      }

      @Override
      public String toString() {
         return "Data(delete_user=" + this.deleteUser + ")";
      }
   }

   /** Reads and writes the delete_user result. */
   public static final class DataAdapter implements ValueAdapter {
      public static final DataAdapter INSTANCE = new DataAdapter();
      public static final List<String> RESPONSE_NAMES = Arrays.asList("delete_user");

      @Override
      public Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
         Boolean deleted = null;
         // A repeated delete_user overwrites the earlier value; the loop stops when no listed name
         // comes next.
         while (reader.selectName(RESPONSE_NAMES) == 0) {
            deleted = Adapters.BooleanAdapter.read(reader, customScalarAdapters);
         }
         // A response without delete_user leaves deleted null and throws here rather than
         // reporting false.
         Intrinsics.checkNotNull(deleted);
         return new Data(deleted.booleanValue());
      }

      @Override
      public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
         // beginObject and endObject are not called here, so the caller must open the object
         // around this field.
         writer.name("delete_user");
         Adapters.BooleanAdapter.write(writer, customScalarAdapters, ((Data) value).getDeleteUser());
      }
   }
}
