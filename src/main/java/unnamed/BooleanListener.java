/*
 * Callback that receives a Boolean value whenever it changes.
 */
package unnamed;

public interface BooleanListener {
    public abstract void onValueChanged(Boolean value);
}
