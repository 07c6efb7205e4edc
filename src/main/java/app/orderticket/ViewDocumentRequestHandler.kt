/*
 * Opens the document viewer by building the path view_document/{documentId}/{documentType}; for
 * example, id 42 and type PDF give view_document/42/PDF.
 */
package app.orderticket

import app.navigation.navigateToRoute
import app.documents.model.ContractNoteDocument
import androidx.navigation.NavController as AppNavigator

class ViewDocumentRequestHandler(private val navController: AppNavigator) : (ContractNoteDocument) -> Unit {
    override fun invoke(request: ContractNoteDocument) {
        val path = "view_document/${request.documentId}/${request.documentType}"
        navController.navigateToRoute(path)
    }
}
