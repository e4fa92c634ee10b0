/*
 * A single-method interface for anything that reports a count.
 */
package unnamed;

public interface Countable {
   int count();
}
