/*
 * Turns a product id into a contract note document view state with the KIID source type and passes
 * it to onDocumentRequested. A new document is built on every call.
 */
package com.bralatro.mobile.android.invest.presentation.features.assetdetails

import document.createDocumentViewState
import app.documents.model.ContractNoteDocument

class ProductDocumentRequest(val onDocumentRequested: (ContractNoteDocument) -> Unit) :
    Function1<@ParameterName(name = "productId") String, Unit> {
    override fun invoke(productId: String) {
        val document =
            createDocumentViewState(
                productId,
                ContractNoteDocument.DocumentSourceType.KIID
            )
        onDocumentRequested(document)
    }
}
