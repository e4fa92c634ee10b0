/*
 * Describes a chart series as settings that may be null, an ordered list of entries (each a
 * SeriesFactory with an enabled flag), and a record list of indexed labels. buildData turns entry
 * i into SeriesData using item info i. mergeFrom fills anything this spec leaves unset from
 * another spec.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ChartSeriesSpec {

    public Float weight;

    public String label;

    /**
     * Starts empty; mergeFrom copies the other spec's records in only while this list is still
     * empty.
     */
    public final RecordList itemList;

    public final List<SeriesEntry> entries;

    public Boolean enabled;

    public Integer count;

    public ChartSeriesSpec(Float weight, String label, Boolean enabled, Integer count) {
        this.weight = weight;
        this.label = label;
        this.enabled = enabled;
        this.count = count;
        this.itemList = new RecordList();
        this.entries = new ArrayList<>();
    }

    public void insertEntry(int index, SeriesFactory factory, boolean enabled) {
        entries.add(index, new SeriesEntry(factory, enabled));
    }

    public void addEntry(SeriesFactory factory, boolean enabled) {
        entries.add(new SeriesEntry(factory, enabled));
    }

    /**
     * Copies each record's index and label, in list order, into an array of the list's size. An
     * empty list gives an empty array, not null.
     */
    public IdNamePair[] getValueRanges() {
        IdNamePair[] itemInfo = new IdNamePair[itemList.size()];

        for (int i = 0; i < itemInfo.length; i++) {
            IndexedLabel item = itemList.getRecord(i);
            itemInfo[i] = new IdNamePair(item.getIndex(), item.getLabel());
        }

        return itemInfo;
    }

    /**
     * Returns null, not an empty array, when there are no entries.
     */
    public IndexedLabel[] getSeriesItems() {
        if(entries.size() > 0) {
            IndexedLabel[] series = new IndexedLabel[entries.size()];

            for(int i = 0; i < entries.size(); i++) {
                series[i] = entries.get(i).getFactory().getIndexedLabel();
            }

            return series;
        }

        return null;
    }

    /**
     * Returns one slot per entry, and disabled entries leave null slots. Example: three entries
     * with the middle one disabled and itemInfo of length 2 give [create(id0, name0), null,
     * create()].
     */
    public SeriesData[] buildData(IdNamePair[] itemInfo) {
        if(entries.size() > 0) {
            SeriesData[] series = new SeriesData[entries.size()];

            for(int i = 0; i < entries.size(); i++) {
                SeriesEntry entry = entries.get(i);

                // check whether this series is enabled.
                if(entry.getEnabled()) {
                    SeriesFactory factory = entry.getFactory();

                    // use the item info at the same index when there is one
                    if(itemInfo != null && i < itemInfo.length) {
                        series[i] = factory.create(itemInfo[i].getId(), itemInfo[i].getName());
                    } else {
                        series[i] = factory.create();
                    }
                }
            }

            return series;
        }

        return null;
    }

    public RecordList getItemList() {
        return itemList;
    }

    public Integer getCount() {
        return count;
    }

    public SeriesFactory getFirstFactory() {
        if(entries.size() > 0) {
            return entries.get(0).getFactory();
        }

        return null;
    }

    /**
     * Only the first entry is checked: if it is disabled the result is null, even when a later
     * entry is enabled.
     */
    public SeriesFactory getFirstEnabledFactory() {
        if(entries.size() > 0) {
            SeriesEntry entry = entries.get(0);

            if(entry.getEnabled()) {
                return entry.getFactory();
            }
        }

        return null;
    }


    public String getLabel() {
        return label;
    }

    /**
     * Unboxes weight, so it throws NullPointerException while weight is null.
     */
    public float getWeight() { return weight;}

    /**
     * Fields set here win; a field is taken from spec only while this one is null. Because
     * getWeight and isEnabled unbox, spec needs a non-null weight or enabled whenever this spec
     * lacks one. Entries with no factory get spec's first factory, which is null if spec has no
     * entries.
     */
    public void mergeFrom(ChartSeriesSpec spec) {
        if (weight == null) {
            weight = spec.getWeight();
        }

        if (label == null) {
            label = spec.getLabel();
        }

        if (enabled == null) {
            enabled = spec.isEnabled();
        }

        if (count == null) {
            count = spec.getCount();
        }

        for (int i = 0; i < entries.size(); i++) {
            SeriesEntry entry = entries.get(i);
            SeriesFactory factory = entry.getFactory();

            if (factory == null) {
                entry.setFactory(spec.getFirstFactory());
            }
        }

        if (itemList.size() == 0) {
            RecordList records = spec.getItemList();

            for (int i = 0, length = records.size(); i < length; i++) {
                itemList.appendRecord(records.getRecord(i));
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
