package unnamed;

import com.veldefen.core.chart.ChartOutputSeriesType;

/**
 * An entry of a SearchableListView: a name shown in the list, and a test of the typed text.
 */
public abstract class BaseFilter {
    public final String name;

    public BaseFilter(String name) {
        this.name = name;
    }

    /**
     * Whether the entry stays in the list for the typed text.
     */
    public abstract boolean matches(String filterText);

    public String getName() {
        return name;
    }

    /** What the entry stands for; a plain entry stands for its name. */
    public Object getValue() {
        return name;
    }

    /** The output type of the series the entry stands for; a plain entry has none. */
    public ChartOutputSeriesType getSeriesType() {
        return null;
    }

    /** The study the entry stands for; a plain entry has none. */
    public StudyProperty getStudyInfo() {
        return null;
    }

    public String getDisplayName() {
        return name;
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
