/*
 * Thin wrapper over one SharedPreferences instance that reads the favorite asset ids as a set and
 * toggles a single id through FavoriteAssetPrefs.
 */
package unnamed;

import android.content.SharedPreferences;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class AssetIdPrefs {

    public final SharedPreferences prefs;

    public AssetIdPrefs(SharedPreferences sharedPreferences) {
        Intrinsics.checkNotNullParameter(sharedPreferences, "sharedPreferences");
        this.prefs = sharedPreferences;
    }

    public final Set getAssetIds() {
        return CollectionExtKt.toSet((Iterable) FavoriteAssetPrefs.INSTANCE.getFavoriteAssetIds(prefs));
    }

    public final void saveAssetId(String assetId) {
        Intrinsics.checkNotNullParameter(assetId, "assetId");
        // This toggles rather than adds, so saving an id that is already stored removes it.
        FavoriteAssetPrefs.INSTANCE.toggleFavoriteAsset(prefs, assetId);
    }
}
