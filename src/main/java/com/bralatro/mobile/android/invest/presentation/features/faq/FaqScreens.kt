/*
 * Builds the FAQ article list screen in Compose. FaqArticlesScreen gets its view model from Hilt,
 * collects its uiState with the lifecycle, logs an analytics step and passes the state to
 * FaqArticlesContent. That composable draws a scaffold with a top bar, then shows loading content,
 * an error message or a lazy list depending on the state. TopicArticlesLazyContent fills the list
 * with a topic header and one FaqArticleItem per article. Tapping an item records an analytics tap
 * and calls openArticleDetails with the article's topic id and id.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.AnalyticsAction
import analytics.AnalyticsPage
import app.analytics.AnalyticsTag
import analytics.trackApplicationStep
import analytics.trackClickable
import app.ui.components.AppScaffold
import app.ui.components.ListPosition
import app.ui.components.LoadingContent
import app.ui.components.SmallTopBar
import app.ui.components.TitleAndSubtitle
import app.ui.components.toShape
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.data.api.model.FAQArticleDTO

/**
 * Shows one article title as a clickable row, clipped to the shape for its list position on a
 * surface-colored background.
 */
@Composable
fun FaqArticleItem(
    article: FAQArticleDTO,
    itemPositionType: ListPosition,
    openArticleDetails: (Long, String) -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(itemPositionType.toShape())
            .background(MaterialTheme.colorScheme.surface)
            .trackClickable(
                contentDescription = article.title,
                action = AnalyticsAction.TAPPED.toString(),
                tag = AnalyticsTag.FAQ.toString(),
            ) {
                // Topic id comes first and article id second, matching the (Long, String) callback
                // type.
                openArticleDetails(article.topicId, article.id)
            },
    ) {
        Text(
            modifier = Modifier.padding(PaddingValues(16.dp)),
            text = article.title,
            style = MaterialTheme.typography.bodyLarge,
            color = contentColorFor(MaterialTheme.colorScheme.background),
        )
    }
}

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun FaqArticlesContent(
    viewState: FaqArticlesListState,
    openArticleDetails: (Long, String) -> Unit,
    navigateUp: () -> Unit,
) {
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SmallTopBar(
                title = stringResource(R.string.faq),
                navigateUp = navigateUp,
                scrollBehavior = it,
            )
        }
    ) {
        when (viewState) {
            FaqArticlesListState.Loading -> LoadingContent()

            FaqArticlesListState.Error -> TitleAndSubtitle(
                modifier = Modifier.fillMaxSize(),
                title = stringResource(R.string.faq_loading_error),
            )

            is FaqArticlesListState.Content -> {
                LazyColumn(
                    contentPadding = PaddingValues(16.dp),
                ) {
                    // The list builder is an object of type (LazyListScope) -> Unit, so it is
                    // invoked with this LazyColumn's scope; the article list is passed both alone
                    // and inside viewState.
                    TopicArticlesLazyContent(viewState.articleSList, viewState, openArticleDetails).invoke(
                        this
                    )
                }
            }
        }
    }
}

@Composable
fun FaqArticlesScreen(
    openArticleDetails: (Long, String) -> Unit,
    navigateUp: () -> Unit,
) {
    val viewModel: FAQArticlesListViewModel = hiltViewModel()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()

    // Called directly in the composable body, so it runs each time FaqArticlesScreen recomposes.
    trackApplicationStep(
        currentPage = AnalyticsPage.FAQ_SUB_SECTION.toString(),
        tag = AnalyticsTag.FAQ.toString()
    )

    // The cast requires uiState to hold a FaqArticlesListState; any other value throws
    // ClassCastException.
    FaqArticlesContent(viewState as FaqArticlesListState, openArticleDetails, navigateUp)
}
