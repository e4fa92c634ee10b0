/*
 * Stores names that each map to a list of strings, with optional case-insensitive lookup of names.
 * The constructor copies the given map into a fresh map whose type depends on the flag. Lookups,
 * contains and get all go through getValuesFor, while entries and names expose wrapped views of
 * the stored map. equals and hashCode both combine the case flag with the entry set, so equal
 * objects hash alike.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class ListStringValues implements StringValues {
    public final boolean caseInsensitive;
    public final Map values;

    public ListStringValues(boolean caseInsensitive, Map values) {
        Intrinsics.checkNotNullParameter(values, "values");
      this.caseInsensitive = caseInsensitive;
      // With caseInsensitive true, io.ktor.util.CaseInsensitiveMap makes get("Accept") and
      // get("accept") find the same list; otherwise a LinkedHashMap keeps insertion order and
      // exact-case keys.
      Map original = this.caseInsensitive ? (Map) new io.ktor.util.CaseInsensitiveMap() : (Map)(new LinkedHashMap());

      for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
         String key = (String) entry.getKey();
         List list = (List) entry.getValue();
         int size = list.size();
         // Each list is copied into a new ArrayList, so later changes to the caller's lists do not
         // show here; a non-String element fails the cast with ClassCastException.
         List copy = new ArrayList(size);

         for (int i = 0; i < size; ++i) {
            copy.add((String) list.get(i));
         }

         original.put(key, copy);
      }

      this.values = original;
   }

   public ListStringValues(boolean caseInsensitive, Map values, int mask, DefaultConstructorMarker defaultConstructorMarker) {
      // Bit 1 of mask forces caseInsensitive to false. Bit 2 replaces values with the result of
      // kotlin.collections.MapsKt.emptyMap().
      this((mask & 1) != 0 ? false : caseInsensitive, (mask & 2) != 0 ? kotlin.collections.MapsKt.emptyMap() : values);
   }

   @Override
   public final boolean isCaseInsensitive() {
      return this.caseInsensitive;
   }

   @Override
   public List getValues(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return this.getValuesFor(name);
   }

   /**
    * Returns null for a name that is not stored, and contains relies on that.
    */
   public final List getValuesFor(String name) {
      return (List)this.values.get(name);
   }

   @Override
   public boolean contains(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      return this.getValuesFor(name) != null;
   }

   @Override
   public Set entries() {
      return SetUtils.unmodifiable(this.values.entrySet());
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof StringValues)) {
         return false;
      } else if (this.caseInsensitive != ((StringValues)object).isCaseInsensitive()) {
         return false;
      } else {
         StringValues other = (StringValues)object;
         // Another StringValues with the same case flag and equal entry sets counts as equal, even
         // if it is a different implementation.
         return CollectionUtils.setEquals(this.entries(), other.entries());
      }
   }

   @Override
   public void forEach(Function2 function2) {
      Intrinsics.checkNotNullParameter(function2, "body");

      for (Map.Entry entry : (Set<Map.Entry>) this.values.entrySet()) {
         function2.invoke((String) entry.getKey(), (List) entry.getValue());
      }

   }

   @Override
   public String get(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      List list = this.getValuesFor(name);
      String first;
      if (list != null) {
         // Only the first value is returned; an absent name yields null without touching any list.
         first = (String)CollectionExtKt.firstOrNull(list);
      } else {
         first = null;
      }

      return first;
   }

   @Override
   public int hashCode() {
      // The hash of the case flag, times 31, seeds the set hash, which matches equals also
      // comparing the flag.
      return CollectionUtils.setHash(this.entries(), Boolean.hashCode(this.caseInsensitive) * 31);
   }

   @Override
   public boolean isEmpty() {
      return this.values.isEmpty();
   }

   @Override
   public Set names() {
      return SetUtils.unmodifiable(this.values.keySet());
   }

   @Override
   public String toString() {
      // The printed flag is negated, so a case-insensitive instance prints case=false.
      return "StringValues(case=" + !this.caseInsensitive + ") " + this.entries();
   }
}
