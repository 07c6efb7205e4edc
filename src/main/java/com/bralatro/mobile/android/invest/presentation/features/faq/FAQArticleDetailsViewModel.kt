/*
 * Loads one FAQ article using the topic and article ids from the navigation arguments. The fetch
 * starts in init, so it runs once per ViewModel instance. State starts as Loading, then becomes
 * Content with the details on success or Error on failure, and is not set back to Loading.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import faq.FAQRepository
import kotlinx.coroutines.launch

class FAQArticleDetailsViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: FAQRepository,
) : BaseViewModel() {

    /**
     * A missing argument throws while the ViewModel is built, so navigation must supply both
     * "topic_id" and "article_id".
     */
    private val topicId: String = savedStateHandle.get<String>("topic_id") ?: throw IllegalArgumentException("Required value was null.")
    private val articleId: String = savedStateHandle.get<String>("article_id") ?: throw IllegalArgumentException("Required value was null.")

    init {
        viewModelScope.launch {
            val result = repository.articleDetails(topicId, articleId)
                .onSuccess { articleDetails ->
                    setState { ArticleDetailsState.Content(articleDetails) }
                }

            // onSuccess returns the same Result, so a failure is handled here as a separate step.
            result.onFailure {
                setState { ArticleDetailsState.Error }
            }
        }
    }

    override fun createInitialState(): ViewState = ArticleDetailsState.Loading
}
