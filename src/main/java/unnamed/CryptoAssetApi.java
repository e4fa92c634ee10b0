package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Each method takes a Continuation and returns either its result or a suspension marker, in Kotlin
 * coroutine style.
 */
public interface CryptoAssetApi {
	Object fetchAvailableCryptoAssets(String filter, Continuation cryptoAssets);

	Object fetchCryptoAssetIds(Continuation cryptoAssetIds);

	Object fetchCryptoAssetBySymbol(String symbol, Continuation callback);

	Object fetchCryptoAssetDetails(FiatAddress address, Continuation callback);

	Object fetchCryptoAssetPrices(CryptoAddressRequest address, Continuation callback);

	// Applies the default filter ("") when bit 0 of the mask is set.
	static Object fetchAvailableCryptoAssetsDefault(CryptoAssetApi cryptoAssetApi, String str, Continuation continuation, int i, Object obj) {
		if (obj == null) {
			return cryptoAssetApi.fetchAvailableCryptoAssets((i & 1) != 0 ? "" : str, continuation);
		}
		// A non-null last argument marks a super call, which this helper rejects.
		throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchAvailableCryptoAssets");
	}
}
