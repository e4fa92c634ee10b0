/*
 * Maps a class reference to the serializer to use for that type.
 */
package unnamed;

public interface RequestConverter {
    TypeSerializer convert(ClassReference type);
}
