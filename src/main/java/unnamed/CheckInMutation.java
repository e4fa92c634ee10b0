/*
 * Describes a GraphQL mutation with no arguments, for the Apollo runtime. document() gives the
 * operation text, id() and name() both give CheckIn, and adapter() reads the response into Data
 * through DataAdapter. serializeVariables writes nothing. Equality and hash depend only on the
 * class.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;

/**
 * Records the signed-in user's visit after sign-in; its result is one boolean field, check_in.
 * No variables and no state, so every instance is interchangeable.
 */
public final class CheckInMutation implements fp2<CheckInMutation.Data> {

    @Override
    public String document() {
        // The operation text is sent as is; its one selected field, check_in, is the field
        // DataAdapter reads and writes.
        return "mutation CheckIn { check_in }";
    }

    @Override
    public String id() {
        return "CheckIn";
    }

    @Override
    public String name() {
        return "CheckIn";
    }

    @Override
    public com.apollographql.apollo3.api.Adapter<Data> adapter() {
        return Adapters.obj(DataAdapter.INSTANCE, false);
    }

    /**
     * Empty because the operation declares no variables, so the writer gets no fields.
     */
    @Override
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters) {
    }

    @Override
    public boolean equals(Object other) {
        // Compares only the exact class, so any two CheckInMutation objects are equal; hashCode
        // below matches this by hashing the class.
        return other != null && other.getClass() == CheckInMutation.class;
    }

    @Override
    public int hashCode() {
        return CheckInMutation.class.hashCode();
    }

    /**
     * The response payload: the check_in boolean, compared by value in equals and hashCode.
     */
    public static final class Data implements com.apollographql.apollo3.api.Mutation.Data {
        public final boolean checkIn;

        public Data(boolean checkIn) {
            this.checkIn = checkIn;
        }

        public final boolean getCheckIn() {
            return this.checkIn;
        }

        @Override
        public String toString() {
            return "Data(check_in=" + this.checkIn + ")";
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.checkIn);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof Data && ((Data) other).checkIn == this.checkIn;
        }
    }

    public static final class DataAdapter implements ValueAdapter<Data> {
        public static final DataAdapter INSTANCE = new DataAdapter();
        public static final List<String> RESPONSE_NAMES = Arrays.asList("check_in");

        @Override
        public Data fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            // Boxed so that a response without check_in leaves it null, and the check below
            // catches that.
            Boolean checkIn = null;
            while (true) {
                // Loops over the object's names: a result of 0 reads check_in and continues; any
                // other result ends the loop and builds the Data.
                switch (SsoSettingsQueryDataAdapter.select(reader, RESPONSE_NAMES)) {
                    case 0:
                        checkIn = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                        continue;
                    default:
                        // A response that never carried check_in fails here, before the value is
                        // unboxed into Data.
                        kotlin.jvm.internal.Intrinsics.checkNotNull(checkIn);
                        return new Data(checkIn);
                }
            }
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Data value) {
            // Writes only the field's name and value, in the same single-field shape that fromJson
            // reads.
            writer.name("check_in");
            Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.checkIn);
        }
    }
}
