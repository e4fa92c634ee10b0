/*
 * Combines DelegateProvider and Supplier and adds a Getter type joining both getter interfaces.
 */
package unnamed;

public interface DelegateHolder extends DelegateProvider, Supplier {
	public interface Getter extends DelegateProvider.Getter, Supplier{
		
	}
	public abstract Object getDelegate();
	public abstract Object get();
	public abstract DelegateHolder.Getter getGetter();
}
