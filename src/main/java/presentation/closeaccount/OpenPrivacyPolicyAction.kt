/*
 * Serves as a click handler over annotated text. It looks for the privacy policy annotation at the
 * tapped character offset and opens that policy's url.
 */
package presentation.closeaccount

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import com.bralatro.mobile.android.invest.data.api.model.Policy
import presentation.util.openLink

// Opens the privacy policy link when the tapped offset lies inside the tagged span.
class OpenPrivacyPolicyAction(
    private val localizer: AnnotatedString,
    private val state: CloseAccountViewState,
    private val context: Context,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The single-offset range [index, index] matches only annotations under this tag whose
        // span covers the tap. For example, a tap at 10 matches a span from 5 to 20.
        val range = localizer.getStringAnnotations("privacy_policy_tag", index, index).firstOrNull()
        if (range == null) return
        
        // Nothing opens if the policy or its url is null. The state is the one captured at
        // construction, not a later update.
        state.privacyPolicy?.let { policy: Policy ->
            policy.url?.let { url ->
                context.openLink(url)
            }
        }
    }
}
