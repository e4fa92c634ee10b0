/*
 * Stateless Marker implementation with no members of its own, shared through INSTANCE.
 */
package unnamed;

public final class DefaultInstance implements Marker {
  public static final DefaultInstance INSTANCE = new DefaultInstance();
}
