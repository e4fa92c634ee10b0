/*
 * A type-5 packet holding one int, written as the type byte followed by the 4-byte value and then
 * logged as the type and value.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public class IntegerMessage extends Packet {
	public int value;

	public IntegerMessage(int value) {
		super((byte) 5, false);
	
		this.value = value;
	}

	@Override
	public int getSize() {
		return value;
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeByte(type);

		out.writeInt(value);

		LogPrintStream.log(new StringBuilder(String.valueOf(type)).append(" ").append(value).toString());
	}
}
