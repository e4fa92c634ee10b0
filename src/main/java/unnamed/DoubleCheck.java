package unnamed;

import kotlin.jvm.internal.Intrinsics;

/**
 * Caching provider. The delegate is called at most once, using double-checked locking, and its
 * result is returned from then on.
 */
public final class DoubleCheck implements InstanceProvider {

  public static final Object UNINITIALIZED = new Object();

  public volatile InstanceProvider delegate;
  /**
   * volatile lets the unlocked read in get see a fully published instance.
   */
  public volatile Object instance = UNINITIALIZED;

  public DoubleCheck(InstanceProvider delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object get() {
    Object result = instance;
    // Fast path: once the instance is set, no lock is taken.
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = delegate.get();
          // If delegate.get re-entered this provider on the same thread, instance may already be
          // set. reentrantCheck rejects a different result.
          instance = reentrantCheck(instance, result);
          /* Null out the reference to the provider. It is not used again once the instance is
           * stored, so it can become eligible for GC. */
          delegate = null;
        }
      }
    }
    return result;
  }

  public static InstanceProvider provider(InstanceProvider delegate) {
    Intrinsics.checkNotNull(delegate);
    // Avoids wrapping a provider that is already caching.
    if (delegate instanceof DoubleCheck) {
      return delegate;
    }
    return new DoubleCheck(delegate);
  }

  public static Object reentrantCheck(Object currentInstance, Object newInstance) {
    /* Verify whether the new instance and the current instance are not the same, and represent a
     * circular dependency scenario. */
    if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
      throw new IllegalStateException(
          "Scoped provider was invoked recursively returning different results: "
              + currentInstance
              + " & "
              + newInstance
              + ". This is likely due to a circular dependency.");
    }
    return newInstance;
  }
}
