/*
 * Abstract subtype of Kotlin's AbstractList that declares no members of its own.
 */
package unnamed;

public abstract class ImmutableListBase extends kotlin.collections.AbstractList {
}
