/*
 * Shows the FAQ topics screen. FaqScreen gets the Hilt view model, collects its state while the
 * lifecycle allows, records a screen view, and hands everything to FaqScreenContent.
 * FaqScreenContent draws only what it is given: a loading indicator, an error message, or a lazy
 * list whose items come from FaqTopicsListContent. Each topic row is a FaqTopicItem, which logs
 * the tap and opens that topic's articles by id. Navigation happens only through the callbacks
 * passed in; none of these composables navigate by themselves.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import analytics.EventType
import analytics.FeatureName
import analytics.ScreenName
import analytics.TrackScreenView
import analytics.trackedClickable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.FAQTopicDTO
import app.ui.components.listPositionShape

import app.ui.components.AppScaffold
import app.ui.components.AppTopBar
import app.ui.components.ErrorMessage
import app.ui.components.ItemPositionType
import app.ui.components.LoadingIndicator

import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor

@Composable
internal fun FaqScreen(openArticlesList: (topicId: Long) -> Unit, navigateUp: () -> Unit, openSubmitFeedback: (isUserFeedbackEnabled: Boolean) -> Unit) {
    val viewModel = hiltViewModel<FAQTopicsViewModel>()
    // The `by` delegate makes every new state emitted by the view model recompose this screen with
    // the latest value.
    val state by viewModel.state.collectAsStateWithLifecycle()
    TrackScreenView(ScreenName.FAQ.toString())
    FaqScreenContent(state, openArticlesList, navigateUp, openSubmitFeedback)
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
internal fun FaqScreenContent(state: FaqUiState, openArticlesList: (topicId: Long) -> Unit, navigateUp: () -> Unit, openSubmitFeedback: (isUserFeedbackEnabled: Boolean) -> Unit) {
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = { scrollBehavior ->
            AppTopBar(
                title = stringResource(R.string.faq),
                onNavigationClick = navigateUp,
                scrollBehavior = scrollBehavior,
            )
        },
    ) {
        // Binding `s` lets the Content branch read topicsList and also pass the whole Content
        // state on to the list.
        when (val s = state) {
            FaqUiState.Loading -> LoadingIndicator()
            FaqUiState.Error -> ErrorMessage(
                modifier = Modifier.fillMaxSize(),
                text = stringResource(R.string.faq_loading_error),
            )
            is FaqUiState.Content -> LazyColumn(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 24.dp),
                content = FaqTopicsListContent(s.topicsList, openArticlesList, openSubmitFeedback, s),
            )
        }
    }
}

@Composable
internal fun FaqTopicItem(topic: FAQTopicDTO, itemPositionType: ItemPositionType, openArticlesList: (topicId: Long) -> Unit) {
    // Clip comes before background, so the surface colour is painted inside the position shape and
    // not as a full rectangle.
    val modifier = Modifier
        .fillMaxWidth()
        .clip(listPositionShape(itemPositionType))
        .background(MaterialTheme.colors.surface)
        .trackedClickable(topic.name, EventType.TAPPED.toString(), FeatureName.FAQ.toString()) { openArticlesList(topic.id) }
    Box(modifier = modifier) {
        // One line with an ellipsis keeps every row the same height, however long the topic name
        // is.
        Text(
            text = topic.name,
            modifier = Modifier.padding(PaddingValues(16.dp)),
            color = contentColorFor(MaterialTheme.colors.background),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.body2,
        )
    }
}
