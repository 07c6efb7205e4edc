package accountactivity.ui

import activity.Filter
import activity.ListItem
import androidx.paging.PagingData
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import r4.o1_2
import r4.r0_2

/**
 * Builds a new source factory for each account and filter pair, so a changed pair gets its own
 * pager.
 */
internal suspend fun PagerFlatMapCoroutine(
    collector: FlowCollector<PagingData<ListItem>>,
    pair: Pair<String, Filter>,
    viewModel: AccountActivityListViewModel
) {
    val (accountId, filter) = pair
    val pagingSourceFactory = PagerSourceFactory(viewModel, accountId, filter)
    val pager = r0_2(
        config = o1_2(),
        pagingSourceFactory = pagingSourceFactory
    )
    // emitAll forwards every value and suspends until that flow ends or is cancelled.
    collector.emitAll(pager.f)
}
