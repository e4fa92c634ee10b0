package unnamed;

public abstract class EmptyHelper {

  /**
   * This has no effect and changes no state.
   */
  public static void doNothing() {
    // just do nothing
  }


}
