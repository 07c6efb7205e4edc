/*
 * Reads the requires_authentication intent extra, defaulting to true when absent.
 */
package app.web

import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

fun WebViewActivity.RequiresAuthenticationLookup(url: String): Boolean {
    return intent.getBooleanExtra("requires_authentication", true)
}
