package unnamed;

/**
 * Represents a function with eight arguments.
 */
public interface OctaFunction extends FunctionMarker {
    /**
     * Arguments and result are untyped; callers cast them to the types they expect.
     */
    Object invoke(Object a1, Object a2, Object a3, Object a4, Object a5, Object a6, Object a7, Object a8);
}
