package com.bralatro.mobile.android.invest.presentation.web

import android.net.Uri
import android.webkit.WebMessage
import android.webkit.WebMessagePort
import androidx.core.view.isVisible

/** After a page loaded without error, the error view is hidden. */
class HideErrorView(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.errorComposeView.isVisible = false
    }
}

/** A main-frame load error shows the error view over the page. */
class ShowErrorView(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        activity.binding.errorComposeView.isVisible = true
    }
}

/**
 * Once the first page has loaded, a message channel is opened: the page gets one port, if it is of
 * the origin that the screen was opened on, and what it posts on it goes to the web message handler.
 */
class ConfigureWebMessageChannelRef(private val activity: WebViewActivity) : () -> Unit {
    override fun invoke() {
        val webView = activity.binding.webView
        val (port, pagePort) = webView.createWebMessageChannel()
        activity.messagePort?.close()
        activity.messagePort = port
        port.setWebMessageCallback(object : WebMessagePort.WebMessageCallback() {
            override fun onMessage(port: WebMessagePort, message: WebMessage) {
                message.data?.let(activity.webMessageHandler::handleMessage)
            }
        })
        val opened = Uri.parse(activity.intent.getStringExtra(WebViewActivity.KEY_SINATRA_URL))
        webView.postWebMessage(WebMessage("", arrayOf(pagePort)), Uri.Builder().scheme(opened.scheme).encodedAuthority(opened.encodedAuthority).build())
    }
}
