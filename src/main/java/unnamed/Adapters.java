package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

/**
 * Apollo's Adapters (built-in scalar adapters and the wrapping functions obj, nullable, list and
 * present), for the project's Java code, which cannot call the Kotlin functions by their JVM
 * names. Every member hands on to Apollo's adapters or to the project's own copies of them
 * (NullableAdapter2, ListJsonAdapter, and NullableAdapter, which reads and writes the project's
 * Option).
 */
public final class Adapters {
    private Adapters() {
    }

    /** Hands fromJson and toJson on to one of Apollo's adapters; answers to each name of the type. */
    public static final class Lib<T> implements Adapter<T> {
        public final com.apollographql.apollo3.api.Adapter<T> adapter;

        public Lib(com.apollographql.apollo3.api.Adapter<T> adapter) {
            this.adapter = adapter;
        }

        @Override
        public T fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            return adapter.fromJson(reader, customScalarAdapters);
        }

        @Override
        public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, T value) {
            adapter.toJson(writer, customScalarAdapters, value);
        }
    }

    public static final Lib<String> StringAdapter = new Lib<>(com.apollographql.apollo3.api.Adapters.StringAdapter);
    public static final Lib<Integer> IntAdapter = new Lib<>(com.apollographql.apollo3.api.Adapters.IntAdapter);
    public static final Lib<Double> DoubleAdapter = new Lib<>(com.apollographql.apollo3.api.Adapters.DoubleAdapter);
    public static final Lib<Boolean> BooleanAdapter = new Lib<>(com.apollographql.apollo3.api.Adapters.BooleanAdapter);
    public static final NullableAdapter2 NullableStringAdapter = new NullableAdapter2(StringAdapter);
    public static final NullableAdapter2 NullableDoubleAdapter = new NullableAdapter2(DoubleAdapter);
    public static final NullableAdapter2 NullableIntAdapter = new NullableAdapter2(IntAdapter);
    public static final NullableAdapter2 NullableBooleanAdapter = new NullableAdapter2(BooleanAdapter);

    /** The adapter itself when it already answers to every name, else one that hands on to it. */
    public static Adapter asAdapter(com.apollographql.apollo3.api.Adapter adapter) {
        return adapter instanceof Adapter ? (Adapter) adapter : new Lib<>(adapter);
    }

    /** Apollo's obj: reads and writes the wrapped fields inside a JSON object. */
    public static <T> Adapter<T> obj(com.apollographql.apollo3.api.Adapter<T> adapter, boolean buildFragments) {
        return new Lib<>(new ObjectAdapter<>(adapter, buildFragments));
    }

    /** Kotlin's default-argument form of obj: bit 0 of mask means buildFragments was left out. */
    public static <T> Adapter<T> obj$default(com.apollographql.apollo3.api.Adapter<T> adapter, boolean buildFragments, int mask, Object marker) {
        return obj(adapter, (mask & 1) == 0 && buildFragments);
    }

    /** Apollo's nullable: JSON null reads and writes as null, anything else goes to the wrapped one. */
    public static NullableAdapter2 nullable(com.apollographql.apollo3.api.Adapter adapter) {
        return new NullableAdapter2(asAdapter(adapter));
    }

    /** Apollo's list: a JSON array, each element through the wrapped adapter. */
    public static Adapter<List> list(com.apollographql.apollo3.api.Adapter adapter) {
        return new Lib<List>(new ListJsonAdapter(asAdapter(adapter)));
    }

    /** Apollo's present, over the project's Option: a Present value goes to the wrapped adapter. */
    public static NullableAdapter present(com.apollographql.apollo3.api.Adapter adapter) {
        return new NullableAdapter(asAdapter(adapter));
    }
}
