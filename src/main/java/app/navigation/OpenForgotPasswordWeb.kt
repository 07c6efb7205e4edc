/*
 * Opens the forgot-password web page in WebViewActivity, prefilling the username as a Base64 query
 * parameter when a login is given.
 */
package app.navigation

import android.content.Context
import android.util.Base64
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

internal class OpenForgotPasswordWeb(private val context: Context) : (String) -> Unit {
    override fun invoke(login: String) {
        // UTF-8 bytes are encoded without line breaks, so "ab" becomes YWI=; an empty login yields
        // an empty string and no parameter.
        val loginBase64 = if (login.isNotEmpty()) {
            String(Base64.encode(login.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
        } else {
            ""
        }
        val loginParam = if (loginBase64.isNotEmpty()) "?username=$loginBase64" else ""
        val forgotPasswordUrl = "https://broker.example/forgot-password$loginParam"
        WebViewActivity.startActivity(context, forgotPasswordUrl, false)
    }
}
