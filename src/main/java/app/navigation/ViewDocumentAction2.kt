/*
 * Opens the view_document route with the contract note's document id and then its type as path
 * segments, via navigateToRoute.
 */
package app.navigation

import androidx.navigation.NavController
import app.documents.model.ContractNoteDocument

class ViewDocumentAction(val navController: NavController) :
    (ContractNoteDocument) -> Unit {
    override fun invoke(request: ContractNoteDocument) {
        val route =
            "view_document/${request.documentId}/${request.documentType}"
        navigateToRoute(navController, route)
    }
}
