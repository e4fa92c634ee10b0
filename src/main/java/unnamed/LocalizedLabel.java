/*
 * Pairs a StudyProperty with an InputSeriesProperty and caches display text taken from the
 * formatter's label when the object is built. The cached text does not follow later language
 * changes, and setText can replace it. getDefaultText and getLocalLabel read their values afresh
 * on each call.
 */
package unnamed;

import java.util.Locale;

public class LocalizedLabel {
    public final InputSeriesProperty formatter;
    public String text;
    public final StudyProperty labelSource;

    public LocalizedLabel(StudyProperty source, InputSeriesProperty formatter) {

        this.labelSource = source;
        this.formatter = formatter;
        text = formatLabel();
    }

    public LocalizedLabel(StudyProperty source, Series s) {

        this.labelSource = source;
        formatter = s.getSeriesProperty();
        text = formatLabel();
    }

    public final String formatLabel() {
        // Builds the locale from AppServices.languageCode on each call, so a later call reflects
        // the current code even though text was fixed at construction.
        return formatter.getLabel(new Locale(AppServices.languageCode));

    }

    public void setText(String text){
        this.text = text;
    }

    public String getDefaultText() {
        return formatter.getName();
    }

    public String getText() {
        return text;
    }

    public InputSeriesProperty getFormatter() {
        return formatter;
    }

    public StudyProperty getSource() {
        return labelSource;
    }

    public String getLocalLabel() {
        // Uses the device default locale rather than AppServices.languageCode, and reads the
        // StudyProperty rather than the formatter.
        return labelSource.getLabel(Locale.getDefault());
    }
}
