/*
 * Pager calls this on every load or refresh, and each call builds a new AccountActivityListSource
 * from the view model's repository, the fixed account id, and the filter's date range and activity
 * type.
 */
package accountactivity.ui

import activity.Filter
import app.activity2.AccountActivityListSource
import com.bralatro.mobile.android.invest.presentation.features.activity.list.AccountActivityListViewModel

internal class PagerSourceFactory(
    private val viewModel: AccountActivityListViewModel,
    private val accountId: String,
    private val filter: Filter
) : () -> AccountActivityListSource {
    override fun invoke(): AccountActivityListSource =
        AccountActivityListSource(
            activityRepository = viewModel.repository,
            accountId = accountId,
            dateRange = filter.dateRange,
            activityType = filter.activityType
        )
}
