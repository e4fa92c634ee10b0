/*
 * Compresses and expands a byte range as raw DEFLATE data with no zlib header or checksum, because
 * both Deflater and Inflater are created with nowrap set to true. Output from deflate can
 * therefore be read back only by an inflater that also uses raw mode.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;
import java.util.zip.InflaterInputStream;

abstract public class Compression {
    public static byte[] deflate(byte[] bytes, int offset, int length) {
        // length only sizes the initial buffer; the stream grows as needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(length);
        Deflater deflater = new Deflater(Deflater.BEST_COMPRESSION, true);
        DeflaterOutputStream dos = new DeflaterOutputStream(baos, deflater);
        try {
            dos.write(bytes, offset, length);
            dos.close();
        } catch (IOException e) {

        } finally {
            // Frees the native zlib memory even when writing throws.
            deflater.end();
        }
        return baos.toByteArray();
    }

    public static byte[] inflate(byte[] bytes, int offset, int length) {
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes, offset, length);
        ByteArrayOutputStream msg = new ByteArrayOutputStream(length);

        Inflater inflater = new Inflater(true);
        InflaterInputStream inflaterIs = new InflaterInputStream(bais, inflater);

        try {
            int c;
            // Reads one byte at a time until the stream reports -1 at its end; malformed input
            // surfaces as IOException and is rethrown as IllegalArgumentException.
            while ((c = inflaterIs.read()) != -1) {
                msg.write(c);
            }
            msg.close();
            inflaterIs.close();
            bais.close();
        } catch (IOException e1) {
            throw new IllegalArgumentException(e1);
        } finally {
            // Frees the native memory on success and on failure alike.
            inflater.end();
        }

        return msg.toByteArray();
    }
}
