/*
 * Backs a WebView's pop-up windows and file uploads. onCreateWindow hands the page one scripted
 * child WebView and keeps it in popup. onShowFileChooser stores the page's callback in the shared
 * state and opens the content picker, and WebViewScreen's onFilesPicked delivers the result.
 */
package unnamed

import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

class FileChooserChromeClient(
    private val launcher: ManagedActivityResultLauncher<String, Uri?>,
    private val state: MutableState<ValueCallback<Array<Uri>>?>
) : WebChromeClient() {
    private var popup: WebView? = null

    override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, message: Message?): Boolean {
        val ctx = view!!.context
        // Destroying the previous popup first keeps at most one child window alive.
        popup?.destroy()
        val tempWebView = WebView(ctx)
        popup = tempWebView
        tempWebView.settings.javaScriptEnabled = true
        tempWebView.webViewClient = WebViewClient()
        tempWebView.webChromeClient = object : WebChromeClient() {
            override fun onCloseWindow(window: WebView?) {
                // Popup is cleared only when that same window closes.
                if (popup === window) popup = null
                window?.destroy()
            }
        }

        // The new WebView becomes the page's window only once it is placed in the message's
        // transport and the message is sent.
        val transport = message!!.obj as WebView.WebViewTransport
        transport.webView = tempWebView
        message.sendToTarget()
        return true
    }

    override fun onShowFileChooser(
        view: WebView?,
        callback: ValueCallback<Array<Uri>>?,
        params: FileChooserParams?
    ): Boolean {
        setCallback(state, callback)
        launcher.launch("*/*")
        return true
    }
}
