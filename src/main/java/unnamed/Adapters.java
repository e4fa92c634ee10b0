package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

/**
 * Apollo's Adapters (built-in scalar adapters and the wrapping functions), under the names the
 * project's code calls them by: the plain names, the shrunk (R8) ones (fields a_3 String, b Int,
 * c Double, f Boolean, i..l the nullable ones; functions a list, b nullable, d obj, e present) and
 * the other names its adapters use. Every member hands on to Apollo's adapters or to the
 * project's own copies of them (NullableAdapter2, ListJsonAdapter, and NullableAdapter, which
 * reads and writes the project's Option). The classes named after other spellings (r5,
 * BuiltInAdapters, AdapterUtils, ...) extend this one.
 */
public class Adapters {
    Adapters() {
    }

    /** Hands fromJson and toJson on to one of Apollo's adapters; answers to each name of the type. */
    public static final class Lib<T> implements Adapter<T>, ResponseAdapter<T>, GraphQlAdapter<T>, GraphQlFieldAdapter<T> {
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

    public static final Lib<String> a_3 = StringAdapter, STRING = StringAdapter, stringAdapter = StringAdapter;
    public static final Lib<Integer> b = IntAdapter, INT = IntAdapter;
    public static final Lib<Double> c = DoubleAdapter, DOUBLE = DoubleAdapter, doubleAdapter = DoubleAdapter;
    public static final Lib<Boolean> f = BooleanAdapter, BOOLEAN = BooleanAdapter, booleanAdapter = BooleanAdapter, flagAdapter = BooleanAdapter;
    public static final NullableAdapter2 i = NullableStringAdapter, NULLABLE_STRING = NullableStringAdapter,
            nullableStringAdapter = NullableStringAdapter, NULLABLE_ID = NullableStringAdapter;
    public static final NullableAdapter2 j = NullableDoubleAdapter, NULLABLE_DOUBLE = NullableDoubleAdapter,
            nullableDoubleAdapter = NullableDoubleAdapter, NullableAdapter2 = NullableDoubleAdapter,
            DecimalAdapter = NullableDoubleAdapter, DecimalStringAdapter = NullableDoubleAdapter, PriceAdapter = NullableDoubleAdapter;
    public static final NullableAdapter2 k = NullableIntAdapter;
    public static final NullableAdapter2 l = NullableBooleanAdapter;

    /** The adapter itself when it already answers to every name, else one that hands on to it. */
    public static Adapter asAdapter(com.apollographql.apollo3.api.Adapter adapter) {
        return adapter instanceof Adapter ? (Adapter) adapter : new Lib<>(adapter);
    }

    /** Apollo's obj: reads and writes the wrapped fields inside a JSON object. */
    public static <T> Adapter<T> obj(com.apollographql.apollo3.api.Adapter<T> adapter, boolean buildFragments) {
        return new Lib<>(new ObjectAdapter<>(adapter, buildFragments));
    }

    /** Kotlin's default-argument form of obj: bit 0 of mask means buildFragments was left out. */
    public static <T> Adapter<T> obj(com.apollographql.apollo3.api.Adapter<T> adapter, boolean buildFragments, int mask, Object marker) {
        return obj(adapter, (mask & 1) == 0 && buildFragments);
    }

    public static Adapter d(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter obj$default(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter adapt(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter adapt$default(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter adapterOf(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter nonNull(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter nonNullable(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter notNull$default(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter nullable(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter nullable$default(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter list(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter objAdapter(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter objDefault(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter objWithDefaults(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter objectAdapter(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter objectAdapterDefault(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter toObjectAdapter(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter toObjectAdapter$default(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter wrap(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter wrapDefaults(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }
    public static Adapter wrapObject(com.apollographql.apollo3.api.Adapter adapter, boolean buildFragments, int mask, Object marker) { return obj(adapter, buildFragments, mask, marker); }

    /** Apollo's nullable: JSON null reads and writes as null, anything else goes to the wrapped one. */
    public static NullableAdapter2 nullable(com.apollographql.apollo3.api.Adapter adapter) {
        return new NullableAdapter2(asAdapter(adapter));
    }

    public static NullableAdapter2 b(com.apollographql.apollo3.api.Adapter adapter) { return nullable(adapter); }
    public static NullableAdapter2 NullableAdapter(com.apollographql.apollo3.api.Adapter adapter) { return nullable(adapter); }
    public static NullableAdapter2 enumAdapter(com.apollographql.apollo3.api.Adapter adapter) { return nullable(adapter); }
    public static NullableAdapter2 notNull(com.apollographql.apollo3.api.Adapter adapter) { return nullable(adapter); }
    public static NullableAdapter2 nonNull(com.apollographql.apollo3.api.Adapter adapter) { return nullable(adapter); }

    /** Apollo's list: a JSON array, each element through the wrapped adapter. */
    public static Adapter<List> list(com.apollographql.apollo3.api.Adapter adapter) {
        return new Lib<List>(new ListJsonAdapter(asAdapter(adapter)));
    }

    public static Adapter<List> a(com.apollographql.apollo3.api.Adapter adapter) { return list(adapter); }
    public static Adapter<List> listAdapter(com.apollographql.apollo3.api.Adapter adapter) { return list(adapter); }

    /** Apollo's present, over the project's Option: a Present value goes to the wrapped adapter. */
    public static NullableAdapter present(com.apollographql.apollo3.api.Adapter adapter) {
        return new NullableAdapter(asAdapter(adapter));
    }

    public static NullableAdapter e(com.apollographql.apollo3.api.Adapter adapter) { return present(adapter); }
    public static NullableAdapter optional(com.apollographql.apollo3.api.Adapter adapter) { return present(adapter); }
    public static NullableAdapter presentAdapter(com.apollographql.apollo3.api.Adapter adapter) { return present(adapter); }
    public static NullableAdapter IntAdapter(com.apollographql.apollo3.api.Adapter adapter) { return present(adapter); }
}
