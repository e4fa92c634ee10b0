/*
 * Shows a page in a full-screen WebView that can upload a file and open pop-up windows. The page's
 * file-chooser callback is kept in remembered state: FileChooserChromeClient stores it and
 * launches the content picker, and onFilesPicked passes the picked Uri back and then clears the
 * state. The WebView is built once in the AndroidView factory, with scripts, DOM storage, cookies
 * including third-party ones, and a fixed user agent.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WebViewScreen(url: String) {
    val context = LocalContext.current
    // The state is remembered so that the callback survives recomposition between the chooser
    // opening and the picker's result arriving.
    val filePathCallback = remember { mutableStateOf<android.webkit.ValueCallback<Array<Uri>>?>(null) }

    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        onFilesPicked(filePathCallback, uri)
    }

    AndroidView(
        factory = { ctx ->
            createWebView(url, launcher, filePathCallback, ctx)
        },
        modifier = Modifier.fillMaxSize()
    )
}

private fun getCallback(state: MutableState<android.webkit.ValueCallback<Array<Uri>>?>): android.webkit.ValueCallback<Array<Uri>>? {
    return state.value
}

internal fun setCallback(state: MutableState<android.webkit.ValueCallback<Array<Uri>>?>, callback: android.webkit.ValueCallback<Array<Uri>>?) {
    state.value = callback
}

private fun onFilesPicked(
    state: MutableState<android.webkit.ValueCallback<Array<Uri>>?>,
    uri: Uri?
) {
    // A pick yields a one-element array, while a cancelled pick gives a null Uri and passes null,
    // so the page learns that the request ended either way.
    getCallback(state)?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
    // Clearing the state afterwards means a later result with no pending request calls nothing.
    setCallback(state, null)
}

@SuppressLint("SetJavaScriptEnabled")
private fun createWebView(
    url: String,
    launcher: ManagedActivityResultLauncher<String, Uri?>,
    filePathCallback: MutableState<android.webkit.ValueCallback<Array<Uri>>?>,
    ctx: Context
): WebView {
    return WebView(ctx).apply {
        // Remote debugging is turned on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
            (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )

        webViewClient = WebViewClient()
        webChromeClient = FileChooserChromeClient(launcher, filePathCallback)

        settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW

            userAgentString = "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 " +
                    "(KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36"
        }

        setBackgroundColor(QuoteNavigator.appSettings.backgroundColor())

        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Third-party cookies are allowed per WebView, so this instance is passed in.
        cookieManager.setAcceptThirdPartyCookies(this, true)

        loadUrl(url)
    }
}
