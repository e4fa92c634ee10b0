/*
 * Reads the country list from a raw resource and parses it as JSON into a list of CountryInfo with
 * Gson. The reader wraps the stream, and each one is closed through closeFinally on both the
 * success path and the failure path, so the stream is released even when parsing throws.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.veldefen.data.model.settings.CountryInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class CountryInfoLoader {
    public static final List<CountryInfo> loadCountries(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        InputStream rawFile = context.getResources().openRawResource(RawResources.COUNTRIES);

        List<CountryInfo> countries;
        try {
            InputStreamReader reader = new InputStreamReader(rawFile);

            try {
                Gson gson = new Gson();
                // The parameterized type keeps the element class; with the bare List class Gson
                // would not know to build CountryInfo objects.
                Type type = TypeToken.getParameterized(List.class, CountryInfo.class).getType();
                Intrinsics.checkNotNullExpressionValue(type, "getType(...)");
                Object parsed = gson.fromJson(reader, type);
                // If Gson yields null, this check throws instead of letting null reach the caller.
                Intrinsics.checkNotNullExpressionValue(parsed, "fromJson(...)");
                countries = (List<CountryInfo>) parsed;
            } catch (Throwable readError) {
                kotlin.io.CloseableKt.closeFinally(reader, readError);
                throw readError;
            }

            kotlin.io.CloseableKt.closeFinally(reader, null);
        } catch (Throwable streamError) {
            kotlin.io.CloseableKt.closeFinally(rawFile, streamError);
            throw streamError;
        }

        kotlin.io.CloseableKt.closeFinally(rawFile, null);
        return countries;
    }

}
