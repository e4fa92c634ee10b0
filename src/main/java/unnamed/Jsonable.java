/*
 * Adds no members to ByteReader; it only names a subtype of it.
 */
package unnamed;

public interface Jsonable extends ByteReader {
}
