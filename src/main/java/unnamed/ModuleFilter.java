/*
 * Supplies five fixed package names as keys and an empty values array, overriding both accessors
 * of StringArrayPair.
 */
package unnamed;

public class ModuleFilter extends StringArrayPair {

    public String[] packageNames = new String[] {
            "com.veldefen.alert",
            "com.veldefen.alert.place_alert",
            "com.veldefen.quotelist.create_user_list",
            "com.veldefen.trading",
            "com.veldefen.tutorials"
    };


    @Override
    public String[] getKeys() {
        return packageNames;
    }

    @Override
    public String[] getValues() {
        // A new empty array is created on each call.
        return new String[0];
    }
}
