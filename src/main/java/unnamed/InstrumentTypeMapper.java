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
     * A null type maps to DERIVATIVE, as does any type without its own case. rwa maps to
     * DERIVATIVE, while perpetual maps to FUTURE.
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
