/*
 * Calls window.<function> in the page; for example, "refresh()" becomes
 * javascript:window.refresh().
 */
package app.web

import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

fun WebViewActivity.CallJavascriptFunction(function: String) {
    binding.webView.loadUrl("javascript:window.$function")
}
