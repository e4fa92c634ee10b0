/*
 * Holds alert settings as a mutable bean: entry and filter lists that grow through the add
 * methods, index and digit settings with getters and setters, and shared constant tables for
 * signs, ranges and default labels. Callers read and write the same instance, and nothing here
 * validates values or synchronizes access.
 */
package unnamed;

import com.veldefen.core.alerts.component.Sign;

import java.security.SecureRandom;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Configuration for alerts
 */
public class AlertConfig {
    public static final Sign[] SIGNS = new Sign[]{
            Sign.LOWER,
            Sign.GREATER,
            Sign.LOWER_EQUALS,
            Sign.GREATER_EQUALS
    };

    public static final Short[][] RANGES = new Short[][]{
            {(short) 10, (short) 11},
            {(short) 1, (short) 6}
    };
    public static final String[] DEFAULT_LABELS = new String[]{
            "Email address"
    };

    public static final String RANDOM_SEED = String.valueOf(
            new SecureRandom(new byte[21]).nextLong());

    /**
     * Adds an entry
     */
    public void addEntry(CodeLabel entries) {
        // Appends to the end of entries; nulls and duplicates are kept as given, since ArrayList
        // accepts both.
        this.entries.add(entries);
    }

    /**
     * Adds a filter
     */
    public void addFilter(IndexedList filters) {
        // Same rules as addEntry: items are appended in call order, and nulls and duplicates are
        // kept.
        this.filters.add(filters);
    }

    /**
     * Getter
     */
    public Collection getEntries() {
        // Returns the live list rather than a copy, so changes made through the result alter this
        // config.
        return entries;
    }

    /**
     * Getter
     */
    public Collection getFilters() {
        return filters;
    }

    /**
     * Getter
     */
    public int getTypeIndex() {
        return typeIndex;
    }

    /**
     * Getter
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Getter
     */
    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Getter
     */
    public int getBidDigits() {
        return bidDigits;
    }

    /**
     * Getter
     */
    public int getAskDigits() {
        return askDigits;
    }

    /**
     * Getter
     */
    public int getVolumeDigits() {
        return volumeDigits;
    }

    /**
     * Getter
     */
    public int getLastDigits() {
        return lastDigits;
    }

    /**
     * Setter
     */
    public void setTypeIndex(int typeIndex) {
        this.typeIndex = typeIndex;
    }

    /**
     * Setter
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Setter
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    /**
     * Setter
     */
    public void setBidDigits(int bidDigits) {
        this.bidDigits = bidDigits;
    }

    /**
     * Setter
     */
    public void setAskDigits(int askDigits) {
        this.askDigits = askDigits;
    }

    /**
     * Setter
     */
    public void setVolumeDigits(int volumeDigits) {
        this.volumeDigits = volumeDigits;
    }

    /**
     * Setter
     */
    public void setLastDigits(int lastDigits) {
        this.lastDigits = lastDigits;
    }

    /**
     * Stays -1 until a selection is set, the same starting value as typeIndex.
     */
    public int selectedIndex = -1;
    public List entries = new ArrayList();
    public List filters = new ArrayList();

    public int typeIndex = -1;
    /**
     * This pattern is returned by getDateFormat until setDateFormat replaces it; nothing here
     * checks that a new pattern is valid.
     */
    public String dateFormat = "dd.MMM yyyy";

    /**
     * All four digit counts start at 0, the Java default, until their setters run.
     */
    public int bidDigits, askDigits, lastDigits, volumeDigits;

    /** How far back the triggered and deleted alert lists are requested: a week until set. */
    public Period historyPeriod = Period.ofWeeks(1);

    /**
     * Period.ofWeeks(1) is held as a period of seven days.
     */
    public Period getHistoryPeriod() {
        return historyPeriod;
    }

    /** The id of this alert configuration on the alert server. */
    public int id;

    public int getId() {
        return id;
    }

}
