/*
 * Captures a title, annotated document text and a click handler, and renders them through
 * ClickableAnnotatedText when invoked from a composable context.
 */
package app.orderticket

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.documents.model.ContractNoteDocument

class RiskDocumentsContentLambda(
    private val title: String,
    private val documents: AnnotatedString,
    private val onDocumentClick: (ContractNoteDocument) -> Unit
) {
    @Composable
    operator fun invoke() {
        ClickableAnnotatedText(title, documents, onDocumentClick)
    }
}
