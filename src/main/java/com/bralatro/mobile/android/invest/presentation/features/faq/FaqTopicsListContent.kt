/*
 * Builds the lazy list body for the Content state as a function object over LazyListScope. It adds
 * an empty leading item, then one FaqTopicItem per topic, then one feedback entry. Each topic gets
 * its index and the list size so the row shape can follow its position. A class that holds the
 * callbacks and state can be passed straight to LazyColumn's content parameter.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

import com.bralatro.mobile.android.invest.data.api.model.FAQTopicDTO

import app.ui.components.ItemPositionType

internal class FaqTopicsListContent(
    private val topics: List<FAQTopicDTO>,
    private val onArticlesOpen: (topicId: Long) -> Unit,
    private val onFeedbackChanged: (isUserFeedbackEnabled: Boolean) -> Unit,
    private val state: FaqUiState,
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item { }
        scope.itemsIndexed(topics) { index, topic ->
            FaqTopicItem(topic, ItemPositionType.of(index, topics.size), onArticlesOpen)
        }
        // The feedback entry always comes last, after every topic, even when the topic list is
        // empty.
        scope.item { FeedbackItem(onFeedbackChanged, state) }
    }
}

/** The topics screen's state; every state the view model sets is a [FaqUiState]. */
@Suppress("UNCHECKED_CAST")
internal val FAQTopicsViewModel.state: kotlinx.coroutines.flow.StateFlow<FaqUiState>
    get() = uiState as kotlinx.coroutines.flow.StateFlow<FaqUiState>
