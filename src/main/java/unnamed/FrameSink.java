package unnamed;

/**
 * Receiver of a request's answer frames; FrameWriter names the frames it takes.
 */
public interface FrameSink {
}
