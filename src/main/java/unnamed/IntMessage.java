/*
 * A Packet constructed with type code 38 that carries one int, which getSize also reports.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public class IntMessage extends Packet {
    public final int value;

    public IntMessage(int value) {
        super((byte) 38, false);
        this.value = value;
    }

    @Override
    public int getSize() {
        return value;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        // Frame order is the type byte, the four-byte int, then an empty UTF string.
        out.writeByte(type);
        out.writeInt(value);
        out.writeUTF("");
    }
}
