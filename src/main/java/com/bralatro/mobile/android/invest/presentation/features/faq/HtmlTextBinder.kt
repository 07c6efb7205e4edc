/*
 * Renders a loaded article's HTML body into a TextView in compact mode as AndroidView's update
 * callback; non-Content states throw ClassCastException.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import android.text.Html
import android.widget.TextView

class HtmlTextBinder(
    private val state: ArticleDetailsState,
) : (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        val content = state as ArticleDetailsState.Content
        textView.text = Html.fromHtml(content.articleDetails.body, Html.FROM_HTML_MODE_COMPACT)
    }
}
