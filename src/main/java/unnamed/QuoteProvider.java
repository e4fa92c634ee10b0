/*
 * Identifies a quote provider by its code and partner together, so two instances with the same
 * pair are equal and hash alike; either field may be null.
 */
package unnamed;

/**
 * A quote provider of the analyses configuration: its code and the partner it belongs to.
 */
public class QuoteProvider implements QuoteKey {
    public final String code;
    public final String partner;

    public QuoteProvider(String code, String partner) {
        this.code = code;
        this.partner = partner;
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return code;
    }

    public String getPartner() {
        return partner;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof QuoteProvider)) {
            return false;
        }
        QuoteProvider other = (QuoteProvider) o;
        // Objects.equals treats two null codes or two null partners as equal instead of throwing.
        return java.util.Objects.equals(code, other.code) && java.util.Objects.equals(partner, other.partner);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the two fields equals compares, as the map-key use needs.
        return java.util.Objects.hash(code, partner);
    }
}
