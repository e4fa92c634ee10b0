package unnamed;

public final class BlackholeSink implements ByteSink2 {
    @Override // unnamed.ByteSink2
    public void close() {
    }

    @Override // unnamed.ByteSink2
    public void flush() {
    }

    @Override // unnamed.ByteSink2
    public StreamTimeout timeout() {
        return StreamTimeout.NONE;
    }

    @Override // unnamed.ByteSink2
    public void write(Buffer2 source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Discards byteCount bytes by skipping them, so the source still drains as if written.
        source.skip(byteCount);
    }
}
