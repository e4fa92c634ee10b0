package unnamed;

/**
 * A fill between two fixed levels, each given by value under its name (SeriesIndicator and
 * PairSeriesDescriptor make it when neither name is a study output).
 */
public class ValuePairIndicator extends FillSeries {
    public final String firstName;
    public final String secondName;
    public final Double firstValue;
    public final Double secondValue;

    public ValuePairIndicator(int color, int style, IdNamePair[] labels, String firstName, String secondName, Double firstValue, Double secondValue) {
        super(color, style, labels);
        this.firstName = firstName;
        this.secondName = secondName;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }
}
