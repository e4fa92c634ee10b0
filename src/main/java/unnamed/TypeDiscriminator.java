/*
 * Runtime-retained annotation carrying one discriminator string, which reflection can read while
 * the program runs.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface TypeDiscriminator {

    String discriminator();
}
