/*
 * Pages an account's activity list from ActivityRepository using an opaque string cursor, and
 * sends the optional date-range and activity-type filters with every page request.
 */
package app.activity2

import activity.DateRange
import activity.ListItem
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.bralatro.mobile.android.invest.data.api.model.ActivityTypeDTO
import org.threeten.bp.Instant
import org.threeten.bp.temporal.ChronoUnit
import presentation.util.asDateFormat

class AccountActivityListSource(
    private val activityRepository: ActivityRepository,
    private val accountId: String,
    private val dateRange: DateRange?,
    private val activityType: ActivityTypeDTO?,
) : PagingSource<String, ListItem>() {

    /**
     * Returning null makes a refresh start again from the first page instead of near the last
     * viewed position.
     */
    override fun getRefreshKey(state: PagingState<String, ListItem>): String? = null

    override suspend fun load(params: LoadParams<String>): LoadResult<String, ListItem> {
        // The key is null on the initial load unless an initial key is configured, and is passed
        // on unchanged as the cursor.
        val from = params.key
        val filterByDateStartDate = dateRange?.let { Instant.ofEpochMilli(it.start).asDateFormat() }
        // The end bound is moved one day later before formatting; for example, an end instant on
        // the 5th is sent as the 6th.
        val filterByDateEndDate = dateRange?.let { Instant.ofEpochMilli(it.end).plus(1L, ChronoUnit.DAYS).asDateFormat() }
        val filterByType = activityType?.value

        return activityRepository
            .activitySummary(accountId, from, filterByDateStartDate, filterByDateEndDate, filterByType)
            .fold(
                onSuccess = { (activities, next) ->
                    LoadResult.Page(
                        data = activities.map(ListItem::Item),
                        prevKey = null,
                        nextKey = next
                    )
                },
                onFailure = { failure -> LoadResult.Error(failure) }
            )
    }
}
