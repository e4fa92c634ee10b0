/*
 * Keeps a set of favorite asset ids in SharedPreferences under "favorite_asset_ids".
 * toggleFavoriteAsset reads the set, flips one id's membership and writes the whole set back.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FavoriteAssetPrefs {
    public static final FavoriteAssetPrefs INSTANCE = new FavoriteAssetPrefs();

    public final Set<String> getFavoriteAssetIds(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Set<String> set = sharedPreferences.getStringSet("favorite_asset_ids", SetsKt.emptySet());
        // Falls back to an empty set when the stored value is null.
        return set == null ? SetsKt.emptySet() : set;
    }

    public final void setFavoriteAssetIds(SharedPreferences sharedPreferences, Set<String> favorites) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(favorites, "favorites");
        // apply queues the write and returns without reporting success.
        sharedPreferences.edit().putStringSet("favorite_asset_ids", favorites).apply();
    }

    public final void toggleFavoriteAsset(SharedPreferences sharedPreferences, String assetId) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(assetId, "assetId");
        // Android requires that the set returned by getStringSet not be modified, so edits go to a
        // mutable copy. For example, with {"a"}, toggling "a" gives {} and toggling "b" gives
        // {"a","b"}.
        Set<String> mutableSet = CollectionsKt.toMutableSet((Iterable) getFavoriteAssetIds(sharedPreferences));
        if (mutableSet.contains(assetId)) {
            mutableSet.remove(assetId);
        } else {
            mutableSet.add(assetId);
        }
        setFavoriteAssetIds(sharedPreferences, mutableSet);
    }
}
