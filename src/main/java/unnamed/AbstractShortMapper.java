/*
 * Maps short ids in both directions through two lookup maps that subclasses fill while the object
 * is being constructed; an id with no entry maps to itself.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public abstract class AbstractShortMapper {
    /** @noinspection rawtypes*/
    public Map mapping;

    /** @noinspection rawtypes*/
    public Map reverseMapping;

    public AbstractShortMapper() {
        this.mapping = new HashMap();
        this.reverseMapping = new HashMap();
        // init and setup run inside this constructor after both maps exist, so subclass field
        // initializers have not run yet when they are called.
        init();
        setup();
    }

    public final short mapForward(short id) {
        Short rst = (Short)mapping.get(id);
        if (rst == null) {
            return id;
        }
        return rst;
    }

    public final short mapReverse(short mapped) {
        Short rst = (Short)reverseMapping.get(mapped);
        if (rst == null) {
            return mapped;
        }
        return rst;
    }

    public abstract void init();

    public abstract void setup();
}
