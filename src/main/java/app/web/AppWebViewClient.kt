/*
 * Tracks a WebView's page loads through two flags and reports them through three callbacks.
 * hasError is cleared when a page starts and set on a main-frame error. A page finish after an
 * error therefore reports nothing. firstLoadDone makes onFirstPageLoaded fire once per successful
 * load cycle. Links for which isHttpUri does not hold are handed to other apps instead of loading
 * in the view.
 */
package app.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.navigation.isHttpUri
import com.bralatro.mobile.android.invest.R

class AppWebViewClient(
    private val onPageLoaded: () -> Unit,
    private val onLoadError: () -> Unit,
    private val onFirstPageLoaded: () -> Unit,
) : WebViewClient() {

    var firstLoadDone = false
    var hasError = false

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // On a clean first load, both onFirstPageLoaded and onPageLoaded fire, in that order.
        if (!firstLoadDone && !hasError) {
            onFirstPageLoaded()
            firstLoadDone = true
        }
        if (!hasError) onPageLoaded()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        hasError = false
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
        // Subresource errors are ignored. Only a failed main document marks the page as broken and
        // re-arms the first-load callback.
        if (request.isForMainFrame) {
            hasError = true
            firstLoadDone = false
            onLoadError()
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url
        return if (url.isHttpUri) {
            if (url.toString().startsWith("https://app.example")) {
                // Navigating back to the own site starts a fresh load cycle
                firstLoadDone = false
                hasError = false
            }
            // Returning false lets the WebView load the http link itself.
            false
        } else {
            val context = view.context
            try {
                Intent(Intent.ACTION_VIEW, url).also {
                    context.startActivity(it)
                }
            } catch (e: ActivityNotFoundException) {
                // When no app handles the link, a short toast is shown and the link still counts
                // as handled.
                Toast.makeText(
                    context,
                    R.string.error_no_suitable_app_found,
                    Toast.LENGTH_SHORT
                ).show()
            }
            true
        }
    }
}
