package unnamed;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * How chart layouts are written: numbers without grouping and with a '.' decimal point, so that
 * Double.parseDouble reads them back whatever the device's locale.
 */
public class SerializationSettings {
    public NumberFormat getFormat() {
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMaximumFractionDigits(10);
        return format;
    }
}
