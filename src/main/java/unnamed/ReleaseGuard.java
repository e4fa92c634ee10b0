package unnamed;

public abstract class ReleaseGuard {

   public abstract void throwIfReleased();
   public abstract void setReleased(boolean released);

   /**
    * Create a new ReleaseGuard instance. By default the instance is not released.
    *
    * @return release guard
    */
   public static ReleaseGuard create() {
      return new ReleaseGuardImpl();
   }

   public static class ReleaseGuardImpl extends ReleaseGuard {

      /**
       * Volatile, so a release on one thread is seen by throwIfReleased on any other thread.
       */
      public volatile boolean released;

      @Override
      public void throwIfReleased() {
         if (released) {
            throw new IllegalStateException("Already released");
         }
      }

      @Override
      public void setReleased(boolean released) {
         this.released = released;
      }
   }
}
