package unnamed;

/**
 * Modulo computation.
 */
public abstract class ModMath {

    /*****************************************************************************************************/
    /**
     * Returns the remainder of <code>dividend / divisor</code>, made non-negative for a positive divisor.
     */
    public static final int floorMod(int dividend, int divisor) {
        // Java's % takes the sign of the dividend, so -7 % 3 is -1 and adding the divisor gives 2.
        // A zero divisor throws ArithmeticException.
        int result = dividend % divisor;
        if (result >= 0) return result;
        else return result + divisor;
    }


    /**
     * Returns the remainder of <code>dividend / divisor</code>, made non-negative for a positive divisor.
     */
    public static final long floorMod(long dividend, long divisor) {
        long result = dividend % divisor;
        if (result >= 0) return result;
        else return result + divisor;
    }


    /*****************************************************************************************************/
    /**
     * Returns <code>(x - y)</code> modulo <code>z</code>.
     */
    public static final int modDistance(int x, int y, int z) {
        // Reducing each operand first keeps the difference between -z and z, so it cannot overflow
        // as x - y could. E.g. x=1, y=8, z=5: 1 - 3 = -2, giving 3.
        return floorMod(floorMod(x, z) - floorMod(y, z), z);
    }


    /**
     * Returns <code>(x - y)</code> modulo <code>z</code>.
     */
    public static final long modDistance(long x, long y, long z) {
        return floorMod(floorMod(x, z) - floorMod(y, z), z);
    }


    /*****************************************************************************************************/
    /**
     * Moves <code>value</code> toward <code>origo</code> onto the nearest point of
     * <code>origo + k * step</code>; values on or past <code>origo</code> in the direction
     * of <code>step</code> give <code>origo</code>.
     */
    public static final int alignToStep(int value, int origo, int step) {
        // A zero step has no grid and is rejected before any modulo is taken.
        if (step > 0) {
            if (value >= origo) return origo;
            else return value + modDistance(origo, value, step);
        } else if (step < 0) {
            if (value <= origo) return origo;
            else return value - modDistance(value, origo, -step);
        } else throw new java.lang.IllegalArgumentException("Step is zero.");
    }


    /**
     * Moves <code>value</code> toward <code>origo</code> onto the nearest point of
     * <code>origo + k * step</code>; values on or past <code>origo</code> in the direction
     * of <code>step</code> give <code>origo</code>.
     */
    public static final long alignToStep(long value, long origo, long step) {
        if (step > 0) {
            if (value >= origo) return origo;
            else return value + modDistance(origo, value, step);
        } else if (step < 0) {
            if (value <= origo) return origo;
            else return value - modDistance(value, origo, -step);
        } else throw new java.lang.IllegalArgumentException("Step is zero.");
    }
}
