/*
 * Describes a GraphQL query named "Countries" for the Apollo runtime. It supplies the fixed query
 * text, a fixed id and a parser for the response, and its variable writer is empty because the
 * query takes no arguments. The response parses into Data, which holds a non-null list of
 * countries, and each Country carries non-null code, name and phone_code strings. The query and
 * both result classes compare by value.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class CountriesQuery implements j24 {

    /**
     * Single shared holder of the query text, which document() reads.
     */
    public static final Companion companion = new Companion(null);

    @Override
    public void serializeVariables(d12 writer, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    }

    @Override
    public Adapter adapter() {
        // Wraps CountriesDataAdapter.INSTANCE with Adapters.obj$default, so the response data is
        // read as one JSON object into Data.
        return Adapters.obj$default(CountriesDataAdapter.INSTANCE, false, 1, null);
    }

    @Override
    public String document() {
        return companion.getDocument();
    }

    @Override
    public boolean equals(Object other) {
        // The query has no state, so every CountriesQuery equals every other; comparing getClass()
        // rejects objects of any other class.
        return other != null && other.getClass() == CountriesQuery.class;
    }

    @Override
    public int hashCode() {
        // Hashes the shared class object, so all instances share one hash, which is consistent
        // with equals.
        return Reflection.getOrCreateKotlinClass(CountriesQuery.class).hashCode();
    }

    @Override
    public String id() {
        // Fixed identifier returned as is; it does not depend on the instance.
        return "083ac91405cc79f59eee30d87ad3a52cf3b06bb04b8d4f7f2898b5ef4650ccfd";
    }

    @Override
    public String name() {
        return "Countries";
    }

    public static final class Companion {

        /**
         * Ignores the marker and delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final String getDocument() {
            // Requests exactly code, name and phone_code, the three fields that Country holds.
            return "query Countries { countries { code name phone_code } }";
        }
    }

    public static final class Data implements com.apollographql.apollo3.api.Query.Data {

        public final List countries;

        /**
         * Rejects a null list; the list is stored as given, and its elements are not checked here.
         */
        public Data(List countries) {
            Intrinsics.checkNotNullParameter(countries, "countries");
            this.countries = countries;
        }

        public final List getCountries() {
            return this.countries;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(!(other instanceof Data)) {
                return false;
            } else {
                Data data = (Data)other;
                return Intrinsics.areEqual(this.countries, data.countries);
            }
        }

        @Override
        public int hashCode() {
            return this.countries.hashCode();
        }

        @Override
        public String toString() {
            return "Data(countries=" + this.countries + ")";
        }
    }

    public static final class Country {

        public final String code;
        public final String name;
        public final String phone_code;

        /**
         * All three values must be non-null; a null throws before any field is set.
         */
        public Country(String code, String name, String phone_code) {
            Intrinsics.checkNotNullParameter(code, "code");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(phone_code, "phone_code");
            this.code = code;
            this.name = name;
            this.phone_code = phone_code;
        }

        public final String getCode() {
            return this.code;
        }

        public final String getName() {
            return this.name;
        }

        public final String getPhone_code() {
            return this.phone_code;
        }

        @Override
        public boolean equals(Object other) {
            if(this == other) {
                return true;
            } else if(!(other instanceof Country)) {
                return false;
            } else {
                Country country = (Country)other;
                if(!Intrinsics.areEqual(this.code, country.code)) {
                    return false;
                }
                if(!Intrinsics.areEqual(this.name, country.name)) {
                    return false;
                }
                return Intrinsics.areEqual(this.phone_code, country.phone_code);
            }
        }

        @Override
        public int hashCode() {
            // Combines the three hashes with multiplier 31: for hashes c, n and p the result is
            // (c*31 + n)*31 + p, and int overflow wraps.
            return (this.code.hashCode() * 31 + this.name.hashCode()) * 31 + this.phone_code.hashCode();
        }

        @Override
        public String toString() {
            return "Country(code=" + this.code + ", name=" + this.name + ", phone_code=" + this.phone_code + ")";
        }
    }
}
