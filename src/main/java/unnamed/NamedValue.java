/*
 * Adds a mutable name string, with a getter, on top of BaseModel.
 */
package unnamed;

public class NamedValue extends BaseModel {
    public String name;

    public NamedValue(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
