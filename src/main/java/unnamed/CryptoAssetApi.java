/*
 * Declares asset lookups in the Java form of Kotlin suspend functions: each takes a Continuation
 * as its last argument and returns Object. The static helper fills in the default filter for
 * fetchAvailableCryptoAssets.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CryptoAssetApi {
	Object fetchAvailableCryptoAssets(String filter, Continuation<? super List<String>> cryptoAssets);

	Object fetchCryptoAssetIds(Continuation<? super List<String>> cryptoAssetIds);

	Object fetchCryptoAssetBySymbol(String symbol, Continuation<? super List<String>> callback);

	Object fetchCryptoAssetDetails(FiatAddress address, Continuation<? super Unit> callback);

	Object fetchCryptoAssetPrices(CryptoAddressRequest address, Continuation<? super Unit> callback);

	// Applies the default filter ("") when bit 0 of the mask is set.
	static Object fetchAvailableCryptoAssetsDefault(CryptoAssetApi cryptoAssetApi, String str, Continuation<? super List<String>> continuation, int i, Object obj) {
		// A non-null last argument marks a super call with defaults, which this helper rejects
		// with UnsupportedOperationException.
		if (obj == null) {
			return cryptoAssetApi.fetchAvailableCryptoAssets((i & 1) != 0 ? "" : str, continuation);
		}
		throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAvailableCryptoAssets");
	}
}
