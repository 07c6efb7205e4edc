/*
 * Maps a click offset in the risk documents text to a contract note document and passes it to the
 * click handler. A risks annotation gives a fixed MIFID_IRD document, and a kid annotation gives
 * the product document as KIID.
 */
package app.orderticket

import androidx.compose.ui.text.AnnotatedString
import app.documents.model.ContractNoteDocument

class ShowRiskDocumentsAction(
    private val documents: AnnotatedString,
    private val onDocumentClick: (ContractNoteDocument) -> Unit,
    private val productDocumentUrl: String?
) : (Int) -> Unit {

    // Opens the document whose annotation lies under the clicked offset
    override fun invoke(code: Int) {
        val riskDocumentUrl = documents.getStringAnnotations("risks_of_investing", code, code).firstOrNull()
        // The risks tag is checked first, so an offset covered by both tags opens the risks
        // document.
        when {
            riskDocumentUrl != null -> ContractNoteDocument(
                documentId = "risks_of_investing",
                documentType = ContractNoteDocument.DocumentSourceType.MIFID_IRD
            )

            // With a null productDocumentUrl, or with no annotation at the offset, the else branch
            // yields null and the handler is not called.
            documents.getStringAnnotations("kid_document", code, code).firstOrNull() != null && productDocumentUrl != null -> ContractNoteDocument(
                documentId = productDocumentUrl,
                documentType = ContractNoteDocument.DocumentSourceType.KIID
            )

            else -> null
        }?.let(onDocumentClick)
    }
}
