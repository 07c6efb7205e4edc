/*
 * Renders the article details screen. ArticleDetailsScreen gets the Hilt-provided ViewModel,
 * collects its state while the lifecycle is active, and passes it to ArticleDetailsContent. That
 * function draws a scaffold with a back-enabled top bar and branches on the state. Loading shows
 * the loading component, Error shows a full-size error title, and Content shows the article title
 * above a card holding the article body. Back navigation goes to the caller's navigateUp.
 */
package com.bralatro.mobile.android.invest.presentation.features.faq

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import analytics.AnalyticsScreen
import app.analytics.trackApplicationStep
import app.ui.components.AppScaffold
import app.ui.components.Card as ContentCard
import app.ui.components.LabelText
import app.ui.components.LoadingContent
import app.ui.components.SmallTopBar
import app.ui.components.TitleAndSubtitle
import app.ui.components.cardCornerRadius
import com.bralatro.mobile.android.invest.R

@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun ArticleDetailsContent(
    state: ArticleDetailsState,
    navigateUp: () -> Unit
) {
    // The scaffold hands its scroll behavior to the top bar as `it`.
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            SmallTopBar(
                title = stringResource(R.string.faq),
                navigateUp = navigateUp,
                scrollBehavior = it,
            )
        }
    ) { contentPaddings ->

        when (state) {
            is ArticleDetailsState.Loading -> {
                LoadingContent()
            }

            is ArticleDetailsState.Error -> {
                TitleAndSubtitle(
                    modifier = Modifier.fillMaxSize(),
                    title = stringResource(id = R.string.faq_loading_error)
                )
            }

            is ArticleDetailsState.Content -> {
                // This runs during composition, so it is reached each time the Content branch is
                // composed, labelled with the article title.
                trackApplicationStep(AnalyticsScreen.FAQ_DETAIL.toString(), eventLabel = state.articleDetails.title)
                // Applying contentPaddings first keeps the column below the top bar. The 16dp
                // horizontal inset comes next, and scrolling is applied last so the title and card
                // scroll together.
                Column(
                    modifier = Modifier
                        .padding(contentPaddings)
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    LabelText(
                        modifier = Modifier.padding(vertical = 16.dp), text = state.articleDetails.title
                    )

                    ContentCard(
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(cardCornerRadius())
                    ) {
                        // The card body receives the whole state, not just the details.
                        ArticleDetailsView(state)
                    }
                }
            }
        }
    }
}

@Composable
fun ArticleDetailsScreen(navigateUp: () -> Unit) {
    val viewModel: FAQArticleDetailsViewModel = hiltViewModel()

    // The cast holds because FAQArticleDetailsViewModel only ever sets Loading, Content or Error.
    ArticleDetailsContent(
        state = viewModel.uiState.collectAsStateWithLifecycle().value as ArticleDetailsState,
        navigateUp = navigateUp
    )
}
