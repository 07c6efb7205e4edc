/*
 * A click handler that records a tap event for adding financial details and then opens the
 * account's page in WebViewActivity.
 */
package app.aml2

import android.content.Context
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import app.analytics.AnalyticsAction
import app.analytics.AnalyticsTag
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel
import com.bralatro.mobile.android.invest.presentation.web.WebViewActivity

class OpenAmlWebAction(
    private val analyticsViewModel: AnalyticsViewModel,
    private val context: Context,
    private val accountId: String,
    formState: State<AmlViewState>,
) : () -> Unit {
    /**
     * The `by` delegate reads the State's value on every access, so the label and value below
     * reflect the state at tap time, not at construction.
     */
    private val formState by formState

    override fun invoke() {
        // The label is the account type's enum name, or an empty string when accountType is null.
        analyticsViewModel.trackEventWithDefaults(
            eventName = "add_financial_details",
            eventCategory = AnalyticsAction.TAPPED.toString(),
            eventSubcategory = AnalyticsTag.INVEST_FUNDING.toString(),
            eventLabel = formState.accountType?.name.orEmpty(),
            applicationStep = "",
            params = mapOf(
                "event.value" to formState.portfolioValue,
            )
        )
        // Tracking is called first, so the event is issued before the page is opened.
        WebViewActivity.startActivity(
            context,
            "https://app.example/aml?accountId=$accountId"
        )
    }
}
