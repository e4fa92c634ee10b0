/*
 * Contract for an object that can be dismissed and can report whether it has been.
 */
package unnamed;

public interface Dismissable {

	void dismiss();

	boolean isDismissed();

}
