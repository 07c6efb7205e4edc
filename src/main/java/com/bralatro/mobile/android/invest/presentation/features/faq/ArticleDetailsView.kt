/*
 * Shows an article body by hosting a platform TextView in Compose, built by TextBodyViewFactory
 * and filled by HtmlTextBinder.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ArticleDetailsView(state: ArticleDetailsState) {

    AndroidView(
        factory = TextBodyViewFactory,
        modifier = Modifier
            .padding(16.dp),
        update = remember(state) { HtmlTextBinder(state) },
    )
}
