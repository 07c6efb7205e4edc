package activity

import com.bralatro.mobile.android.invest.data.api.model.ActivityTypeDTO

/** The activity filters an account offers: its activity types and the earliest start date (epoch milliseconds). */
data class FiltersConfiguration(val activityTypes: List<ActivityTypeDTO>, val minStartDate: Long) {
    val minDate: Long get() = minStartDate
}
