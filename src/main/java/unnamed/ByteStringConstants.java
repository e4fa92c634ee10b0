/*
 * Holds one shared ByteString built once from a hex literal and returned by getMask.
 */
package unnamed;

import okio.ByteString;

public abstract class ByteStringConstants {
  public final static ByteString MASK = ByteString.Companion.decodeHex("000000ffff");

  public static final ByteString getMask() {
    return MASK;
  }
}
