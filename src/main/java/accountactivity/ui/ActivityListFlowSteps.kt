package accountactivity.ui

import activity.Filter
import activity.ListItem
import androidx.paging.PagingData
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The combine step of the activity list: the account id paired with the filter. */
internal fun AccountFilterPairCoroutine(): suspend (String, Filter) -> Pair<String, Filter> =
    { accountId, filter -> AccountFilterPairCoroutine(accountId, filter) }

/** The flatMapLatest step of the activity list: the pager of one account and filter. */
internal fun PagerFlatMapCoroutine(
    viewModel: AccountActivityListViewModel
): suspend (Pair<String, Filter>) -> Flow<PagingData<ListItem>> =
    { pair -> flow { PagerFlatMapCoroutine(this, pair, viewModel) } }
