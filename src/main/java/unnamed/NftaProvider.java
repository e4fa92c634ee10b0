/*
 * Named holder of a partner list that is created on first add, with lookup by partner name and
 * value equality based on the name and the list contents.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class NftaProvider {
    public String name;
    /**
     * Stays null until the first addPartner, so getPartners returns null for a provider with no
     * partners.
     */
    public List partners;

    public NftaProvider(String argName) {
        this.name = argName;
    }

    public boolean addPartner(NamedItem dto) {
        if (this.partners == null) {
            this.partners = new ArrayList();
        }

        return this.partners.add(dto);
    }

    public String getName() {
        return this.name;
    }

    /**
     * Linear scan that returns the first partner whose name equals argName. It returns null when
     * there is no list or no match, and a partner with a null name throws.
     */
    public NamedItem findPartner(String argName) {
        List partners = this.partners;
        if (partners != null) {
            Iterator iterator = partners.iterator();

            while (iterator.hasNext()) {
                NamedItem dto = (NamedItem) iterator.next();
                if (dto.getName().equals(argName)) {
                    return dto;
                }
            }

        }

        return null;
    }

    public List getPartners() {
        return this.partners;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof NftaProvider)) return false;

        NftaProvider that = (NftaProvider) obj;

        // A null name throws here. A null list equals only another null list, so an empty list and
        // null are not equal.
        if (!this.name.equals(that.name)) return false;
        if (this.partners != null) {
            return this.partners.equals(that.partners);
        } else {
            return that.partners == null;
        }
    }

    @Override
    public int hashCode() {
        // Combines the name hash and the list hash, using 0 for a null list, so objects that are
        // equal under equals hash the same.
        int result = name.hashCode();
        result = result * 31 + (partners != null ? partners.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "NftaProviderDto{" +
                "name='" + name + '\'' +
                ", partners=" + partners +
                '}';
    }
}
