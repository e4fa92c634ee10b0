/*
 * Builds proxied image URLs and loads them into views with Picasso. The screen size is appended as
 * width and height, the result is wrapped in the media-proxy URL, and that URL is encoded again
 * and appended to a prefix built from the first balancer URL and the connection settings. Each
 * load carries an ImageLoadCallback.
 */
package unnamed;

import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.veldefen.ui.AbstractBaseApplication;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public abstract class ImageLoaderHelper {

    public static String imageProxyUrl = "http://media-proxy.example:8080/?url=";

    public static String buildImageProxyPrefix(AbstractBaseApplication app) {

        List<String> addressList = app.getConfigManager().getConfig().getAccountList().getBalancerUrls();
        BrokerProfile profile = app.getConfigManager().getConnectionSettings();
        return addressList.get(0) + profile.getPath() + "?group=" + profile.getName() + "&proxy=";
    }

    public static void loadImage(DisplayMetrics metrics, String imageProxyPrefix, String imgUrl, ImageView imageView) {

        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        try {
            // Only the source URL is encoded here, while width and height stay plain parameters of
            // the proxy URL.
            String imgUrlPath = URLEncoder.encode(imgUrl, "UTF-8") + "&width=" + width + "&height=" + height;

            String finalUrl = "http://media-proxy.example:8080/?url=" + imgUrlPath;

            // The whole proxy URL is encoded a second time because it becomes a parameter value of
            // the prefix; this one-argument encode uses the platform default charset.
            RequestCreator request = Picasso.get().load(imageProxyPrefix + URLEncoder.encode(finalUrl));

            request.into(imageView, new ImageLoadCallback(imageView, width, request));

        } catch (UnsupportedEncodingException e) {
            // Java guarantees UTF-8 support, but if this branch runs, the pending load is
            // cancelled and the view cleared.
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(null);
            e.printStackTrace();
        }
    }
}
