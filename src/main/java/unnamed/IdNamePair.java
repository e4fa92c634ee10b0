package unnamed;

/**
 * A mutable pair of an int id and a name.
 */
public class IdNamePair {
    public int id;
    public String name;

    public IdNamePair(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    /** The id; for a colour entry, the colour. */
    public int a() {
        return this.id;
    }
}
