/*
 * Renders the cancel-order message as the content of an AnimatedVisibility block, telling it
 * whether the pending order is a mutual fund. The view state is captured when the object is built,
 * so each recomposition uses that snapshot until a new instance is created.
 */
package pendingorders

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewState
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.CancelOrderMessage
import androidx.compose.runtime.Composable
import kotlin.jvm.functions.Function3

internal class AnimatedVisibilityContent(private val pendingOrderDetails: PendingOrderDetailsViewState) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope, composer: Composer?, @Suppress("UNUSED_PARAMETER") p2: Int) {
        CancelOrderMessage(isMutualFunds = pendingOrderDetails.isMutualFunds)
    }
}
