/*
 * Wraps an InstrumentDetails with a mutable enabled flag, which starts out false.
 */
package unnamed;

public class StateHolder {
		  public InstrumentDetails delegate;
	public boolean enabled = false;
		  
		  public StateHolder(InstrumentDetails delegate) {
		    this.delegate = delegate;
		  }
		  
		  public InstrumentDetails getDelegate() {
		    return delegate;
		  }

		public boolean isEnabled() {
			return enabled;
		}

		public void setEnabled(boolean enabled) {
			this.enabled = enabled;
		}
}
