/*
 * Answers every file-chooser request by returning true, without ever passing a file to the
 * callback.
 */
package unnamed

import android.webkit.WebChromeClient
import android.webkit.WebView

class NoFileChooserClient : WebChromeClient() {
    override fun onShowFileChooser(
        view: WebView?,
        callback: android.webkit.ValueCallback<Array<android.net.Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        // Just accept and do nothing
        return true
    }
}
