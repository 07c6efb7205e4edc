/*
 * Wraps ClickableAnnotatedText; title is passed as productDocumentUrl, textStyle as the text, and
 * onValueChange gets the clicked ContractNoteDocument.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.documents.model.ContractNoteDocument

class OrderTicketInputWrapper(
    val title: String,
    val textStyle: AnnotatedString,
    val onValueChange: (ContractNoteDocument) -> Unit
) {
    @Composable
    operator fun invoke() {
        ClickableAnnotatedText(
            productDocumentUrl = title,
            text = textStyle,
            onDocumentClick = onValueChange
        )
    }
}
