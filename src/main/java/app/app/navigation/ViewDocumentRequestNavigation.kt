/*
 * Builds the same view_document route from document id and type as ViewDocumentNavigation, written
 * as an expression body.
 */
package app.navigation

import androidx.navigation.NavController
import app.documents.model.ContractNoteDocument

class ViewDocumentRequestNavigation(
    private val navigator: NavController
) : (ContractNoteDocument) -> Unit {
    override fun invoke(request: ContractNoteDocument) = navigator.navigateToRoute(
        "view_document/" + request.documentId + "/" + request.documentType
    )
}
