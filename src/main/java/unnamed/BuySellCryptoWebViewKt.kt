/*
 * Shows a page in a full-screen WebView created once by the AndroidView factory, with scripts,
 * pop-up windows, DOM storage, and file and content access enabled.
 */
package unnamed

import android.content.Context
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun BuySellCryptoWebView(url: String) {
    AndroidView(
        factory = { context -> createWebView(url, context) },
        modifier = Modifier.fillMaxSize()
    )
}

private fun createWebView(url: String, context: Context): WebView {
    return WebView(context).apply {
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.allowFileAccess = true
        settings.allowContentAccess = true
        settings.domStorageEnabled = true

        // Through these two clients, file pickers opened by the page never receive a file and load
        // errors get no handling.
        webChromeClient = NoFileChooserClient()
        webViewClient = IgnoreErrorClient()

        loadUrl(url)
    }
}
