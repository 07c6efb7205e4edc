/*
 * Holds the arguments for the content of an animated visibility block. Inside that scope it shows
 * an optional document-links notice and then the order ticket footer in one column.
 */
package app.orderticket

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import invest.product.Product as Product2
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState
import app.documents.model.ContractNoteDocument

class OrderTicketVisibilityContent(
    val viewState: OrderTicketViewState,
    val onSubmit: () -> Unit,
    val product: Product2?,
    val onCheckedChange: (Boolean) -> Unit,
    val changed: Int,
    val onClose: () -> Unit,
    val onDocumentClick: (ContractNoteDocument) -> Unit
) {
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Column {
            // The notice appears only when isNoticeHidden returns false and the view state has
            // notice text.
            if (!isNoticeHidden(viewState)) {
                // Copied to a local so the null check below allows a smart cast.
                val noticeText = viewState.noticeText
                if (noticeText != null) {
                    // When product is null, a null name is passed.
                    DocumentLinksText(product?.name, noticeText, onDocumentClick)
                }
            }
            // remember is keyed on onCheckedChange, so the same wrapper instance is reused across
            // recompositions until the callback itself changes.
            val onToggle = remember(onCheckedChange) { ToggleCheckedAction(onCheckedChange) }
            OrderTicketFooter(viewState, onSubmit, product, onToggle, onClose)
        }
    }
}
