/*
 * Opens the document viewer with the document's id and type as path segments. For example, id 42
 * yields "view_document/42/" followed by the type's string form.
 */
package app.navigation

import androidx.navigation.NavController
import app.documents.model.ContractNoteDocument

internal class ViewDocumentNameAction(
    private val navController: NavController,
) : (ContractNoteDocument) -> Unit {
    override fun invoke(document: ContractNoteDocument) {
        navigateToRoute(navController, "view_document/${document.documentId}/${document.documentType}")
    }
}
