/*
 * Declares no members of its own; it is PropertyDelegate under another type name.
 */
package unnamed;

public interface AccountInteractor extends PropertyDelegate {
}
