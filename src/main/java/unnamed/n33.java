package unnamed;

import java.security.MessageDigest;

public final class n33 implements j22 {
    public final Object b;

    public n33(Object object) {
        b = bz3.d(object);
    }

    /**
     * Digests toString in charset j22.a_3, while equals uses equals, so equal objects must give
     * equal strings.
     */
    @Override
    public void b(MessageDigest digest) {
        digest.update(b.toString().getBytes(j22.a_3));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof n33) {
            n33 other = (n33) o;
            return b.equals(other.b);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return b.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + b + "}";
    }
}
