/*
 * Renders the cancel-order message, feeding the captured showDetails flag in as its isMutualFunds
 * argument; a null flag is passed on unchanged.
 */
package pendingorders

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.pendingorders.details.CancelOrderMessage
import kotlin.jvm.functions.Function2

internal class PendingOrderStatusContent(private val changed: Int, private val showDetails: Boolean?) {
    @Composable
    operator fun invoke(p0: Composer?, p1: Int) {
        CancelOrderMessage(isMutualFunds = showDetails)
    }
}
