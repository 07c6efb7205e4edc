/*
 * Renders OrderDetails for a pending order with the modifier and view state captured at
 * construction. Requests to open asset details go straight to onAction, which receives the string
 * that OrderDetails supplies.
 */
package pendingorders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.PendingOrderDetailsViewState
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.OrderDetails
import kotlin.jvm.functions.Function2

internal class PendingOrderDetailsComposable(
    private val modifier: Modifier,
    private val pendingOrderDetails: PendingOrderDetailsViewState,
    private val onAction: (String) -> Unit,
    private val changed: Int
) {
    @Composable
    operator fun invoke(composer: Composer?, @Suppress("UNUSED_PARAMETER") p2: Int) {
        // The modifier is passed through unchanged, so layout rules come entirely from the caller.
        OrderDetails(
            modifier = modifier,
            viewState = pendingOrderDetails,
            openAssetDetails = onAction
        )
    }
}
