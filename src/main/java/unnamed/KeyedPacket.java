/*
 * Writes a type-3 packet (id, flag byte, two strings, count) to a DataOutputStream, and getSize
 * predicts the byte length of that layout.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public class KeyedPacket extends Packet {
	public String name;
	public String tag;
	public int count;
	public int id;
	
	public KeyedPacket(String name, String tag, int num, int id) {
		super((byte) 3, true);
		this.name = name;
		this.tag = tag;
		this.count = num;
		this.id = id;
	}

	@Override
	public int getSize() {
		// Type 1 + id 4 + flag 1 + two length-prefixed strings (2 each plus their bytes) + count
		// 2; name "ab" with an empty tag gives 1+4+1+2+2+2+0+2 = 14.
		return 1 + 4 + 1 + 2 + utfLength(name) + 2 + utfLength(tag) + 2;
	}

	private static int utfLength(String s) {
		int len = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Counts bytes the way writeUTF encodes them: the zero char falls to the two-byte
			// branch, not one.
			if (c >= 0x0001 && c <= 0x007F) {
				len++;
			} else if (c > 0x07FF) {
				len += 3;
			} else {
				len += 2;
			}
		}
		return len;
	}

	@Override
	public void write(DataOutputStream out) throws IOException {
		out.writeByte(type);
		out.writeInt(id);
		out.writeByte(getFlagByte());
		out.writeUTF(name);
		out.writeUTF(tag);
		out.writeShort(count);
		 LogPrintStream.log(type+" "+id+" "+getFlagByte()+" "+name+" "+tag+" "+count);
	}
	
	public String buildKey() {
		// An empty tag yields the name alone; otherwise the result is name, then "|", then the
		// tag.
		return name + ("".equals(tag) ? "" : "|" + tag);
	}

}
