/*
 * A packet of type 43 that carries an int id, a text label and a chart-criteria payload. write
 * emits the type byte, the id, the label in modified UTF-8 and then the payload, in that order,
 * and then logs the message.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public class MessageWithId extends Packet {

	public final int messageId;

	public final ChartCriteria payload;

	public final String label;

	public MessageWithId(int id, ChartCriteria payload, String label) {
		super((byte) 43, false);
		this.messageId = id;
		this.payload = payload;
		this.label = label;
	}

	@Override
	public int getSize() {
		return this.messageId;
	}

	@Override
	public void write(DataOutputStream dataOutputStream) throws IOException {
		dataOutputStream.writeByte(this.type);
		dataOutputStream.writeInt(this.messageId);
		dataOutputStream.writeUTF(this.label);
		PayloadWriter.writePayload(dataOutputStream, this.payload);
		// The log line comes after the payload is written, so a write that throws is never logged.
		LogPrintStream.log(new StringBuilder().append(this.type).append(" ").append(this.messageId).append(" ").append(this.payload).toString());
	}
}
