/*
 * The class keeps nine content arguments plus a changed bitmask and is itself a function of
 * Composer and Int, so it can be handed over as a block that redraws the ticket content later.
 * Each call forwards the stored arguments unchanged, so a redraw reproduces the last captured
 * state rather than newer values.
 */
package app.orderticket

import accountselect.AccountSelectorState
import accountselect.SelectedAccountChanged
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import invest.product.Product as Product2
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketContent
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketEvent
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState
import app.documents.model.ContractNoteDocument

/** Runs [OrderTicketContent] again with the captured arguments when its scope recomposes. */
class OrderTicketContentLambda3(
    val viewState: OrderTicketViewState,
    val accountSelectorState: AccountSelectorState,
    val product: Product2?,
    val onEvent: (OrderTicketEvent) -> Unit,
    val onAccountChanged: (SelectedAccountChanged) -> Unit,
    val onClose: () -> Unit,
    val onDocumentClick: (ContractNoteDocument) -> Unit,
    val checked: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val changed: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags parameter is not read; the stored changed mask is used instead.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Setting the lowest bit of changed tells Compose to run the body rather than skip it; the
        // result then goes through the runtime's updateChangedFlags before being passed on.
        OrderTicketContent(
            viewState,
            accountSelectorState,
            product,
            onEvent,
            onAccountChanged,
            onClose,
            onDocumentClick,
            checked,
            onCheckedChange,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
