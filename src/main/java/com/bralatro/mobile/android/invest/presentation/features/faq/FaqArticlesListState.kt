/*
 * Models the FAQ article list screen's states: loading, a topic name with its articles, or error;
 * FaqArticlesContent switches on these.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.FAQArticleDTO

sealed class FaqArticlesListState : ViewState {

    object Loading : FaqArticlesListState()

    data class Content(
        val topicName: String,
        val articleSList: List<FAQArticleDTO>,
    ) : FaqArticlesListState()

    object Error : FaqArticlesListState()
}
