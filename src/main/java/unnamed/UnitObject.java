/*
 * Singleton value whose toString prints kotlin.Unit; ResumeOnCancellation uses INSTANCE as a
 * result that carries no data.
 */
package unnamed;

public final class UnitObject {
    public static final UnitObject INSTANCE = new UnitObject();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
