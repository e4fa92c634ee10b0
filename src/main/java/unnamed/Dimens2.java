package unnamed;

public abstract class Dimens2 {
   /**
    * A compile-time constant, so Java copies the value into each class that reads it.
    */
   public static final int LAYOUT_RES = 2131362535;
}
