/*
 * Builds a fresh Pager for one account id and filter pair and forwards its PagingData to the
 * collector until the pager flow ends or collection is cancelled.
 */
package accountactivity.ui

import activity.Filter
import activity.ListItem
import androidx.paging.PagingData
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import androidx.paging.PagingConfig
import androidx.paging.Pager

internal suspend fun PagerFlatMapCoroutine(
    collector: FlowCollector<PagingData<ListItem>>,
    pair: Pair<String, Filter>,
    viewModel: AccountActivityListViewModel
) {
    val (accountId, filter) = pair
    val pagingSourceFactory = PagerSourceFactory(viewModel, accountId, filter)
    // The page size is 20, and the initial load keeps the library default of three pages, which is
    // 60 items.
    val pager = Pager(
        config = PagingConfig(20),
        pagingSourceFactory = pagingSourceFactory
    )
    collector.emitAll(pager.flow)
}
