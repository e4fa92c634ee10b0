/*
 * Wraps an Ouinex instrument type and converts it to and from the VeldeFen InstrumentType. It can
 * be built from an Ouinex type, from a string parsed by the Ouinex companion, or from a VeldeFen
 * type. map returns the wrapped value and toInstrumentType converts it back.
 */
package unnamed;

import com.veldefen.ouinex.model.OuinexInstrumentType;
import com.veldefen.trade.commons.util.InstrumentType;

public final class InstrumentTypeMapper {
    public final OuinexInstrumentType instrumentType;

    public InstrumentTypeMapper(OuinexInstrumentType instrumentType) {
        this.instrumentType = instrumentType;
    }

    public InstrumentTypeMapper(String type) {
        this(OuinexInstrumentType.Companion.parseType(type));
    }

    /**
     * The Ouinex type of a VeldeFen type, the inverse of toInstrumentType: FUTURE gives perpetual,
     * and a null or unlisted type gives derivative.
     */
    public InstrumentTypeMapper(InstrumentType type) {
        this(type == null ? OuinexInstrumentType.derivative : switch (type) {
            case SPOT -> OuinexInstrumentType.spot;
            case STOCK -> OuinexInstrumentType.stock;
            case INDEX -> OuinexInstrumentType.index;
            case FOREX -> OuinexInstrumentType.forex;
            case COMMODITY -> OuinexInstrumentType.commodity;
            case FUTURE -> OuinexInstrumentType.perpetual;
            default -> OuinexInstrumentType.derivative;
        });
    }

    public final OuinexInstrumentType map() {
        return instrumentType;
    }

    /**
     * Null, derivative, rwa and any unlisted value all map to DERIVATIVE, so a round trip loses
     * detail: rwa becomes DERIVATIVE, which maps back to derivative.
     */
    public final InstrumentType toInstrumentType() {
        if (instrumentType == null) {
            return InstrumentType.DERIVATIVE;
        }

        return switch (instrumentType) {
            case spot -> InstrumentType.SPOT;
            case stock -> InstrumentType.STOCK;
            case index -> InstrumentType.INDEX;
            case forex -> InstrumentType.FOREX;
            case commodity -> InstrumentType.COMMODITY;
            case derivative -> InstrumentType.DERIVATIVE;
            case rwa -> InstrumentType.DERIVATIVE;
            case perpetual -> InstrumentType.FUTURE;
            default -> InstrumentType.DERIVATIVE;
        };
    }
}
