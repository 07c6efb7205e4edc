/*
 * Opens the given URL in the app's web view activity, using the context held at construction.
 */
package app.navigation

import android.content.Context
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

class OpenWebViewAction(
    private val context: Context,
) : (String) -> Unit {
    override fun invoke(sinatraUrl: String) = WebViewActivity.IntentFactory.startActivity(
        context, sinatraUrl
    )
}
