/*
 * Stores and loads file contents encrypted with the androidx.security.crypto library. Both methods
 * build an AES256_GCM master key and an EncryptedFile using AES256_GCM_HKDF_4KB, so a file written
 * by writeEncrypted can be read back by readEncrypted with the same root and file name. Writing
 * takes a String and stores its UTF-8 bytes; reading returns the raw decrypted bytes.
 */
package unnamed;

import android.content.Context;

import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKey;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

public abstract class  EncryptedFileUtils {
    public static byte[] readEncrypted(Context context, File root, String fileName) throws IOException, GeneralSecurityException {
        MasterKey key = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        EncryptedFile encryptedFile = new EncryptedFile.Builder(context, new File(root, fileName), key, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();
        InputStream inputStream = encryptedFile.openFileInput();
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1 at end of stream, so an empty file
            // yields an empty array.
            for (int bite = inputStream.read(); bite != -1; bite = inputStream.read()) {
                buffer.write(bite);
            }
            byte[] data = buffer.toByteArray();
            buffer.close();
            return data;
        } finally {
            inputStream.close();
        }
    }

    public static void writeEncrypted(Context context, File root, String fileName, String data) throws IOException, GeneralSecurityException {
        MasterKey key = new MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build();
        final File encryptedFilePath = new File(root, fileName);
        // FileUtil.prepareFile runs on the target path before the EncryptedFile is built over it.
        FileUtil.prepareFile(encryptedFilePath);

        EncryptedFile encryptedFile = new EncryptedFile.Builder(context, encryptedFilePath, key, EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB).build();
        // A null data string throws here, before any output stream is opened.
        byte[] fileContent = data.getBytes(StandardCharsets.UTF_8);
        OutputStream outputStream = encryptedFile.openFileOutput();
        try {
            outputStream.write(fileContent);
            outputStream.flush();
        } finally {
            outputStream.close();
        }
    }
}
