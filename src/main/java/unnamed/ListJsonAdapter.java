/*
 * Reads and writes a JSON array as a List by applying one wrapped element adapter to each element
 * in order. fromJson always returns a new ArrayList, empty for "[]", and writeList writes elements
 * in the list's iteration order.
 */
package unnamed;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ListJsonAdapter implements Adapter {
    public final Adapter wrappedAdapter;

    /**
     * The element adapter is fixed at construction and must not be null.
     */
    public ListJsonAdapter(Adapter valueAdapter) {
        Intrinsics.checkNotNullParameter(valueAdapter, "wrappedAdapter");
        this.wrappedAdapter = valueAdapter;
    }

    @Override
    public void toJson(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, Object value) {
        writeList(jsonWriter, customScalarAdapters, (List) value);
    }

    @Override
    public List fromJson(JsonReader jsonReader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(jsonReader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The reader must be positioned at an array start. Elements are read until hasNext reports
        // the end, and endArray then consumes the closing bracket, leaving the reader just after
        // the array.
        jsonReader.beginArray();
        ArrayList arrayList = new ArrayList();
        while (jsonReader.hasNext()) {
            arrayList.add(this.wrappedAdapter.fromJson(jsonReader, customScalarAdapters));
        }
        jsonReader.endArray();
        return arrayList;
    }

    /**
     * Null elements are passed to the wrapped adapter as they are, so the element adapter decides
     * how they are written. An empty list writes "[]".
     */
    public void writeList(d12 jsonWriter, CustomScalarAdapters customScalarAdapters, List list) {
        Intrinsics.checkNotNullParameter(jsonWriter, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(list, "value");
        jsonWriter.beginArray();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.wrappedAdapter.toJson(jsonWriter, customScalarAdapters, it.next());
        }
        jsonWriter.endArray();
    }
}
