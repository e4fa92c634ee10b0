/*
 * Base of the study algorithms. Each carries a code, the codes of the algorithms it is computed
 * on, default point counts that subclasses may override, and a label looked up by code. The static
 * fields build one shared instance per study when the class is first initialized. The static
 * helpers work on a window of period values of a Series starting at index. For period 3 and index
 * 0 they read the three newest values.
 */
package unnamed;

import com.veldefen.atas.framework.markets.studies.ad.AdAlgo;
import com.veldefen.atas.framework.markets.studies.adl.AdlAlgo;
import com.veldefen.atas.framework.markets.studies.adr.AdrAlgo;
import com.veldefen.atas.framework.markets.studies.atr.AtrAlgo;
import com.veldefen.atas.framework.markets.studies.cbci.CbciAlgo;
import com.veldefen.atas.framework.markets.studies.cc.CcAlgo;
import com.veldefen.atas.framework.markets.studies.cci.CciAlgo;
import com.veldefen.atas.framework.markets.studies.cfo.CfoAlgo;
import com.veldefen.atas.framework.markets.studies.co.CoAlgo;
import com.veldefen.atas.framework.markets.studies.cog.CogAlgo;
import com.veldefen.atas.framework.markets.studies.coppockcurve.CoppockCurveAlgo;
import com.veldefen.atas.framework.markets.studies.cp.CpAlgo;
import com.veldefen.atas.framework.markets.studies.dma.DmaAlgo;
import com.veldefen.atas.framework.markets.studies.dmi.DmiAlgo;
import com.veldefen.atas.framework.markets.studies.efi.EfiAlgo;
import com.veldefen.atas.framework.markets.studies.efrsi.EfRsiAlgo;
import com.veldefen.atas.framework.markets.studies.ema.EmaAlgo;
import com.veldefen.atas.framework.markets.studies.ewo.EwoAlgo;
import com.veldefen.atas.framework.markets.studies.fibonaccibands.FibonacciBandsAlgo;
import com.veldefen.atas.framework.markets.studies.hlc3.Hlc3Algo;
import com.veldefen.atas.framework.markets.studies.hma.HmaAlgo;
import com.veldefen.atas.framework.markets.studies.hml.HmlAlgo;
import com.veldefen.atas.framework.markets.studies.ko.KoAlgo;
import com.veldefen.atas.framework.markets.studies.kri.KriAlgo;
import com.veldefen.atas.framework.markets.studies.kst.KstAlgo;
import com.veldefen.atas.framework.markets.studies.midpoint.MidPointAlgo;
import com.veldefen.atas.framework.markets.studies.midprice.MidPriceAlgo;
import com.veldefen.atas.framework.markets.studies.mom.MomAlgo;
import com.veldefen.atas.framework.markets.studies.nvi.NviAlgo;
import com.veldefen.atas.framework.markets.studies.obv.ObvAlgo;
import com.veldefen.atas.framework.markets.studies.heikinashi.HeikinAshiAlgo;
import com.veldefen.atas.framework.markets.studies.ohlca4.Ohlca4Algo;
import com.veldefen.atas.framework.markets.studies.oi.OiAlgo;
import com.veldefen.atas.framework.markets.studies.osc.OscAlgo;
import com.veldefen.atas.framework.markets.studies.osma.OsmaAlgo;
import com.veldefen.atas.framework.markets.studies.otf.OtfAlgo;
import com.veldefen.atas.framework.markets.studies.parabolicsar.ParabolicSARAlgo;
import com.veldefen.atas.framework.markets.studies.pkf.PkfAlgo;
import com.veldefen.atas.framework.markets.studies.pvt.PvtAlgo;
import com.veldefen.atas.framework.markets.studies.qstick.QstickAlgo;
import com.veldefen.atas.framework.markets.studies.roc.RocAlgo;
import com.veldefen.atas.framework.markets.studies.rsi.RsiAlgo;
import com.veldefen.atas.framework.markets.studies.rwi.RwiAlgo;
import com.veldefen.atas.framework.markets.studies.scc.SccAlgo;
import com.veldefen.atas.framework.markets.studies.scci.ScciAlgo;
import com.veldefen.atas.framework.markets.studies.scog.ScogAlgo;
import com.veldefen.atas.framework.markets.studies.sd.SdAlgo;
import com.veldefen.atas.framework.markets.studies.sma.SmaAlgo;
import com.veldefen.atas.framework.markets.studies.stc.StcAlgo;
import com.veldefen.atas.framework.markets.studies.tema.TemaAlgo;
import com.veldefen.atas.framework.markets.studies.tgma.TgmaAlgo;
import com.veldefen.atas.framework.markets.studies.tma.TmaAlgo;
import com.veldefen.atas.framework.markets.studies.tr.TrAlgo;
import com.veldefen.atas.framework.markets.studies.vf.VfAlgo;
import com.veldefen.atas.framework.markets.studies.vhf.VhfAlgo;
import com.veldefen.atas.framework.markets.studies.vi.ViAlgo;
import com.veldefen.atas.framework.markets.studies.vidya.VidyaAlgo;
import com.veldefen.atas.framework.markets.studies.vr.VrAlgo;
import com.veldefen.atas.framework.markets.studies.wad.WadAlgo;
import com.veldefen.atas.framework.markets.studies.wma.WmaAlgo;
import com.veldefen.atas.framework.markets.studies.wrpc.WrpcAlgo;
import com.veldefen.atas.framework.markets.studies.wsma.WsmaAlgo;
import com.veldefen.atas.framework.markets.studies.zs.ZsAlgo;
import com.veldefen.atas.framework.markets.studies.candlestickpattern.algos.BullishEngulfingAlgo;

/**
 * Base of every study algorithm, and the registry of the shared algorithm instances: each static
 * field holds the algorithm whose code is the field's name (StudiesRepository checks this).
 * Series are read newest first, so an index counts bars back from the latest one.
 */
public abstract class ParameterOption {

    /**
     * Built in order as the class initializes. Each subclass constructor runs while this class is
     * still initializing, so any static field declared further down is still null at that moment.
     */
    public static final AdAlgo AD = new AdAlgo("AD");
    public static final AdlAlgo ADL = new AdlAlgo("ADL");
    public static final AdrAlgo ADR = new AdrAlgo("ADR");
    public static final AtrAlgo ATR = new AtrAlgo("ATR");
    public static final CbciAlgo CBCI = new CbciAlgo("CBCI");
    public static final CcAlgo CC = new CcAlgo("CC");
    public static final CciAlgo CCI = new CciAlgo("CCI");
    public static final CfoAlgo CFO = new CfoAlgo("CFO");
    public static final CoAlgo CO = new CoAlgo("CO");
    public static final CogAlgo COG = new CogAlgo("COG");
    public static final CoppockCurveAlgo COP = new CoppockCurveAlgo("COP");
    public static final CpAlgo CP = new CpAlgo("CP");
    public static final DmaAlgo DMA = new DmaAlgo("DMA");
    public static final DmiAlgo DMI = new DmiAlgo("DMI");
    public static final EfiAlgo EFI = new EfiAlgo("EFI");
    public static final EfRsiAlgo EFRSI = new EfRsiAlgo("EFRSI");
    public static final EmaAlgo EMA = new EmaAlgo("EMA");
    public static final EwoAlgo EWO = new EwoAlgo("EWO");
    public static final FibonacciBandsAlgo FIBB = new FibonacciBandsAlgo("FIBB");
    public static final Hlc3Algo HLC3 = new Hlc3Algo("HLC3");
    public static final HmaAlgo HMA = new HmaAlgo("HMA");
    public static final HmlAlgo HML = new HmlAlgo("HML");
    public static final KoAlgo KO = new KoAlgo("KO");
    public static final KriAlgo KRI = new KriAlgo("KRI");
    public static final KstAlgo KST = new KstAlgo("KST");
    public static final MidPointAlgo MIDPOINT = new MidPointAlgo("MIDPOINT");
    public static final MidPriceAlgo MIDPRICE = new MidPriceAlgo("MIDPRICE");
    public static final MomAlgo MOM = new MomAlgo("MOM");
    public static final NviAlgo NVI = new NviAlgo("NVI");
    public static final ObvAlgo OBV = new ObvAlgo("OBV");
    public static final HeikinAshiAlgo HEIKIN_ASHI = new HeikinAshiAlgo("HA");
    public static final Ohlca4Algo OHLCA4 = new Ohlca4Algo("OHLCA4");
    public static final OiAlgo OI = new OiAlgo("OI");
    public static final OscAlgo OSC = new OscAlgo("OSC");
    public static final OsmaAlgo OSMA = new OsmaAlgo("OSMA");
    public static final OtfAlgo OTF = new OtfAlgo("OTF");
    public static final ParabolicSARAlgo SAR = new ParabolicSARAlgo("SAR");
    public static final PkfAlgo PKF = new PkfAlgo("PKF");
    public static final PvtAlgo PVT = new PvtAlgo("PVT");
    public static final QstickAlgo QSTICK = new QstickAlgo("QSTICK");
    public static final RocAlgo ROC = new RocAlgo("ROC");
    public static final RsiAlgo RSI = new RsiAlgo("RSI");
    public static final RwiAlgo RWI = new RwiAlgo("RWI");
    public static final SccAlgo SCC = new SccAlgo("SCC");
    public static final ScciAlgo SCCI = new ScciAlgo("SCCI");
    public static final ScogAlgo SCOG = new ScogAlgo("SCOG");
    public static final SdAlgo SD = new SdAlgo("SD");
    public static final SmaAlgo SMA = new SmaAlgo("SMA");
    public static final StcAlgo STC = new StcAlgo("STC");
    public static final TemaAlgo TEMA = new TemaAlgo("TEMA");
    public static final TgmaAlgo TGMA = new TgmaAlgo("TGMA");
    public static final TmaAlgo TMA = new TmaAlgo("TMA");
    public static final TrAlgo TR = new TrAlgo("TR");
    public static final VfAlgo VF = new VfAlgo("VF");
    public static final VhfAlgo VHF = new VhfAlgo("VHF");
    public static final ViAlgo VI = new ViAlgo("VI");
    public static final VidyaAlgo VIDYA = new VidyaAlgo("VIDYA");
    public static final VrAlgo VR = new VrAlgo("VR");
    public static final WadAlgo WAD = new WadAlgo("WAD");
    public static final WmaAlgo WMA = new WmaAlgo("WMA");
    public static final WrpcAlgo WRPC = new WrpcAlgo("WRPC");
    public static final WsmaAlgo WSMA = new WsmaAlgo("WSMA");
    public static final ZsAlgo ZS = new ZsAlgo("ZS");
    public static final BullishEngulfingAlgo BULLISHENGULFING = new BullishEngulfingAlgo("BULLISHENGULFING");

    /**
     * Fixed at construction; toString and getLabel both use it.
     */
    private final String code;

    /** Codes of the algorithms this one computes on. */
    private final String[] parentCodes;

    /**
     * Gives an algorithm with no parents an empty array, so getParentCodes never returns null for
     * it.
     */
    public ParameterOption(String code) {
        this(code, new String[0]);
    }

    public ParameterOption(String code, String[] parentCodes) {
        this.code = code;
        // The array is stored as passed, and getParentCodes returns that same array, so later
        // changes by the caller show through.
        this.parentCodes = parentCodes;
    }

    public final String getCode() {
        return code;
    }

    public final String[] getParentCodes() {
        return parentCodes;
    }

    /** Source points one output value reads. */
    public int getRequiredPoints(int period) {
        // Defaults to one point per period, e.g. 14 for a 14-period study. Subclasses may override
        // it.
        return period;
    }

    /** Source points before the first output value. */
    public int getSourceMinimumPoints(int period) {
        // Same default as getRequiredPoints: period 20 means 20 source points come before the
        // first output.
        return period;
    }

    /** Lowest of the period values from index on; NaN values are skipped. */
    public static double computeMin(Series source, int period, int index) {
        // NaN is the start value, so a window with no number in it returns NaN. So does a period
        // of 0 or less.
        double min = Double.NaN;
        // Covers index through index + period - 1. With index 2 and period 3 it reads 2, 3 and 4,
        // the three bars after the two newest going back.
        for (int i = index; i < index + period; i++) {
            double v = source.valueAt(i);
            // A value replaces the minimum when it is the first number seen or lower than the
            // minimum; e.g. values 3, NaN, 1 give 1.
            if (!Double.isNaN(v) && (Double.isNaN(min) || v < min)) {
                min = v;
            }
        }
        return min;
    }

    /** Highest of the period values from index on; NaN values are skipped. */
    public static double computeMax(Series source, int period, int index) {
        // Works as computeMin does: values 3, NaN, 1 give 3, and an all-NaN window gives NaN.
        double max = Double.NaN;
        for (int i = index; i < index + period; i++) {
            double v = source.valueAt(i);
            if (!Double.isNaN(v) && (Double.isNaN(max) || v > max)) {
                max = v;
            }
        }
        return max;
    }

    /** Sum of the squared deviations of the period values from index on from their mean. */
    public static double computeSTDEV(Series source, int period, int index) {
        // NaN is not skipped here: one NaN in the window makes the mean, and so the result, NaN.
        double sum = 0;
        for (int i = index; i < index + period; i++) {
            sum += source.valueAt(i);
        }
        // Period 0 gives 0/0 = NaN here, but the second loop then never runs, so 0 is returned.
        double mean = sum / period;
        double squares = 0;
        // The second pass reads the same window again, using the mean from the first.
        for (int i = index; i < index + period; i++) {
            double d = source.valueAt(i) - mean;
            // Squaring makes values above and below the mean add alike; e.g. 9 against mean 5 adds
            // 16.
            squares += d * d;
        }
        // Returns the plain sum of squares, not divided by period. Values 2, 4, 4, 4, 5, 5, 7, 9
        // with period 8 have mean 5 and give 32.
        return squares;
    }

    /** Price smoothed over four bars with weights 1, 2, 2, 1: (p[index] + 2p[index+1] + 2p[index+2] + p[index+3]) / 6. */
    public static double computeSmooth(Series source, int index) {
        // Reads index through index + 3, the three bars older than index. Prices 6, 3, 3, 6 give
        // (6 + 6 + 6 + 6) / 6 = 4.
        return (source.valueAt(index) + 2 * source.valueAt(index + 1) + 2 * source.valueAt(index + 2) + source.valueAt(index + 3)) / 6;
    }

    /** Standard deviation of the period values from index on. */
    public static double computeSTDDEV(Series source, int period, int index) {
        // Divides the squared sum by period, the population form. For the 2, 4, 4, 4, 5, 5, 7, 9
        // window that is sqrt(32 / 8) = 2. Period 0 gives sqrt(0 / 0) = NaN.
        return Math.sqrt(computeSTDEV(source, period, index) / period);
    }

    /** Looks up "<code>.label" in the StudiesI18N bundle; a missing bundle or key gives the code. */
    public String getLabel(java.util.Locale locale) {
        // getBundle throws MissingResourceException for a missing bundle, and getString throws it
        // for a missing key; both land in the catch below. Code RSI, for example, looks up
        // RSI.label.
        try {
            return java.util.ResourceBundle.getBundle("com.veldefen.atas.framework.markets.i18n.StudiesI18N", locale)
                    .getString(code + ".label");
        } catch (java.util.MissingResourceException e) {
            // Falls back to the raw code, e.g. RSI when no RSI.label exists for the locale or its
            // fallbacks.
            return code;
        }
    }

    @Override
    public String toString() {
        // Prints the code alone. For HEIKIN_ASHI that is HA, not the field name.
        return code;
    }
}
