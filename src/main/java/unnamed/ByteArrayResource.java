/*
 * Wraps a byte array as a Glide Resource that reports byte[] as its class and the array length as
 * its size.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ByteArrayResource implements Resource {

    public final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = Preconditions.checkNotNull(bytes);
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    /**
     * Recycling releases nothing, and the array stays reachable through the public field.
     */
    @Override
    public void recycle() { }
}
