/*
 * Builds a chart-subscription packet of type 10 and serialises it with DataOutputStream. getSize
 * must equal the number of bytes that write produces: type, request id, three UTF strings,
 * precision, interval, count and period, in that order. The same fields are also logged as a
 * space-separated line.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

public class ChartSubscribePacket extends Packet {

    public String symbol;
    public String exchange;
    public String feed;

    public short precision;

    public int interval;

    public int count;

    public byte period;
    public int requestId;

    public ChartSubscribePacket(String sym, String exch, String feed,
                                short prec, int intval, int count1, byte period1, int count2) {
        super((byte) 10, false);

        this.symbol = sym;
        this.exchange = exch;
        this.feed = feed;

        this.precision = prec;
        this.interval = intval;

        this.count = count1;
        this.period = period1;
        // The argument named count2 is stored as requestId, which is written right after the type
        // byte.
        this.requestId = count2;
    }

    @Override
    public int getSize() {
        // Adds 1 (type) + 4 (requestId) + the three strings + 2 (short) + 4 + 4 (ints) + 1 (period
        // byte).
        return 1 + 4 + utfLength(symbol) + utfLength(exchange) + utfLength(feed) + 2 + 4 + 4 + 1;
    }

    /**
     * Computes the byte length writeUTF produces: 1 byte for chars 0x01-0x7F, 2 bytes for 0x00 and
     * 0x80-0x7FF, 3 bytes otherwise, plus a 2-byte length prefix. For example "AB" gives 4. A null
     * string throws here.
     */
    private static int utfLength(String s) {
        int len = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // Char 0 fails this range and falls into the 2-byte branch, matching modified UTF-8.
            if (c >= 0x0001 && c <= 0x007F) {
                len++;
            } else if (c <= 0x07FF) {
                len += 2;
            } else {
                len += 3;
            }
        }
        return 2 + len;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeByte(type);
        out.writeInt(requestId);

        out.writeUTF(symbol);
        out.writeUTF(exchange);
        out.writeUTF(feed);

        out.writeShort(precision);

        out.writeInt(interval);
        out.writeInt(count);
        out.writeByte(period);

        LogPrintStream.log(new StringBuilder().append(type).append(" ").append(requestId).append(" ").append(
                symbol).append(" ").append(exchange).append(" ").append(feed).append(" ").append(precision).append(" ").append(interval).append(" ").append(count).append(" ").append(period).toString());

    }

    public String getSymbolKey() {
        // Gives "symbol|exchange", or just the symbol when the exchange is null or empty.
        return new StringBuilder().append(symbol).append(exchange == null
                || "".equals(exchange) ? "" : "|" + exchange).toString();
    }

}
