package unnamed;

public interface RequestFactory {
  /**
   * Implementations build one result from the registry passed in.
   */
  xm2 build(ro2 registry);
}
