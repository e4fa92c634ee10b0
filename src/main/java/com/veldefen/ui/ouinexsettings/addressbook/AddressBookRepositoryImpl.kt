/*
 * Keeps a user's saved crypto and fiat addresses in a remote store and looks up currencies,
 * countries and payment routes to choose from. Each service is requested from apiProvider on every
 * call. Each change loads the full saved list and converts it to local types with a mapper. It
 * then adds or removes one entry, converts the list back and sends it whole. Lookups return an
 * empty list when the service is missing or the result is not a success.
 */
package com.veldefen.ui.ouinexsettings.addressbook

import com.veldefen.ouinex.client.messages.OuinexResult
import com.veldefen.ouinex.model.service1.type.CurrencyType
import com.veldefen.ouinex.model.service3.type.ToggleSwitch
import unnamed.AddressMapper
import unnamed.CountriesQuery
import unnamed.CurrenciesQuery
import unnamed.PaymentsRoutesQuery
import unnamed.FavAddressesCryptoQuery
import unnamed.FavFiatDestinationsQuery
import unnamed.CryptoAddressRequest
import unnamed.CryptoAssetApi
import unnamed.FiatAddress
import unnamed.FiatAddressMapper
import unnamed.ServiceLocator2

class AddressBookRepositoryImpl(private val apiProvider: ServiceLocator2): CryptoAssetApi {
    /**
     * Both mappers convert in both directions: toLocalAddress for loaded records and
     * toRemoteAddress for lists being sent.
     */
    private val cryptoAddressMapper = AddressMapper()
    private val fiatAddressMapper = FiatAddressMapper()

    override suspend fun fetchAvailableCryptoAssets(currency: String): List<String> {
        val result = apiProvider.getFundingService()?.getCurrencies(true)
        return if (result is OuinexResult.SuccessResult) {
            (result.data as List<CurrenciesQuery.Currency>).filter {
                // An empty currency keeps every active crypto currency that has payment routes;
                // otherwise only the currency with that id. The routes of the kept currencies are
                // merged, and their currencyIds are sorted with duplicates removed. For example,
                // two currencies whose routes carry ids B, A and A give A, B.
                if (currency.isEmpty()) {
                    it.isActive == ToggleSwitch.on && it.type == CurrencyType.crypto && it.paymentRoutes?.isNotEmpty() == true
                }
                else {
                    it.currencyId == currency && it.isActive == ToggleSwitch.on && it.type == CurrencyType.crypto && it.paymentRoutes?.isNotEmpty() == true
                }
            }.flatMap{ it.paymentRoutes.orEmpty() }.distinct().map { it.currencyId }.sorted().distinct()
        } else {
            emptyList()
        }
    }

    override suspend fun fetchCryptoAssetDetails(remoteAddress: FiatAddress) {
        // The whole stored list is sent back on each change. If loading fails, nothing is sent.
        val list = fetchFiatAddressesOrNull() ?: return
        // The address is appended without a duplicate check, so adding one already stored keeps
        // both copies.
        val updatedList = list.toMutableList().apply { add(remoteAddress) }
        apiProvider.getMarketService()?.updateFavDestinations(updatedList.map { fiatAddressMapper.toRemoteAddress(it) })
    }

    override suspend fun fetchCryptoAssetPrices(localAddress: CryptoAddressRequest) {
        val list = fetchCryptoAddressesOrNull() ?: return
        val updatedList = list.toMutableList().apply { add(localAddress) }
        apiProvider.getMarketService()?.updateFavAddressesCrypto(updatedList.map { localAddress -> cryptoAddressMapper.toRemoteAddress(localAddress) })
    }

    override suspend fun fetchCryptoAssetIds(): List<String> {
        // Returns the names of countries from the transfer service, in the order they arrive.
        val result = apiProvider.getTransferService()?.getCountries()
        return if (result is OuinexResult.SuccessResult) {
            (result.data as List<CountriesQuery.Country>).map { it.name }
        } else {
            emptyList()
        }
    }

    override suspend fun fetchCryptoAssetBySymbol(symbol: String): List<String> {
        // Only routes for this symbol that allow withdrawal and have a crypto network are kept. A
        // kept route with a null name throws at the non-null assertion.
        val result = apiProvider.getAlertService()?.fetchPaymentsRoutes(symbol)
        return if (result is OuinexResult.SuccessResult) {
            (result.data as List<PaymentsRoutesQuery.Payments_route>)
                .filter { it.withdrawalEnabled == ToggleSwitch.on && it.currencyId == symbol && it.cryptoNetwork != null }
                .map { it.name!! }
                .sorted()
        } else {
            emptyList()
        }
    }

    suspend fun deleteCryptoAddress(localAddress: CryptoAddressRequest) {
        val list = fetchCryptoAddressesOrNull() ?: return
        // remove drops only the first entry equal to the argument. If none matches, the unchanged
        // list is still sent.
        val updatedList = list.toMutableList().apply { remove(localAddress) }
        apiProvider.getMarketService()?.updateFavAddressesCrypto(updatedList.map { cryptoAddressMapper.toRemoteAddress(it) })
    }

    suspend fun deleteFiatAddress(remoteAddress: FiatAddress) {
        val list = fetchFiatAddressesOrNull() ?: return
        val updatedList = list.toMutableList().apply { remove(remoteAddress) }
        apiProvider.getMarketService()?.updateFavDestinations(updatedList.map { fiatAddressMapper.toRemoteAddress(it) })
    }

    suspend fun loadCryptoAddresses(): List<CryptoAddressRequest> {
        // A failed load and an empty store both give an empty list here.
        return fetchCryptoAddressesOrNull().orEmpty()
    }

    /**
     * Returns null on failure so that writers stop, rather than replacing the stored list with one
     * built from nothing.
     */
    private suspend fun fetchCryptoAddressesOrNull(): List<CryptoAddressRequest>? {
        val result = apiProvider.getMarketService()?.fetchFavAddressesCrypto()
        return if (result is OuinexResult.SuccessResult) {
            (result.data as List<FavAddressesCryptoQuery.FavoriteAddressesCrypto>).map { cryptoAddressMapper.toLocalAddress(it) }
        } else {
            null
        }
    }

    suspend fun loadFiatAddresses(): List<FiatAddress> {
        return fetchFiatAddressesOrNull().orEmpty()
    }

    /**
     * Returns null on failure for the same reason, which protects the fiat list from being
     * overwritten.
     */
    private suspend fun fetchFiatAddressesOrNull(): List<FiatAddress>? {
        val result = apiProvider.getMarketService()?.fetchFavFiatDestinations()
        return if (result is OuinexResult.SuccessResult) {
            (result.data as List<FavFiatDestinationsQuery.FavoriteFiatDestination>).map { fiatAddressMapper.toLocalAddress(it) }
        } else {
            null
        }
    }
}
