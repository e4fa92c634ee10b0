/*
 * Supplies bitmaps and scratch arrays to a GIF frame decoder and takes them back, routing bitmaps
 * through bitmapPool and arrays through arrayPool. When arrayPool is null, arrays are allocated
 * fresh on request and released arrays are simply dropped, while bitmaps go through bitmapPool
 * either way.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapPoolAdapter implements GifFrameDecoder.BitmapProvider {
    public final BitmapCache bitmapPool;
    /**
     * May be null; each array method checks for that before touching it, so the adapter works
     * without array pooling.
     */
    public final ArrayCache arrayPool;

    public BitmapPoolAdapter(BitmapCache bitmapPool, ArrayCache arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @Override
    public void releaseBitmap(Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override
    public byte[] obtainByteArray(int size) {
        ArrayCache pool = this.arrayPool;
        return pool == null ? new byte[size] : (byte[]) pool.get(size, byte[].class);
    }

    @Override
    public Bitmap createBitmap(int width, int height, Bitmap.Config config) {
        return this.bitmapPool.getReusable(width, height, config);
    }

    @Override
    public int[] obtainIntArray(int size) {
        ArrayCache pool = this.arrayPool;
        return pool == null ? new int[size] : (int[]) pool.get(size, int[].class);
    }

    @Override
    public void releaseByteArray(byte[] bArr) {
        ArrayCache pool = this.arrayPool;
        if (pool != null) {
            pool.put(bArr);
        }
    }

    @Override
    public void releaseIntArray(int[] iArr) {
        ArrayCache pool = this.arrayPool;
        if (pool != null) {
            pool.put(iArr);
        }
    }
}
