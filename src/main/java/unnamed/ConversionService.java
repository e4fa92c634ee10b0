/*
 * Turns the remote trading client's success-or-error results into app values: conversion quotes
 * and orders come back as Result2 success or error, instrument and rate lookups as lists, and ramp
 * settings as a nullable object. Every method first asks the shared apiProvider for a service. The
 * two quote methods require the withdrawal service and fail with a NullPointerException when it is
 * absent. The other methods fall back to an empty list, null or an Error when their service is
 * missing or the call fails. A successful quote maps to a ConversionQuote with a UUID id, and
 * createConversionOrder takes a conversion quote id as a string.
 */
package unnamed;

import com.veldefen.data.model.OuinexCurrency;
import com.veldefen.ouinex.model.OuinexInstrumentType;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ConversionService {
    /**
     * Never replaced after construction, but each method asks it for its service again on every
     * call, so a service that appears or disappears between calls is picked up.
     */
    public final ServiceLocator2 apiProvider;

    public ConversionService(ServiceLocator2 apiProvider) {
        Intrinsics.checkNotNullParameter(apiProvider, "apiProvider");
        this.apiProvider = apiProvider;
    }

    /**
     * Requests a quote for one instrument and maps it to a ConversionQuote; both amounts may be
     * null and are forwarded unchanged together with i.
     */
    public final Result2 createInstrumentConversionQuote(String instrumentId, String sourceCurrency, String targetCurrency, Double sourceAmount, Double targetAmount, int i) {
        Intrinsics.checkNotNullParameter(instrumentId, "instrumentId");
        Intrinsics.checkNotNullParameter(sourceCurrency, "sourceCurrency");
        Intrinsics.checkNotNullParameter(targetCurrency, "targetCurrency");
        TradingRequests withdrawalService = this.apiProvider.getWithdrawalService();
        // Throws NullPointerException when the provider has no withdrawal service, unlike the list
        // methods, which fall back to an empty result.
        Intrinsics.checkNotNull(withdrawalService);
        com.veldefen.ouinex.client.messages.OuinexResult modifyOrder = withdrawalService.createConversionQuote(instrumentId, sourceCurrency, targetCurrency, sourceAmount, targetAmount, i);
        if (modifyOrder instanceof com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) {
            com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult successResult = (com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) modifyOrder;
            // A success whose data is null falls through to the error path and ends with the
            // generic "could not be created" message.
            if (successResult.getData() != null) {
                // The data is read and cast again for each field; a payload that is not an
                // OuinexConversionQuote throws ClassCastException here instead of producing an
                // Error.
                Object data = successResult.getData();
                Intrinsics.checkNotNull(data);
                String sourceCurrencyId = ((OuinexConversionQuote) data).getSourceCurrencyId();
                Object data2 = successResult.getData();
                Intrinsics.checkNotNull(data2);
                String targetCurrencyId = ((OuinexConversionQuote) data2).getTargetCurrencyId();
                Object data3 = successResult.getData();
                Intrinsics.checkNotNull(data3);
                double sourceCurrencyAmount = ((OuinexConversionQuote) data3).getSourceCurrencyAmount();
                Object data4 = successResult.getData();
                Intrinsics.checkNotNull(data4);
                double targetCurrencyAmount = ((OuinexConversionQuote) data4).getTargetCurrencyAmount();
                Object data5 = successResult.getData();
                Intrinsics.checkNotNull(data5);
                // Instant.parse accepts only ISO-8601 instant text; anything else throws
                // DateTimeParseException out of this method rather than returning an Error.
                Instant parse = Instant.parse(((OuinexConversionQuote) data5).getExpiresAtIso());
                Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                Object data6 = successResult.getData();
                Intrinsics.checkNotNull(data6);
                // UUID.fromString throws IllegalArgumentException on a malformed id, which also
                // escapes as an exception.
                UUID fromString = UUID.fromString(((OuinexConversionQuote) data6).getConversionQuoteId());
                Intrinsics.checkNotNullExpressionValue(fromString, "fromString(...)");
                ConversionQuote conversionQuote = new ConversionQuote(fromString, sourceCurrencyId, targetCurrencyId, sourceCurrencyAmount, targetCurrencyAmount, parse);
                return new Result2.Success(conversionQuote);
            }
        }
        // Kept when the result is neither a usable success nor an ErrorResult, for example a
        // SuccessResult carrying null data.
        String errorMessage = "Conversion quote could not be created";
        if (modifyOrder instanceof com.veldefen.ouinex.client.messages.OuinexResult.ErrorResult) {
            // Only the first error's message is reported: errors with messages "x" and "y" yield
            // "x", while an empty error list or a first error with a null message yields "Unknown
            // error".
            com.veldefen.ouinex.client.messages.OuinexError firstOrNull = (com.veldefen.ouinex.client.messages.OuinexError) CollectionExtKt.firstOrNull(((com.veldefen.ouinex.client.messages.OuinexResult.ErrorResult) modifyOrder).getErrors());
            if (firstOrNull != null) {
                errorMessage = firstOrNull.getMessage();
                if (errorMessage == null) {
                    errorMessage = "Unknown error";
                }
            } else {
                errorMessage = "Unknown error";
            }
        }
        return new Result2.Error(errorMessage);
    }

    /**
     * Same request-and-map path as createInstrumentConversionQuote but for a ramp quote with no
     * instrument id; it differs only in how an error is turned into text.
     */
    public final Result2 createConversionQuote(String sourceCurrency, String targetCurrency, Double sourceAmount, Double targetAmount) {
        Intrinsics.checkNotNullParameter(sourceCurrency, "sourceCurrency");
        Intrinsics.checkNotNullParameter(targetCurrency, "targetCurrency");
        TradingRequests withdrawalService = this.apiProvider.getWithdrawalService();
        Intrinsics.checkNotNull(withdrawalService);
        com.veldefen.ouinex.client.messages.OuinexResult placeLimitOrder = withdrawalService.createRampConversionQuote(sourceCurrency, targetCurrency, sourceAmount, targetAmount);
        if (placeLimitOrder instanceof com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) {
            com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult successResult = (com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) placeLimitOrder;
            if (successResult.getData() != null) {
                Object data = successResult.getData();
                Intrinsics.checkNotNull(data);
                String sourceCurrencyId = ((OuinexConversionQuote) data).getSourceCurrencyId();
                Object data2 = successResult.getData();
                Intrinsics.checkNotNull(data2);
                String targetCurrencyId = ((OuinexConversionQuote) data2).getTargetCurrencyId();
                Object data3 = successResult.getData();
                Intrinsics.checkNotNull(data3);
                double sourceCurrencyAmount = ((OuinexConversionQuote) data3).getSourceCurrencyAmount();
                Object data4 = successResult.getData();
                Intrinsics.checkNotNull(data4);
                double targetCurrencyAmount = ((OuinexConversionQuote) data4).getTargetCurrencyAmount();
                Object data5 = successResult.getData();
                Intrinsics.checkNotNull(data5);
                Instant parse = Instant.parse(((OuinexConversionQuote) data5).getExpiresAtIso());
                Intrinsics.checkNotNullExpressionValue(parse, "parse(...)");
                Object data6 = successResult.getData();
                Intrinsics.checkNotNull(data6);
                UUID fromString = UUID.fromString(((OuinexConversionQuote) data6).getConversionQuoteId());
                Intrinsics.checkNotNullExpressionValue(fromString, "fromString(...)");
                ConversionQuote conversionQuote = new ConversionQuote(fromString, sourceCurrencyId, targetCurrencyId, sourceCurrencyAmount, targetCurrencyAmount, parse);
                return new Result2.Success(conversionQuote);
            }
        }
        String errorMessage;
        if (placeLimitOrder instanceof com.veldefen.ouinex.client.messages.OuinexResult.ErrorResult) {
            // The message is the string form of the whole error collection, so several errors show
            // up together rather than only the first one's message.
            errorMessage = ((com.veldefen.ouinex.client.messages.OuinexResult.ErrorResult) placeLimitOrder).getErrors().toString();
            if (errorMessage == null) {
                errorMessage = "Unknown error";
            }
        } else {
            // Any result that is not an ErrorResult, including a success with null data, gets this
            // fixed text.
            errorMessage = "Conversion quote could not be created";
        }
        return new Result2.Error(errorMessage);
    }

    /**
     * Fetches all instruments with both flags passed straight through and keeps only the ones
     * usable for conversion; a missing deposit service, an error result or null data gives an
     * empty list.
     */
    public final List<InstrumentInfo> getConversionInstruments(boolean z, boolean z2) {
        com.veldefen.ouinex.client.messages.OuinexResult ouinexResult;
        MessageFactory depositService = this.apiProvider.getDepositService();
        if (depositService != null) {
            com.veldefen.ouinex.client.messages.OuinexResult createBaseMessage = depositService.fetchInstruments(z, z2);
            ouinexResult = createBaseMessage;
        } else {
            ouinexResult = null;
        }
        if (ouinexResult instanceof com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) {
            com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult successResult = (com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) ouinexResult;
            if (successResult.getData() != null) {
                Object data = successResult.getData();
                Intrinsics.checkNotNull(data);
                Iterable<InstrumentInfo> iterable = (Iterable) data;
                ArrayList arrayList = new ArrayList();
                for (InstrumentInfo instrumentInfo : iterable) {
                    // An instrument is kept only if it is active, has trading on, is spot, has a
                    // name containing _CONV case-sensitively (ignoreCase is false) and has both a
                    // bid and an ask. Example: BTC_USD_CONV passes when the rest hold, while
                    // btc_usd_conv, or one with a null ask, is dropped.
                    if (instrumentInfo.isActive() && instrumentInfo.isTradingOn() && instrumentInfo.getInstrumentType() == OuinexInstrumentType.spot && StringsKt.contains(instrumentInfo.getName(), "_CONV", false) && instrumentInfo.getBid() != null && instrumentInfo.getAsk() != null) {
                        arrayList.add(instrumentInfo);
                    }
                }
                // A new list on every call, which may be empty when no instrument passes the
                // filter.
                return arrayList;
            }
        }
        return Lists.emptyList();
    }

    /**
     * Performs exactly the same fetch and filter as getConversionInstruments, so for the same
     * flags and data both return equal lists.
     */
    public final List<InstrumentInfo> getConversionCandidates(boolean z, boolean z2) {
        com.veldefen.ouinex.client.messages.OuinexResult ouinexResult;
        MessageFactory depositService = this.apiProvider.getDepositService();
        if (depositService != null) {
            com.veldefen.ouinex.client.messages.OuinexResult createBaseMessage = depositService.fetchInstruments(z, z2);
            ouinexResult = createBaseMessage;
        } else {
            ouinexResult = null;
        }
        if (ouinexResult instanceof com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) {
            com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult successResult = (com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) ouinexResult;
            if (successResult.getData() != null) {
                Object data = successResult.getData();
                Intrinsics.checkNotNull(data);
                Iterable<InstrumentInfo> iterable = (Iterable) data;
                ArrayList arrayList = new ArrayList();
                for (InstrumentInfo instrumentInfo : iterable) {
                    if (instrumentInfo.isActive() && instrumentInfo.isTradingOn() && instrumentInfo.getInstrumentType() == OuinexInstrumentType.spot && StringsKt.contains(instrumentInfo.getName(), "_CONV", false) && instrumentInfo.getBid() != null && instrumentInfo.getAsk() != null) {
                        arrayList.add(instrumentInfo);
                    }
                }
                return arrayList;
            }
        }
        return Lists.emptyList();
    }

    /**
     * Returns the ramp settings from the withdrawal service, or null when the service is absent,
     * the call fails or the data is null; a failure reaches the caller with no message.
     */
    public final OuinexRampSettings getAccountInfo() {
        com.veldefen.ouinex.client.messages.OuinexResult withdrawalAccounts;
        OuinexRampSettings ouinexRampSettings = null;
        TradingRequests withdrawalService = this.apiProvider.getWithdrawalService();
        if (withdrawalService != null) {
            com.veldefen.ouinex.client.messages.OuinexResult accounts = withdrawalService.fetchRampSettings();
            withdrawalAccounts = accounts;
        } else {
            withdrawalAccounts = null;
        }
        if (withdrawalAccounts instanceof com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) {
            com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult successResult = (com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) withdrawalAccounts;
            if (successResult.getData() != null) {
                // The cast is the only type check; a payload of another type throws
                // ClassCastException.
                ouinexRampSettings = (OuinexRampSettings) successResult.getData();
            }
        }
        return ouinexRampSettings;
    }

    /**
     * Asks the settings service for data keyed by the quote currency's symbol and returns it as a
     * raw List without checking element types, so a wrong payload surfaces only when its elements
     * are used.
     */
    public final List getConversionRatesForQuote(OuinexCurrency quoteCurrency) {
        Intrinsics.checkNotNullParameter(quoteCurrency, "quoteCurrency");
        CurrencyRateService settingsService = this.apiProvider.getSettingsService();
        com.veldefen.ouinex.client.messages.OuinexResult ouinexResult = null;
        if (settingsService != null) {
            // The other three arguments are fixed at false, null and true on every call.
            ouinexResult = settingsService.fetchAccounts(quoteCurrency.getCurrencySymbol(), false, null, true);
        }
        if (ouinexResult instanceof com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) {
            com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult successResult = (com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) ouinexResult;
            if (successResult.getData() != null) {
                Object data = successResult.getData();
                Intrinsics.checkNotNull(data);
                return (List) data;
            }
        }
        return Lists.emptyList();
    }

    /**
     * Submits an order for the given quote id and wraps the response data in Success as it is,
     * with no mapping.
     */
    public final Result2 createConversionOrder(String conversionQuoteId) {
        com.veldefen.ouinex.client.messages.OuinexResult ouinexResult;
        String str;
        Intrinsics.checkNotNullParameter(conversionQuoteId, "conversionQuoteId");
        TradingRequests withdrawalService = this.apiProvider.getWithdrawalService();
        if (withdrawalService != null) {
            com.veldefen.ouinex.client.messages.OuinexResult cancelOrder = withdrawalService.createConversionOrder(conversionQuoteId);
            ouinexResult = cancelOrder;
        } else {
            ouinexResult = null;
        }
        if (ouinexResult instanceof com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) {
            com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult successResult = (com.veldefen.ouinex.client.messages.OuinexResult.SuccessResult) ouinexResult;
            if (successResult.getData() != null) {
                Object data = successResult.getData();
                Intrinsics.checkNotNull(data);
                return new Result2.Success(data);
            }
        }
        // An error result gives the string form of the error collection; anything else, including
        // a missing withdrawal service or a success with null data, gives the fixed unknown-error
        // text.
        if (ouinexResult instanceof com.veldefen.ouinex.client.messages.OuinexResult.ErrorResult) {
            str = ((com.veldefen.ouinex.client.messages.OuinexResult.ErrorResult) ouinexResult).getErrors().toString();
            if (str == null) {
                str = "Failed to create conversion order";
            }
        } else {
            str = "Unknown error creating conversion order";
        }
        return new Result2.Error(str);
    }
}
