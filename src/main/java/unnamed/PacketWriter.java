/*
 * Declares four write operations, each taking a byte slice, an int and one to four byte arguments.
 * Only the signatures are shown here, so implementations decide how those arguments are applied.
 */
package unnamed;

public interface PacketWriter {

    void applySingle(ByteSlice value, int offset, byte shift);


    void applyDouble(ByteSlice value, int offset, byte baseline, byte shift);

    void applyTriple(ByteSlice snapshot,
                     int offsetFromEnd,
                     byte signMask,
                     byte shiftX,
                     byte shiftY);


    void applyQuad(ByteSlice pattern,
                            int totalSize,
                            byte offset,
                            byte shift,
                            byte currentValue,
                            byte step);
}
