/*
 * Adds data, ping and header frame writes to FrameSink.
 */
package unnamed;

import java.util.List;

public interface FrameWriter extends FrameSink {
   void writeData(TaggedNotice notice, boolean flag, int id);

   void writePing(int value);

   void writeHeaders(List items, int id);
}
