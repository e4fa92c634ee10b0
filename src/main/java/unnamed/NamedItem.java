/*
 * Base type whose subclasses each supply a name through getName.
 */
package unnamed;

abstract public class NamedItem {
    public abstract String getName();
}
