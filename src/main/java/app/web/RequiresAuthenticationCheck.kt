package app.web

import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

/**
 * A page that needs a signed-in user is closed when there is no valid session.
 */
fun WebViewActivity.RequiresAuthenticationCheck() {
    if (!syncManager.isSessionValid()) {
        finish()
    }
}
