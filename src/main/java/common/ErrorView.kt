/*
 * A full-screen error layout, with the caller's content, a retry button and a close button in the
 * corner. A mapping from each plan id to its card gradient sits alongside.
 */
package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.plans.coreGradient
import app.plans.plusGradient
import app.plans.premiumGradient
import app.ui.components.TextButton
import com.bralatro.mobile.android.invest.R
import session.PlanId

/** An error page: the caller's [content], a retry button and a close button in the corner. */
@Composable
fun ErrorView(content: @Composable () -> Unit, onClose: () -> Unit, onRetry: () -> Unit) {
    // A Box lets the close button sit over the content column, not in line with it.
    Box(modifier = Modifier.fillMaxSize()) {
        // The content and retry button stay 16dp apart, and the two are centred vertically as one
        // group.
        Column(
            modifier = Modifier.fillMaxSize().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The caller decides what the error says; this layout only adds the buttons.
            content()
            TextButton(modifier = Modifier.fillMaxWidth(), text = stringResource(R.string.try_again), onClick = onRetry)
        }
        // Drawn after the column, so it lies on top of it in the top-end corner.
        IconButton(onClick = onClose, modifier = Modifier.align(Alignment.TopEnd)) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
    }
}

/** The gradient of the card of [plan]. */
fun cardBrush(plan: PlanId): Brush = when (plan) {
    // The when has no else branch, so a PlanId without a gradient here does not compile.
    PlanId.TIER10 -> coreGradient
    PlanId.TIER20 -> plusGradient
    PlanId.TIER30 -> premiumGradient
}
