/*
 * Opens the document viewer route built from the document's id and type, joined by slashes.
 */
package app.navigation

import androidx.navigation.NavController
import app.documents.model.ContractNoteDocument

class ViewDocumentNavigation(
    private val navigator: NavController
) : (ContractNoteDocument) -> Unit {
    override fun invoke(request: ContractNoteDocument) {
        // documentType is appended through its string form.
        navigator.navigateToRoute(
            "view_document/" + request.documentId + "/" + request.documentType
        )
    }
}
