/*
 * Opens any given URL in WebViewActivity through its sinatraUrl parameter and leaves the other
 * parameters at their defaults.
 */
package app.navigation

import android.content.Context
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

internal class OpenWebViewAction2(private val context: Context) : (String) -> Unit {
    override fun invoke(url: String) {
        WebViewActivity.startActivity(context, sinatraUrl = url)
    }
}
