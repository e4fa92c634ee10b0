/*
 * Cache and request key for a URL given either as text or as a URL object, together with a
 * HeadersProvider. Equality and hash combine the URL text and the headers, while the MessageDigest
 * is fed only the URL text's bytes. The escaped form, the parsed URL, the bytes and the hash are
 * each computed on first use and then kept.
 */
package unnamed;

import com.bumptech.glide.util.Preconditions;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Key class for url-based resources, carrying the headers to apply to the request.
 */
public class UrlKey implements DigestUpdatable
{
    public final URL url;// null when built from a string
    public final String stringUrl;
    public final HeadersProvider headers;
    
    public volatile byte[] cachedBytes;
    public int cachedHash;
    public URL parsedUrl;
    public String safeUrl;

    public UrlKey(String url)
    {
        this(url, HeadersProvider.DEFAULT);

    }

    public UrlKey(URL url)
    {
        this(url, HeadersProvider.DEFAULT);

    }

    public UrlKey(String url, HeadersProvider headers)
    {
        // Exactly one of url and stringUrl is set. The string constructor rejects an empty string,
        // the URL constructor a null URL, and both reject null headers.
        this.url = null;
        this.stringUrl = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    public UrlKey(URL url, HeadersProvider headers)
    {
        this.url = Preconditions.checkNotNull(url);
        this.stringUrl = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    @Override
    public void updateDigest(MessageDigest messageDigest)
    {
        messageDigest.update(getCacheKeyBytes());
    }

    public String getUrlString()
    {
        // A key built from a URL and one built from the same text give the same string, so they
        // compare equal when their headers are equal.
        return stringUrl != null ? stringUrl : Preconditions.checkNotNull(url).toString();
    }

    public final byte[] getCacheKeyBytes()
    {
        if (cachedBytes == null)
        {
            // Encoded once with the class's charset constant. volatile makes the finished array
            // visible to other threads, and a race only encodes the same text twice.
            cachedBytes = getUrlString().getBytes(UTF_8_CHARSET);
        }
        return cachedBytes;
    }

    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    @Override
    public boolean equals(Object o)
    {
        if (o instanceof UrlKey)
        {
            UrlKey other = (UrlKey) o;
            return getUrlString().equals(other.getUrlString()) && headers.equals(other.headers);
        }
        return false;
    }

    public final String getSafeUrl() {
        if (TextUtils.isEmpty(safeUrl)) {
            String unsafeStringUrl = stringUrl;
            if (TextUtils.isEmpty(unsafeStringUrl)) {
                unsafeStringUrl = Preconditions.checkNotNull(url).toString();
            }
            // Characters outside the given set are percent-encoded and those inside it are kept. A
            // space becomes %20, while an existing %20 stays as it is because % is in the set.
            safeUrl = Uri.encode(unsafeStringUrl, "@#&=*+-_.,:!?()/~'%;$");
        }
        return safeUrl;
    }

    public final URL buildUrl() throws MalformedURLException {
        if (parsedUrl == null) {
            // Parsed from the escaped form and kept. On MalformedURLException, parsedUrl stays
            // null, so the next call parses again.
            parsedUrl = new URL(getSafeUrl());
        }
        return parsedUrl;
    }

    public URL getUrl() throws MalformedURLException {
        return buildUrl();
    }

    @Override
    public int hashCode()
    {
        // 0 means not computed yet, so a key whose real hash is 0 is recomputed on every call.
        if (cachedHash == 0)
        {
            int result = getUrlString().hashCode();
            result = 31 * result + headers.hashCode();
            cachedHash = result;
        }
        return cachedHash;
    }

    @Override
    public String toString() {
        return getUrlString();
    }
}
