/*
 * Renders a preview of an account's activity from a paged list. AccountActivityScreen gets the
 * view model from Hilt, collects its activities flow as lazy paging items and sends an
 * AccountChanged event when accountId changes. ActivityContent then chooses a skeleton, an error
 * with retry, the preview list or an empty-state message from the refresh load state.
 * ActivityItemsList walks the loaded entries, skips anything that is not a ListItem.Item and
 * renders up to three cards through ActivityItem. ActivityItem assigns head, body or tail
 * positions and adds a view-all button after the last card.
 */
package app.activity

import accountactivity.ui.ActivityCard
import accountactivity.ui.ActivityListViewEvent
import activity.ListItem
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.skeleton.WeightedRowLayouts
import app.ui.components.ContentContainer
import app.ui.components.ErrorWithRetry
import app.ui.components.ListPosition
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.core.LocalLifecycleObserver
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel

@Composable
fun AccountActivityScreen(
    accountId: String,
    openActivity: () -> Unit,
    openActivityDetails: (String) -> Unit
) {
    val model: AccountActivityListViewModel = hiltViewModel()
    val activityState = model.activities.collectAsLazyPagingItems()
    // Keyed on accountId, so the event is sent on first composition and again only when the id
    // changes, not on every recomposition.
    LaunchedEffect(accountId) {
        model.setEvent(ActivityListViewEvent.AccountChanged(accountId))
    }
    ActivityContent(activityState = activityState, openActivity = openActivity, openActivityDetails = openActivityDetails)
}

@Composable
fun ActivityContent(
    activityState: LazyPagingItems<ListItem>,
    openActivity: () -> Unit,
    openActivityDetails: (String) -> Unit
) {
    // The onResume callback refreshes the paging data, so returning to the screen reloads the list
    // from the start.
    LocalLifecycleObserver(onResume = {
        activityState.refresh()
    })
    // Only the refresh state picks the branch; append and prepend states never change what is
    // shown here.
    when (activityState.loadState.refresh) {
        is LoadState.Loading -> {
            // Three skeleton rows, the same as the maximum number of preview cards.
            WeightedRowLayouts.repeatedRow(modifier = Modifier.padding(horizontal = 16.dp), 3)
        }
        is LoadState.Error -> {
            // retry re-attempts the failed load through the paging items.
            ErrorWithRetry(
                modifier = Modifier.fillMaxSize(),
                "",
                subtitle = stringResource(R.string.activity_error_loading),
                PaddingValues(start = 16.dp),
                retry = activityState::retry
            )
        }
        else -> {
            val isNotLoading = activityState.loadState.refresh !is LoadState.Loading &&
                    activityState.loadState.refresh !is LoadState.Error
            // Loaded items show the preview; no items and no running load show the empty-state
            // text instead.
            if (activityState.itemCount > 0) {
                ActivityItemsList(
                    activityState = activityState,
                    openActivity = openActivity,
                    openActivityDetails = openActivityDetails
                )
            } else if (activityState.itemCount == 0 && isNotLoading) {
                ContentContainer(modifier = Modifier.padding(PaddingValues(horizontal = 16.dp))) {
                    Text(
                        text = stringResource(R.string.activity_no_activity),
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
            }
        }
    }
}

@Composable
fun ActivityItemsList(
    activityState: LazyPagingItems<ListItem>,
    openActivityDetails: (String) -> Unit,
    openActivity: () -> Unit
) {
    // Counts only the Item entries actually rendered, so it lags behind i when other ListItem
    // kinds are mixed in.
    var index = 0
    // Shows at most three activity items as a preview
    val activityCount =
        if (activityState.itemCount <= 3) {
            activityState.itemCount
        } else {
            3
        }

    // get(i) can trigger paging loads for that position. Example: if position 1 is not an Item
    // among 10 entries, positions 0, 2 and 3 render with indices 0, 1 and 2, then the loop breaks.
    for (i in 0 until activityState.itemCount) {
        val item = activityState.get(i)
        if (item is ListItem.Item) {
            run {
                ActivityItem(
                    item = item,
                    openActivityDetails = openActivityDetails,
                    activityCount = activityCount,
                    index = index,
                    activityState = activityState,
                    openActivity = openActivity
                )
                index += 1
            }
        }
        // Checked after every position, so skipped entries never end the loop; with fewer Items
        // than activityCount, the loop just runs out.
        if (index == activityCount) {
            break
        }
    }
}

@Composable
fun ActivityItem(
    item: ListItem.Item,
    openActivityDetails: (String) -> Unit,
    activityCount: Int,
    index: Int,
    activityState: LazyPagingItems<ListItem>,
    openActivity: () -> Unit
) {
    ActivityCard(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        item = item,
        openActivityDetails = openActivityDetails,
        itemPositionType = when {
            // Order matters: a single card is both first and last and is shown as HEAD, not TAIL.
            index == 0 -> {
                ListPosition.HEAD
            }
            index == activityCount - 1 -> {
                ListPosition.TAIL
            }
            else -> {
                ListPosition.BODY
            }
        }
    )
    // Counts all paged entries, not just Items. Example: 5 entries give activityCount 3, so the
    // button follows the card at index 2.
    if (index == activityCount - 1 && activityState.itemCount > 3) {
        TextButton(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(R.string.account_details_activity_view_all),
            onClick = openActivity
        )
    }
}
