/*
 * Supplies the currency list, a conversion result and the user's primary market currency, each
 * through a service from the ServiceLocator2. Currencies from the funding service are merged with
 * a fixed USD and BTC pair. A missing service or a non-success result falls back to that pair, or
 * to a neutral value, instead of failing. syncEntries builds on getEntries, so it always works
 * with a list that holds at least the two defaults.
 */
package unnamed;

import com.veldefen.data.model.OuinexCurrency;
import com.veldefen.ouinex.client.messages.OuinexResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CurrencyRepositoryImpl implements TradeOrderSource {
    public final ServiceLocator2 apiProvider;
    public final List defaultCurrencies;

    public CurrencyRepositoryImpl(ServiceLocator2 apiProvider) {
        Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
        this.apiProvider = apiProvider;
        this.defaultCurrencies = Lists.listOf(new OuinexCurrency[]{
                new OuinexCurrency("USD", "USD", "USD", OuinexCurrency.CurrencyType.Fiat, 2, true, Lists.emptyList()),
                new OuinexCurrency("BTC", "BTC", "BTC", OuinexCurrency.CurrencyType.Crypto, 6, true, Lists.emptyList())
        });
    }

    @Override
    public List getEntries() {
        // The service may be null, and that case is handled the same way as a failed call.
        FundingService fundingService = apiProvider.getFundingService();
        OuinexResult currencyProvider;
        if (fundingService != null) {
            currencyProvider = fundingService.getCurrencies(true);
        } else {
            currencyProvider = null;
        }
        if (currencyProvider instanceof OuinexResult.SuccessResult) {
            Object mainCurrencies = ((OuinexResult.SuccessResult) currencyProvider).getData();
            Intrinsics.checkNotNull(mainCurrencies);
            List arrayList = new ArrayList();
            // Fetched currencies are converted in order, then merged so the defaults supply any id
            // the server left out.
            for (CurrenciesQuery.Currency currency : (List<CurrenciesQuery.Currency>) mainCurrencies) {
                arrayList.add(new OuinexCurrency(currency, false, 2, null));
            }
            return mergeCurrencies(arrayList);
        }
        return defaultCurrencies;
    }

    @Override
    public Object submitOrder(String currencyId, String amount, double sourceShare, Continuation continuation) {
        TradingRequests withdrawalService = apiProvider.getWithdrawalService();
        OuinexResult orderService;
        if (withdrawalService != null) {
            orderService = withdrawalService.convertCurrencyAmount(currencyId, amount, sourceShare);
        } else {
            orderService = null;
        }
        if (orderService instanceof OuinexResult.SuccessResult) {
            Object data = ((OuinexResult.SuccessResult) orderService).getData();
            if (data != null) {
                Object amount1 = data;
                Intrinsics.checkNotNull(amount1);
                return amount1;
            }
        }
        // A failed call, a missing service and null data all return boxed 0.0, which the caller
        // sees the same way as a real zero result.
        return Boxing.boxDouble(0.0d);
    }

    @Override
    public Object syncEntries(Continuation continuation) {
        List entries = getEntries();
        BillingDataApi marketService = apiProvider.getMarketService();
        OuinexResult ratesProvider;
        if (marketService != null) {
            ratesProvider = marketService.fetchUser();
        } else {
            ratesProvider = null;
        }
        if (ratesProvider instanceof OuinexResult.SuccessResult) {
            Object data = ((OuinexResult.SuccessResult) ratesProvider).getData();
            Intrinsics.checkNotNull(data);
            UserQuery.User primaryMarket = (UserQuery.User) data;
            // Takes the first entry whose currency id equals the user's primary market currency.
            // If the user fetch succeeds but nothing matches, an Error is thrown instead of
            // falling back.
            Object next = null;
            for (Object item : (Iterable) entries) {
                if (Intrinsics.areEqual(((OuinexCurrency) item).getCurrencyId(), primaryMarket.getPrimaryMarketCurrency())) {
                    next = item;
                    break;
                }
            }
            OuinexCurrency currency = (OuinexCurrency) next;
            if (currency != null) {
                return currency;
            }
            throw new Error("CurrencyRepositoryImpl: Failed to find primary market currency");
        }
        // Reached when the user cannot be fetched. The list is never empty here, because both the
        // fallback and the merge include the defaults.
        return CollectionsKt.first(entries);
    }

    public final List mergeCurrencies(List list) {
        // Fetched currencies come first, so on a duplicate id the fetched one is kept. For
        // example, fetched [BTC, ETH] plus defaults [USD, BTC] gives [BTC, ETH, USD]. The HashSet
        // holds the ids already taken.
        Iterable iterable = CollectionsKt.plus(list, defaultCurrencies);
        HashSet d = new HashSet();
        List arrayList = new ArrayList();
        for (Object next : iterable) {
            Object next2 = next;
            if (d.add(((OuinexCurrency) next2).getCurrencyId())) {
                arrayList.add(next2);
            }
        }
        return arrayList;
    }
}
