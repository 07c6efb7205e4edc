/*
 * Mirrors WebView load progress on the activity, and passes the same show flag to
 * setDarkModeVisible.
 */
package app.web

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.view.isVisible
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

class ProgressChromeClient(
    private val activity: WebViewActivity
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        activity.binding.progressIndicator.progress = newProgress
        // For example, 42 shows the indicator and hides the page; only 100 or above reveals the
        // page.
        val shouldShowProgressbar = newProgress < 100
        activity.binding.progressIndicator.isVisible = shouldShowProgressbar
        activity.setDarkModeVisible(shouldShowProgressbar)
        activity.binding.webView.isVisible = !shouldShowProgressbar
    }
}
