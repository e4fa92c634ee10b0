/*
 * Outcome interface with no arguments: one method for success, one for failure.
 */
package unnamed;

public interface Callback {

	void onSuccess();

	void onFailure();
}
