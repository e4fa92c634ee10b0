package unnamed;

public interface Defaults {
	/**
	 * Shared singleton marker. EMPTY is an implementation with no overrides.
	 */
	Holder Default = Holder.INSTANCE;
	Defaults EMPTY = new Defaults() {};

	final class Holder {
		public static final Holder INSTANCE = new Holder();
	}
}
