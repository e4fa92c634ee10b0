/*
 * Base for configuration objects that each hold one ConfigData value created at construction, with
 * equality and hashing based on that value and shallow cloning.
 */
package unnamed;

import com.bumptech.glide.util.Util;

abstract public class ConfigBase implements Cloneable {
    public ConfigData value;

    public final ConfigData getValue() {
        return this.value;
    }

    public ConfigBase() {
        super();
        this.value = ConfigDataFactory.create();
    }

    @Override
    public final ConfigBase clone() {
        try {
            // Object.clone copies fields shallowly, so the copy shares the same ConfigData
            // instance as the original.
            ConfigBase configBase = (ConfigBase) super.clone();
            return configBase;
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    public boolean equals(Object o) {
        if (o instanceof ConfigBase) {
            ConfigBase other = (ConfigBase) o;
            // Instances of different ConfigBase subclasses compare equal when their values match,
            // and two null values also count as equal.
            return Util.bothNullOrEqual(this.getValue(), other.getValue());
        }
        return false;

    }

    public int hashCode() {
        return this.getValue() != null ? this.getValue().hashCode() : 0;
    }
}
