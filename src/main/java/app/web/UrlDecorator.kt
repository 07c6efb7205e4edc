/*
 * Decorates a URL through the session manager's appendToken.
 */
package app.web

import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

fun WebViewActivity.UrlDecorator(
    url: String
) = sessionManager.appendToken(url)
