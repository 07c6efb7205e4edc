/*
 * Models the three view states of an article details screen: loading, showing one article's
 * details, or error.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.FAQArticlesDetailsDTO

sealed class ArticleDetailsState : ViewState {

    object Loading : ArticleDetailsState()

    data class Content(
        val articleDetails: FAQArticlesDetailsDTO,
    ) : ArticleDetailsState()

    object Error : ArticleDetailsState()
}
