package app.orderticket

import androidx.compose.runtime.Composable
import app.documents.model.ContractNoteDocument

/**
 * Holds the arguments for ClickableAnnotatedText until invoke passes them through.
 */
class OrderTicketInputWrapper(
    val title: String,
    val textStyle: d2.b_2,
    val onValueChange: (ContractNoteDocument) -> Unit
) {
    @Composable
    operator fun invoke() {
        ClickableAnnotatedText(
            title = title,
            textStyle = textStyle,
            onValueChange = onValueChange
        )
    }
}
