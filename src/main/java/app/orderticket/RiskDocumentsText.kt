package app.orderticket

import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import app.documents.model.ContractNoteDocument

/** The risk documents text: a tap on an annotated link opens its document (ShowRiskDocumentsAction). */
@Composable
fun ClickableAnnotatedText(productDocumentUrl: String?, text: AnnotatedString, onDocumentClick: (ContractNoteDocument) -> Unit) {
    ClickableText(
        text = text,
        style = MaterialTheme.typography.caption.copy(color = MaterialTheme.colors.secondary),
        onClick = ShowRiskDocumentsAction(text, onDocumentClick, productDocumentUrl),
    )
}
