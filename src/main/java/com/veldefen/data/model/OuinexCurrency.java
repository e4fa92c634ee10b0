/*
 * Builds one immutable currency model from several query result shapes. Each source constructor
 * reads id, name, type, precision and the active toggle and delegates to the seven-argument
 * constructor, which rejects null references. Only the CurrenciesQuery source converts its payment
 * routes into PaymentRoute objects; the other sources store an empty list. Equality and hashing
 * depend on the symbol alone, and getDisplaySymbol swaps a few codes for a sign.
 */
package com.veldefen.data.model;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;

import com.veldefen.ouinex.model.service3.type.ToggleSwitch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import unnamed.CurrenciesQuery;
import unnamed.TradingAccountsQuery;
import unnamed.VaultsAccountsQuery;
import unnamed.VaultsQuery;

public final class OuinexCurrency {

    public enum CurrencyType {
        Crypto, Fiat;

        /**
         * Built once from values() when the enum initialises; getEntries returns this same
         * instance on every call.
         */
        private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
        public static final Companion Companion = new Companion(null);

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }

        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            public Companion() {
            }

            /**
             * Maps crypto to Crypto and fiat to Fiat. Any other constant throws java.lang.Error,
             * which a catch of Exception does not intercept, so an unmapped type aborts the whole
             * constructor call.
             */
            public final CurrencyType fromOuinex(com.veldefen.ouinex.model.service1.type.CurrencyType ouinexCurrencyType) {
                Intrinsics.checkNotNullParameter(ouinexCurrencyType, "ouinexCurrencyType");
                switch (ouinexCurrencyType) {
                    case crypto:
                        return CurrencyType.Crypto;
                    case fiat:
                        return CurrencyType.Fiat;
                    default:
                        throw new Error("Failed to map OuinexCurrencyType: unsupported value " + ouinexCurrencyType);
                }
            }
        }
    }

    //region fields

    public final String currencyId;
    public final String currencyName;
    public final String currencySymbol;
    public final CurrencyType currencyType;
    public final int precision;
    public final boolean active;

    /**
     * Holds PaymentRoute objects when built from CurrenciesQuery and is empty for every other
     * query source.
     */
    public final List paymentRoutes;

    //endregion

    //region constructors

    public OuinexCurrency(
        String currencyId,
        String currencyName,
        String currencySymbol,
        CurrencyType currencyType,
        int precision,
        boolean active,
        List paymentRoutes
        ) {
        // The checks run before any field is set; precision and active are primitives and need
        // none.
        Intrinsics.checkNotNullParameter(currencyId, "id");
        Intrinsics.checkNotNullParameter(currencyName, "name");
        Intrinsics.checkNotNullParameter(currencySymbol, "symbol");
        Intrinsics.checkNotNullParameter(currencyType, "type");
        Intrinsics.checkNotNullParameter(paymentRoutes, "paymentsRoutes");

        this.currencyId = currencyId;
        this.currencyName = currencyName;
        this.currencySymbol = currencySymbol;
        this.currencyType = currencyType;
        this.precision = precision;
        this.active = active;
        this.paymentRoutes = paymentRoutes;
    }

    // Each set bit in i replaces the matching argument with its default value.
    public OuinexCurrency(
        String id,
        String name,
        String symbol,
        CurrencyType type,
        int precision,
        boolean active,
        List paymentRoutes,
        int i, DefaultConstructorMarker marker) {
        // Example: i = 40 (bits 8 and 32) keeps id, name, symbol, precision and paymentRoutes as
        // passed but forces type to Crypto and active to false.
        this(
                (i & 1) != 0 ? "" : id,
                (i & 2) != 0 ? "" : name,
                (i & 4) != 0 ? "" : symbol,
                (i & 8) != 0 ? CurrencyType.Crypto : type,
                (i & 16) != 0 ? 0 : precision,
                (i & 32) != 0 ? false : active,
                (i & 64) != 0 ? CollectionsKt.emptyList() : paymentRoutes);
    }

    /**
     * Only bit 2 is honoured, giving false for isActive; the marker only tells this signature
     * apart from the two-argument one.
     */
    public OuinexCurrency(CurrenciesQuery.Currency ouinexCurrency, boolean isActive, int i, DefaultConstructorMarker marker) {
        this(ouinexCurrency, (i & 2) != 0 ? false : isActive);
    }

    public OuinexCurrency(
        CurrenciesQuery.Currency ouinexCurrency,
        boolean isActive
    ) {
        // Nothing may run before this(...), so the null check sits inside the first argument.
        // Arguments are evaluated left to right, so a null source fails before the later getters
        // dereference it. The currency id fills both id and symbol.
        this(
                requireParameter(ouinexCurrency, "ouinexCurrency").getCurrencyId(),
                ouinexCurrency.getName(),
                ouinexCurrency.getCurrencyId(),
                CurrencyType.Companion.fromOuinex(ouinexCurrency.getType()),
                ouinexCurrency.getPrecision(),
                ouinexCurrency.getIsActive()== ToggleSwitch.on,
                toPaymentRoutes(ouinexCurrency.getPaymentRoutes())
        );
    }

    /**
     * This is the only source whose null name becomes an empty string. The other sources pass a
     * null name on, and the main constructor then throws.
     */
    public OuinexCurrency(
            TradingAccountsQuery.Currency currency
    ) {
        // This query type supplies no payment routes, so paymentRoutes is always CollectionsKt.emptyList() here.
        this(
                requireParameter(currency, "currency").getCurrencyId(),
                currency.getName() == null ? "" : currency.getName(),
                currency.getCurrencyId(),
                CurrencyType.Companion.fromOuinex(currency.getType()),
                currency.getPrecision(),
                currency.getIsActive()== ToggleSwitch.on,
                CollectionsKt.emptyList()
        );
    }

    public OuinexCurrency(
            VaultsQuery.Currency2 currency
    ) {
        this(
                requireParameter(currency, "currency").getCurrencyId(),
                currency.getName(),
                currency.getCurrencyId(),
                CurrencyType.Companion.fromOuinex(currency.getType()),
                currency.getPrecision(),
                currency.getIsActive()== ToggleSwitch.on,
                CollectionsKt.emptyList()
        );
    }

    public OuinexCurrency(
            VaultsAccountsQuery.CurrencyInfo currency
    ) {
        // Same mapping as the vault source above, read through this result type's snake-case
        // getters.
        this(
                requireParameter(currency, "currency").getCurrency_id(),
                currency.getName(),
                currency.getCurrency_id(),
                CurrencyType.Companion.fromOuinex(currency.getType()),
                currency.getPrecision(),
                currency.getIs_active()== ToggleSwitch.on,
                CollectionsKt.emptyList()
        );
    }

    //endregion

    //region properties

    public final String getCurrencyId() {
        return this.currencyId;
    }

    public final String getCurrencyName() {
        return this.currencyName;
    }

    public final int getPrecision() {
        return this.precision;
    }

    /**
     * For example "EUR" becomes its sign, while an unmapped code such as "ADA" is returned
     * unchanged.
     */
    public final String getDisplaySymbol() {
        return mapCurrencySymbol(this.currencySymbol);
    }

    public final String getCurrencySymbol() {
        return this.currencySymbol;
    }

    //endregion

    //region public methods

    @Override
    public boolean equals(Object other) {
        // Currencies with the same symbol are equal even when their names, precision or routes
        // differ. hashCode uses the same single field, so equal objects hash alike.
        return other instanceof OuinexCurrency && Intrinsics.areEqual(this.currencySymbol,  ((OuinexCurrency)other).currencySymbol);
    }

    @Override
    public int hashCode() {
        return this.currencySymbol.hashCode();
    }

    @Override
    public String toString() {
        return "OuinexCurrency(id="
                + this.currencyId
                + ", name="
                + this.currencyName
                + ", symbol="
                + this.currencySymbol
                + ", type="
                + this.currencyType
                + ", precision="
                + this.precision
                + ", isActive="
                + this.active
                + ", paymentsRoutes="
                + this.paymentRoutes
                + ")";
    }

    //endregion

    //region private methods

    private static String mapCurrencySymbol(String currencySymbol) {
        // A String switch matches with equals and is case-sensitive, so "usd" reaches default
        // unchanged.
        switch (currencySymbol) {
            case "BTC":
                return "\u20bf";
            case "EUR":
                return "\u20ac";
            case "GBP":
                return "\u00a3";
            case "JPY":
                return "\u00a5";
            case "USD":
                return "$";
            default:
                return currencySymbol;
        }
    }

    /**
     * Lets a null check run inside a constructor-argument expression and hands the value on to its
     * getter.
     */
    private static <T> T requireParameter(T value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
        return value;
    }

    /**
     * A null list yields CollectionsKt.emptyList() instead of null. Every element is cast to
     * CurrenciesQuery.Payment_route, so an element of another type throws ClassCastException.
     */
    private static List toPaymentRoutes(Iterable paymentRoutes) {
        List routes;
        if (paymentRoutes != null) {
            // Capacity is the source size when it is a Collection, else 10. Each element becomes
            // one PaymentRoute, in source order.
            routes = new ArrayList(CollectionsKt.collectionSizeOrDefault(paymentRoutes, 10));
            Iterator iterator = paymentRoutes.iterator();

            while(iterator.hasNext()) {
                CurrenciesQuery.Payment_route route = (CurrenciesQuery.Payment_route)iterator.next();
                routes.add(new PaymentRoute(route));
            }
        } else {
            routes = CollectionsKt.emptyList();
        }
        return routes;
    }

    //endregion
}
