/*
 * Declares one method, setVisible, taking the wanted visibility.
 */
package unnamed;

public interface VisibilityControl {
    void setVisible(boolean visible);
}
