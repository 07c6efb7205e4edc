/*
 * Emits transfers rows into a LazyListScope in one of three modes: a title plus an error with
 * retry, five skeleton items, or one row per widget. Plain-text widgets other than the profile
 * subheading become sticky headers, and all others are ordinary items.
 */
package transfers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.ErrorWithRetry
import com.bralatro.mobile.android.invest.R
import nortefen.ui.PrileLin
import app.nortefen.model.WidgetIdentity

/**
 * Opt-in is needed because stickyHeader is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
internal fun LazyListScope.TransfersLazyContent(
        showPlaceholder: Boolean,
        showEmpty: Boolean,
        items: List<WidgetIdentity>,
        onRetry: () -> Unit,
        onClick: (String) -> Unit
    ) {
        // The placeholder flag wins over the empty flag, and both override the items list, which
        // is ignored unless both are false.
        when {
            showPlaceholder -> {
                item(content = titleItemLambda)
                item {
                    ErrorWithRetry(
                        title = "",
                        subtitle = stringResource(R.string.transfers_error_description),
                        padding = PaddingValues(0.dp),
                        onRetry = onRetry
                    )
                }
            }

            showEmpty -> {
                items(5, itemContent = headerLambda)
            }

            else -> {
                items.forEach { item ->
                    if (item.type == "plainText" && item.id != "transfersProfileSubheading") {
                        // A sticky header stays pinned at the top while the rows after it scroll.
                        stickyHeader(
                            key = item.id,
                            contentType = item.type,
                        ) {
                            // The theme background makes the pinned header opaque, so rows
                            // scrolling underneath do not show through.
                            Row(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .background(MaterialTheme.colorScheme.background)
                            ) {
                                PrileLin(
                                    modifier = Modifier.padding(vertical = 8.dp),
                                    widget = item,
                                    onClick = onClick
                                )
                            }
                        }
                    } else {
                        // Keys come from widget ids, so ids must be unique across the list because
                        // Compose rejects duplicate keys; contentType lets rows of the same type
                        // reuse compositions.
                        item(
                            key = item.id,
                            contentType = item.type,
                        ) {
                            // Only the create-transfer banner gets an 8dp top gap, and every other
                            // widget gets none.
                            val bannerPadding =
                                if (item.id == "profileCreateTransferBanner") 8.dp else 0.dp
                            PrileLin(
                                widget = item,
                                topPadding = bannerPadding,
                                onClick = onClick
                            )
                        }
                    }
                }
            }
        }
    }
