/*
 * Keeps an ordered, growable list of IndexedLabel records that can be filled one by one, seeded
 * once from symbols or from another list, read by position, or copied out as an array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RecordList {

    public final List records;

    public RecordList() {
        records = new ArrayList<>();
    }

    public void addRecord(int symbolIndex, String value) {
        records.add(new IndexedLabel(symbolIndex,value));
    }

    public void appendRecord(IndexedLabel indexedLabel) {
        records.add(indexedLabel);
    }

    /**
     * Seeds the list only while it is empty; otherwise it changes nothing. With symbols, each
     * symbol adds one record of its index and header, so symbols of index 3 and 5 give (3, header)
     * and (5, header). With null or no symbols, every record of recordList is appended, so
     * recordList must then be non-null.
     */
    public void addRecords(String header, IndexedLabel[] symbols, RecordList recordList) {
        if (records.size() == 0) {
            if (symbols != null && symbols.length > 0) {
                for (int i = 0; i < symbols.length; i++) {
                    addRecord(symbols[i].getIndex(), header);
                }
            } else {
                for (int i = 0; i < recordList.size(); i++) {
                    appendRecord(recordList.getRecord(i));
                }
            }
        }
    }

    public IndexedLabel[] toArray() {
        IndexedLabel[] array = new IndexedLabel[ records.size() ];
        for (int i = 0; i < records.size(); i++) {
            array[i] = ((IndexedLabel)records.get(i));
        }
        return array;
    }

    public void clearRecords() {
        records.clear();
    }

    public IndexedLabel getRecord(int i) {
        return (IndexedLabel) records.get(i);
    }

    public int size() {
        return records.size();
    }
}
