/*
 * Keeps a count that moves up or down and opens the inherited gate exactly when it equals target,
 * closing it otherwise; e.g. count 3, target 0 opens after three decrement(1) calls.
 */
package unnamed;

public final class CountdownCounter extends BooleanGate {

	public final int target;
	public int count;

	public CountdownCounter(int count, int target) {
		super(count == target);
		this.target = target;
		this.count = count;
	}

	public final void updateState() {
		if (this.count == this.target) {
			open();
		} else {
			close();
		}
	}

	public synchronized int increment(int v) {
		this.count += v;
		updateState();
		return this.count;
	}

	public synchronized int decrement(int v) {
		this.count -= v;
		updateState();
		return this.count;
	}
}
