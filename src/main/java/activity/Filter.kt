package activity

import com.bralatro.mobile.android.invest.data.api.model.ActivityTypeDTO

/**
 * The activity list filter; a null field filters nothing.
 */
data class Filter(val dateRange: DateRange?, val activityType: ActivityTypeDTO?)
