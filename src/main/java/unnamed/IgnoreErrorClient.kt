/*
 * Supplies a WebViewClient whose onReceivedError override has an empty body, so failed loads get
 * no handling here.
 */
package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class IgnoreErrorClient : WebViewClient() {
    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        // Load errors are ignored
    }
}
