/*
 * Wraps a click handler as a function object that logs a click event through AnalyticsViewModel
 * and then runs the caller's handler.
 */
package app.analytics

import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel

internal class TrackClickAction(
    private val viewModel: AnalyticsViewModel,
    private val eventName: String,
    private val eventCategory: String?,
    private val eventSubcategory: String,
    private val eventLabel: String,
    private val applicationStep: String,
    private val params: Map<String, String?>,
    private val onClick: () -> Unit
) : () -> Unit {
    override fun invoke() {
        // Logging comes before onClick, so the event is recorded even when the handler navigates
        // away or throws; a null category is sent as an empty string.
        viewModel.trackEventWithDefaults(
            eventName = eventName,
            eventCategory = eventCategory.orEmpty(),
            eventSubcategory = eventSubcategory,
            eventLabel = eventLabel,
            applicationStep = applicationStep,
            params = params
        )
        onClick()
    }
}
