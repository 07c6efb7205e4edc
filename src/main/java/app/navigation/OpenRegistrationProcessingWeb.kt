/*
 * Opens the fixed registration-processing page in WebViewActivity; the login route calls it when a
 * duplicated user application is found.
 */
package app.navigation

import android.content.Context
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

internal class OpenRegistrationProcessingWeb(private val context: Context) : () -> Unit {
    override fun invoke() {
        WebViewActivity.startActivity(context, "https://broker.example/register/processing", false)
    }
}
