/*
 * Renders the transfer carousel from the view model's state. A fade switches between a loading
 * view and content, and the content is either an error with retry or the paged carousel. The pages
 * report which carousel step is on screen to analytics.
 */
package transfers.carousel

import analytics.AnalyticsEventName
import app.analytics.AnalyticsTag
import analytics.TrackScreenView
import app.ui.animation.FadingAnimatedContent as FadingAnimatedContentState
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.bralatro.mobile.android.invest.presentation.features.transfers.carousel.TransferCarouselViewModel
import app.ui.components.ErrorWithRetry
import app.ui.components.LoadingContent
import theme.CarouselTheme

@Composable
fun CarouselScreen(
    navigateUp: () -> Unit,
    openFAQ: () -> Unit,
    openDestination: (String) -> Unit,
    viewModel: TransferCarouselViewModel = hiltViewModel()
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = MaterialTheme.colors.background,
        contentColor = MaterialTheme.colors.onBackground
    ) {
        // Collection pauses while the lifecycle is below STARTED and resumes when it returns.
        val state = viewModel.uiState.collectAsStateWithLifecycle()

        // The fade is keyed only on isLoading, so switching between error and carousel content
        // happens without this animation.
        FadingAnimatedContentState(
            targetState = state.value.isLoading
        ) { isLoading ->
            if (isLoading) {
                LoadingContent()
            } else {
                if (state.value.isError) {
                    ErrorWithRetry(onRetry = SkipTransferClick(viewModel))
                } else {
                    CarouselPages(
                        items = state.value.carouselItems,
                        onNavigateUp = navigateUp,
                        onOpenFaq = openFAQ,
                        onErrorMessage = remember(openDestination, state) {
                            // The key is the State holder itself, which stays the same object
                            // across recompositions, so the forwarder is reused until
                            // openDestination changes and is handed the holder, not a snapshot
                            // value.
                            ErrorMessageForwarder(state, openDestination)
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun CarouselPages(
    items: List<TransferCarouselItem>,
    onNavigateUp: () -> Unit,
    onOpenFaq: () -> Unit,
    onErrorMessage: () -> Unit
) {
    // Page count is a lambda over the list size, so the pager follows the current items.
    val pagerState = rememberPagerState(pageCount = items::size)
    // This scope is cancelled when CarouselPages leaves composition, which ends any coroutines the
    // content launches in it.
    val coroutineScope = rememberCoroutineScope()

    // The current page index is used to look up an item directly, so items must not be empty when
    // this runs.
    TrackScreenView(
        pagerState.currentPage.let(items::get).applicationStep,
        tag = AnalyticsTag.TRANSFERS.toString(),
        name = AnalyticsEventName.ONBOARDING_CAROUSEL.toString()
    )

    CarouselTheme(false) {
        TransferCarouselContent(
            pagerState = pagerState,
            onClickFAQ = onOpenFaq,
            items = items,
            onErrorMessage = onErrorMessage,
            scope = coroutineScope,
            onNavigateUp = onNavigateUp
        )
    }
}
