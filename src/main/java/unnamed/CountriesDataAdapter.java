/*
 * Turns the countries query response between JSON and objects. The outer adapter handles the
 * single countries field, a list whose elements go through CountryAdapter, which maps each entry's
 * code, name and phone_code. Reading builds each element before its list, and a missing required
 * field makes the read fail instead of yielding a partial object.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.Arrays;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Response adapter of CountriesQuery: { countries { code name phone_code } }.
 */
public final class CountriesDataAdapter implements ValueAdapter {
    public static final CountriesDataAdapter INSTANCE = new CountriesDataAdapter();
    /**
     * The position of a name in this list is the index selectName returns, which read matches
     * against.
     */
    public static final List<String> RESPONSE_NAMES = Arrays.asList("countries");

    /**
     * Untyped entry point declared by ValueAdapter; it casts and delegates, so passing anything
     * but CountriesQuery.Data throws ClassCastException.
     */
    @Override
    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        write(writer, customScalarAdapters, (CountriesQuery.Data) value);
    }

    @Override
    public CountriesQuery.Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List countries = null;
        // Reads the countries list each time selectName reports it; any other result ends the
        // loop.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            countries = Adapters.list(Adapters.obj(CountryAdapter.INSTANCE, false)).read(reader, customScalarAdapters);
        }
        // Throws if the response had no countries field, so Data never holds a null list.
        Intrinsics.checkNotNull(countries);
        return new CountriesQuery.Data(countries);
    }

    public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CountriesQuery.Data value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("countries");
        Adapters.list(Adapters.obj(CountryAdapter.INSTANCE, false)).write(writer, customScalarAdapters, value.getCountries());
    }

    public static final class CountryAdapter implements ValueAdapter {
        public static final CountryAdapter INSTANCE = new CountryAdapter();
        /**
         * The order here fixes the case numbers below: code is 0, name 1, phone_code 2; reordering
         * one without the other mixes the fields up.
         */
        public static final List<String> RESPONSE_NAMES = Arrays.asList("code", "name", "phone_code");

        @Override
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
            write(writer, customScalarAdapters, (CountriesQuery.Country) value);
        }

        @Override
        public CountriesQuery.Country read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            String code = null;
            String name = null;
            String phoneCode = null;
            while (true) {
                switch (reader.selectName(RESPONSE_NAMES)) {
                    case 0:
                        code = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 1:
                        name = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    case 2:
                        phoneCode = Adapters.StringAdapter.read(reader, customScalarAdapters);
                        break;
                    // Any result other than 0 to 2 ends the object; all three fields are required
                    // strings, so a missing one throws a NullPointerException here.
                    default:
                        Intrinsics.checkNotNull(code);
                        Intrinsics.checkNotNull(name);
                        Intrinsics.checkNotNull(phoneCode);
                        return new CountriesQuery.Country(code, name, phoneCode);
                }
            }
        }

        /**
         * Writes only the name and value pairs, in the order code, name, phone_code, and opens no
         * object itself.
         */
        public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, CountriesQuery.Country value) {
            Intrinsics.checkNotNullParameter(writer, "writer");
            Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
            Intrinsics.checkNotNullParameter(value, "value");
            writer.name("code");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getCode());
            writer.name("name");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getName());
            writer.name("phone_code");
            Adapters.StringAdapter.write(writer, customScalarAdapters, value.getPhone_code());
        }
    }
}
