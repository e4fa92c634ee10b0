/*
 * Persists a list under one key in SharedPreferences as a Base64 string. store serialises the list
 * and commits the edit. load reads the string back and returns an empty list when the key is
 * missing or deserialisation yields null.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SharedPrefsListStore implements ListStore {
   public final AppPreferences2 preferences;
   public final String key;

   public SharedPrefsListStore(AppPreferences2 sharedPreferences, String key) {
      Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
      Intrinsics.checkNotNullParameter(key, "key");
      this.preferences = sharedPreferences;
      this.key = key;
   }

   @Override
   public void store(Object value) {
      // The untyped entry point casts, so a value that is not a List throws ClassCastException.
      this.store((List) value);
   }

   public void store(List list) {
      Intrinsics.checkNotNullParameter(list, "t");
      SharedPreferences.Editor editor = this.preferences.getPreferences().edit();
      Intrinsics.checkNotNullExpressionValue(editor, "edit(...)");
      String serialized = StringUtils2.serializeToBase64(list);
      editor.putString(this.key, serialized);
      // commit, unlike apply, writes synchronously before returning.
      editor.commit();
   }

   @Override
   public List load() {
      String stored = this.preferences.getPreferences().getString(this.key, null);
      List list = null;
      if (stored != null) {
         list = (List) StringUtils2.deserializeFromBase64(stored);
      }

      return list == null ? Lists.emptyList() : list;
   }
}
