/*
 * Makes clone abstract and public, so every subclass must implement it.
 */
package unnamed;

public abstract class CloneableBase {
    @Override
    public abstract Object clone();
}
