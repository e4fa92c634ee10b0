/*
 * Streams the body of an HTTPS GET into a file, an app-private file or any output stream,
 * reporting false for a non-200 response; each wrapper opens and closes its own output around
 * download.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

public abstract class FileDownloader {
    public static boolean downloadToFile(String urlStr, File file) throws IOException {
        // The file is opened and truncated before the request, so a failed or non-200 download
        // leaves it empty.
        OutputStream out = new FileOutputStream(file);
        try {
            return download(urlStr, out);
        } finally {
            out.close();
        }
    }

    public static boolean download(String url, OutputStream dest) throws IOException {
        URL urlobj = new URL(url);
        // The cast requires an HTTPS URL; a plain http URL gives a connection that fails the cast
        // with ClassCastException. Both timeouts are 5000 ms and caching is off, so each call
        // fetches fresh data.
        HttpsURLConnection connection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(urlobj.openConnection());
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        connection.setUseCaches(false);
        connection.setDefaultUseCaches(false);
        connection.connect();
        try {
            if (connection.getResponseCode() != 200) {
                return false;
            }
            InputStream source = connection.getInputStream();
            try {
                byte[] buffer = new byte[1024];
                int bytesRead;
                // read returns -1 only at end of stream, so a zero-byte read keeps the loop going.
                while ((bytesRead = source.read(buffer)) > -1) {
                    dest.write(buffer, 0, bytesRead);
                }
            } finally {
                source.close();
            }
        } finally {
            connection.disconnect();
        }
        return true;
    }

    public static boolean downloadToAppFile(String url, String fileName, Context context) throws IOException {
        OutputStream file = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            return download(url, file);
        } finally {
            file.close();
        }
    }
}
