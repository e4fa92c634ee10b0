/*
 * Describes the DefaultCurrency GraphQL query and parses its answer. The query text aliases
 * user.primary_market_currency to currency { id }, which is why DataAdapter looks for the names
 * currency and id. Its result is a Data holding a nullable Currency with a nullable id. With no
 * variables, serializeVariables writes nothing, any two instances are equal, and the hash is taken
 * from the class.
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
 * Query with no variables that reads the user's default (primary market) currency id, as
 * currency { id }.
 */
public final class DefaultCurrencyQuery implements j24 {
   /**
    * Built through the marker constructor, which only delegates to the no-argument one.
    */
   public static final Companion Companion = new Companion(null);

   public DefaultCurrencyQuery() {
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
      return Companion.getQueryText();
   }

   @Override
   public boolean equals(Object other) {
      return other != null && other.getClass() == this.getClass();
   }

   @Override
   public int hashCode() {
      return Reflection.getOrCreateKotlinClass(DefaultCurrencyQuery.class).hashCode();
   }

   @Override
   public String id() {
      // id and name both return the operation name used in the query text.
      return "DefaultCurrency";
   }

   @Override
   public String name() {
      return "DefaultCurrency";
   }

   public static final class Companion {
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public Companion() {
      }

      public final String getQueryText() {
         return "query DefaultCurrency { currency: user { id: primary_market_currency } }";
      }
   }

   public static final class Data implements com.apollographql.apollo3.api.Query.Data {
      public final Currency currency;

      public Data(Currency currency) {
         this.currency = currency;
      }

      public final Currency getCurrency() {
         return this.currency;
      }

      @Override
      public String toString() {
         return "Data(currency=" + this.currency + ")";
      }
   }

   public static final class Currency {
      public final String id;

      public Currency(String id) {
         this.id = id;
      }

      public final String getId() {
         return this.id;
      }

      @Override
      public String toString() {
         return "Currency(id=" + this.id + ")";
      }
   }

   /** Reads and writes { currency { id } }. */
   public static final class DataAdapter implements ValueAdapter {
      public static final DataAdapter INSTANCE = new DataAdapter();
      public static final List<String> RESPONSE_NAMES = Arrays.asList("currency");
      public static final List<String> CURRENCY_NAMES = Arrays.asList("id");

      @Override
      public Data read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
         Currency currency = null;
         // Each time selectName matches currency, its value replaces the previous one; the loop
         // ends when no listed name comes next.
         while (reader.selectName(RESPONSE_NAMES) == 0) {
            // A JSON null is consumed with nextNull and leaves currency null, so a user without
            // that object still gives a Data.
            if (reader.peek() == JsonReader.Token.NULL) {
               reader.nextNull();
               currency = null;
               continue;
            }
            String id = null;
            reader.beginObject();
            // The inner object is read the same way against CURRENCY_NAMES. If id never appears,
            // the Currency is built with a null id.
            while (reader.selectName(CURRENCY_NAMES) == 0) {
               id = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
            reader.endObject();
            // Built only after endObject, so a Currency is created only once its whole object has
            // been read.
            currency = new Currency(id);
         }
         return new Data(currency);
      }

      @Override
      public void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
         Currency currency = ((Data) value).getCurrency();
         writer.name("currency");
         // A null currency is written as a JSON null instead of an empty object, mirroring the
         // null case in read.
         if (currency == null) {
            writer.nullValue();
            return;
         }
         writer.beginObject();
         writer.name("id");
         Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, currency.getId());
         writer.endObject();
      }
   }
}
