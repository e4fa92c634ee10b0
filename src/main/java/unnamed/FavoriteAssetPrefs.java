package unnamed;

import android.content.SharedPreferences;

import java.util.Set;

public final class FavoriteAssetPrefs {
    public static final FavoriteAssetPrefs INSTANCE = new FavoriteAssetPrefs();

    public final Set<String> getFavoriteAssetIds(SharedPreferences sharedPreferences) {
        hy1.h(sharedPreferences, "sharedPreferences");
        Set<String> set = sharedPreferences.getStringSet("favorite_asset_ids", yo4.f());
        // A null result also becomes the empty default.
        return set == null ? yo4.f() : set;
    }

    public final void setFavoriteAssetIds(SharedPreferences sharedPreferences, Set<String> favorites) {
        hy1.h(sharedPreferences, "sharedPreferences");
        hy1.h(favorites, "favorites");
        sharedPreferences.edit().putStringSet("favorite_asset_ids", favorites).apply();
    }

    public final void toggleFavoriteAsset(SharedPreferences sharedPreferences, String assetId) {
        hy1.h(sharedPreferences, "sharedPreferences");
        hy1.h(assetId, "assetId");
        // The set returned by getStringSet must not be modified in place, so the change is made on
        // mutableSet and written back whole.
        Set<String> mutableSet = v30.b1((Iterable) getFavoriteAssetIds(sharedPreferences));
        if (mutableSet.contains(assetId)) {
            mutableSet.remove(assetId);
        } else {
            mutableSet.add(assetId);
        }
        // apply() saves in the background, and the read-then-write here is not atomic.
        setFavoriteAssetIds(sharedPreferences, mutableSet);
    }
}
