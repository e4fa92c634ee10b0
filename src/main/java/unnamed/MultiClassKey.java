/*
 * A key made of up to three classes, compared and hashed by those classes. set lets one instance
 * be reused for lookups.
 */
package unnamed;

import com.bumptech.glide.util.Util;

public class MultiClassKey {
    public Class firstClass;
    public Class secondClass;
    public Class thirdClass;

    public MultiClassKey() {
    }

    public MultiClassKey(Class firstClass, Class secondClass, Class thirdClass) {
        set(firstClass, secondClass, thirdClass);
    }

    /**
     * Changing the classes of a key already stored in a hash map changes its hash, so only reuse
     * keys that are not stored.
     */
    public void set(Class firstClass, Class secondClass, Class thirdClass) {
        this.firstClass = firstClass;
        this.secondClass = secondClass;
        this.thirdClass = thirdClass;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) obj;
        // firstClass and secondClass must be non-null here; only thirdClass may be null.
        if (!this.firstClass.equals(multiClassKey.firstClass)) {
            return false;
        }
        if (!this.secondClass.equals(multiClassKey.secondClass)) {
            return false;
        }
        if (!Util.bothNullOrEqual(this.thirdClass, multiClassKey.thirdClass)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The hash is (h1*31 + h2)*31 + h3, where h3 is 0 when thirdClass is null.
        int hashCode = ((this.firstClass.hashCode() * 31) + this.secondClass.hashCode()) * 31;
        Class cls = this.thirdClass;
        return hashCode + (cls != null ? cls.hashCode() : 0);
    }

    public String toString() {
        return "MultiClassKey{first=" + this.firstClass + ", second=" + this.secondClass + '}';
    }
}
