package unnamed;

/**
 * Base of the primitive-array helpers (PrimitiveArrays); it adds nothing of its own.
 */
public abstract class PrimitiveArraysBase {
}
