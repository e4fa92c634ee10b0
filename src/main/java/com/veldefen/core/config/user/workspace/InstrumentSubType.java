/*
 * Names the instrument subtypes, each carrying a text value, and converts into them from either
 * that text or an InstrumentInformation object. The static fromValue and fromInstrumentInformation
 * methods delegate to the shared Companion instance. Text lookup scans every constant and falls
 * back to NOT_SPECIFIED. The InstrumentInformation lookup maps each listed constant of the other
 * package's InstrumentType to the same-named constant here and throws when nothing matches.
 * getEntries returns one list built from values() at class initialisation.
 */
package com.veldefen.core.config.user.workspace;

import com.veldefen.trade.commons.util.InstrumentInformation;

import kotlin.NoWhenBranchMatchedException;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum InstrumentSubType {
    NOT_SPECIFIED("not_specified"),
    FOREX("forex"),
    FOREX_NO_LEVERAGE("forex_no_leverage"),
    STOCK("stock"),
    ETF("etf"),
    CFD("cfd"),
    CFD_INDEX("cfd_index"),
    CFD_LEVERAGE("cfd_leverage"),
    OPTION("option"),
    FUTURE("future"),
    EXCHANGE_FUTURES("exchange_futures"),
    WARRANT("warrant"),
    DERIVATIVE("derivative"),
    COMMODITY("commodity"),
    INDEX("index"),
    METAL("metal"),
    ENERGY("energy"),
    BOND("bond"),
    RATE("rate"),
    CRYPTO("crypto"),
    SPOT("spot"),
    FUND("fund"),
    STRUCTURED_PRODUCT("structured_product");

    InstrumentSubType(final String value) {
        this.value = value;
    }

    public static final InstrumentSubType fromValue(final String value) {
        return InstrumentSubType.Companion.findByValue(value);
    }

    public static final InstrumentSubType fromInstrumentInformation(final InstrumentInformation instrumentInformation) {
        return InstrumentSubType.Companion.findByInstrumentInformation(instrumentInformation);
    }

    public final String getValue() {
        return this.value;
    }

    private final String value;

    public static final class InstrumentSubTypeCompanion {

        // unknown values fall back to NOT_SPECIFIED
        public final InstrumentSubType findByValue(String value) {
            InstrumentSubType found = null;
            for (InstrumentSubType type : InstrumentSubType.values()) {
                // Matching is exact and case-sensitive: "forex" gives FOREX but "FOREX" gives
                // NOT_SPECIFIED, and a null value matches nothing because equals is called on the
                // constant's non-null value.
                if (type.getValue().equals(value)) {
                    found = type;
                    break;
                }
            }
            if (found == null) {
                return InstrumentSubType.NOT_SPECIFIED;
            }
            return found;
        }

        public final InstrumentSubType findByInstrumentInformation(InstrumentInformation instrumentInformation) {
            // This InstrumentType is the enum from com.veldefen.trade.commons.util, not the
            // workspace one, read through getInstrumentSubType.
            com.veldefen.trade.commons.util.InstrumentType instrumentSubType = instrumentInformation.getInstrumentSubType();
            if (instrumentSubType == null) {
                // A null subtype throws NoWhenBranchMatchedException instead of mapping to
                // NOT_SPECIFIED, so callers need information whose subtype is set.
                throw new NoWhenBranchMatchedException();
            }
            switch (instrumentSubType) {
                case FOREX:
                    return InstrumentSubType.FOREX;
                case FOREX_NO_LEVERAGE:
                    return InstrumentSubType.FOREX_NO_LEVERAGE;
                case STOCK:
                    return InstrumentSubType.STOCK;
                case ETF:
                    return InstrumentSubType.ETF;
                case CFD:
                    return InstrumentSubType.CFD;
                case CFD_INDEX:
                    return InstrumentSubType.CFD_INDEX;
                case CFD_LEVERAGE:
                    return InstrumentSubType.CFD_LEVERAGE;
                case OPTION:
                    return InstrumentSubType.OPTION;
                case FUTURE:
                    return InstrumentSubType.FUTURE;
                case EXCHANGE_FUTURES:
                    return InstrumentSubType.EXCHANGE_FUTURES;
                case WARRANT:
                    return InstrumentSubType.WARRANT;
                case DERIVATIVE:
                    return InstrumentSubType.DERIVATIVE;
                case COMMODITY:
                    return InstrumentSubType.COMMODITY;
                case INDEX:
                    return InstrumentSubType.INDEX;
                case METAL:
                    return InstrumentSubType.METAL;
                case ENERGY:
                    return InstrumentSubType.ENERGY;
                case BOND:
                    return InstrumentSubType.BOND;
                case RATE:
                    return InstrumentSubType.RATE;
                case CRYPTO:
                    return InstrumentSubType.CRYPTO;
                case SPOT:
                    return InstrumentSubType.SPOT;
                case FUND:
                    return InstrumentSubType.FUND;
                case STRUCTURED_PRODUCT:
                    return InstrumentSubType.STRUCTURED_PRODUCT;
                // No source constant maps to NOT_SPECIFIED, so any constant not listed above ends
                // here and throws.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public InstrumentSubTypeCompanion() {
        }
    }

    /**
     * Built once from values() during class initialisation, after the constants exist; getEntries
     * hands out this same list on every call.
     */
    private static final EnumEntries<InstrumentSubType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<InstrumentSubType> getEntries() {
        return $ENTRIES;
    }

    /**
     * Initialised after the constants and $ENTRIES; fromValue and fromInstrumentInformation go
     * through this single instance.
     */
    public static final InstrumentSubTypeCompanion Companion = new InstrumentSubTypeCompanion();
}
