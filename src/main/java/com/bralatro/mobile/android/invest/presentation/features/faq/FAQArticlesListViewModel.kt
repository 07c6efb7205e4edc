/*
 * Loads the article list of one topic from its navigation argument, fetching once in init. The
 * heading comes from the repository's topic cache rather than from a request, and the state moves
 * from Loading to Content or Error.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.data.api.model.FAQTopicDTO
import com.bralatro.mobile.android.invest.presentation.common.core.SimpleViewModel as BaseViewModel
import faq.FAQRepository
import kotlinx.coroutines.launch

class FAQArticlesListViewModel(
    savedStateHandle: SavedStateHandle,
    private val repository: FAQRepository,
) : BaseViewModel() {

    /**
     * Kept as a string but parsed with toLong() below, so it must be numeric.
     */
    private val topicId: String = savedStateHandle.get<String>("topic_id") ?: throw IllegalArgumentException("Required value was null.")

    init {
        viewModelScope.launch {
            // On a cache hit for id "12", that topic's name is used. On a miss the name is "", but
            // the list is still shown.
            val topicName = (repository.topicCache.getIfPresent(topicId.toLong()) as FAQTopicDTO?)?.name.orEmpty()
            val result = repository.articlesList(topicId.toLong()).onSuccess { articlesList ->
              setState { FaqArticlesListState.Content(topicName, articlesList) }
            }
            result.onFailure {
                setState { FaqArticlesListState.Error }
            }
        }
    }

    override fun createInitialState(): ViewState = FaqArticlesListState.Loading
}
