/*
 * Builds a clickable Modifier whose callback is a TrackClickAction, so each tap logs an analytics
 * event before running onClick. The class only holds configuration; invoke must run inside
 * composition because it resolves the view model and reads composition locals.
 */
package app.analytics

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.LocalIndication
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.hilt.navigation.compose.hiltViewModel as viewModel
import com.bralatro.mobile.android.invest.analytics.AnalyticsViewModel

internal class TrackClickableModifier(
    private val enabled: Boolean,
    private val onClickLabel: String?,
    private val role: Role?,
    private val eventLabel: String,
    private val eventName: String?,
    private val eventCategory: String,
    private val eventSubcategory: String,
    private val applicationStep: String,
    private val params: Map<String, String?>,
    private val onClick: () -> Unit
) {
    @Composable
    fun invoke(modifier: Modifier): Modifier {
        // Obtained through Hilt from the current ViewModelStoreOwner, so callers in the same scope
        // share one instance.
        val model = viewModel<AnalyticsViewModel>()
        val indication = LocalIndication.current
        // remember keeps one interaction source across recompositions so the press state feeding
        // the indication is not reset.
        val interactionSource = remember { MutableInteractionSource() }
        // A null eventName reaches the view model as an empty string.
        return Modifier.clickable(
            interactionSource = interactionSource,
            indication = indication,
            enabled = enabled,
            onClickLabel = onClickLabel,
            role = role,
            onClick = TrackClickAction(
                model, eventName.orEmpty(), eventCategory,
                eventSubcategory, eventLabel, applicationStep, params, onClick
            )
        )
    }
}
