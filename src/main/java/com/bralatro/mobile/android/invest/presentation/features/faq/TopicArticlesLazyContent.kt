/*
 * Fills a lazy list for one topic: a header item with the topic name, then one row per article,
 * all at BODY position.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.compose.foundation.lazy.LazyListScope
import app.ui.components.ListPosition
import com.bralatro.mobile.android.invest.data.api.model.FAQArticleDTO

class TopicArticlesLazyContent(
    private val articles: List<FAQArticleDTO>,
    private val state: FaqArticlesListState.Content,
    private val openArticleDetails: (Long, String) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item {
            TopicHeaderItem(state = state)
        }

        // items(size) supplies indexes from 0 until size, so an empty article list yields only the
        // header.
        scope.items(articles.size) {
            FaqArticleItem(articles[it], ListPosition.BODY, openArticleDetails)
        }
    }
}
