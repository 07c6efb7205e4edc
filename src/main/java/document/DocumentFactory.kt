/*
 * Builds a document view state from an id and its source type.
 */
package document

import app.documents.model.ContractNoteDocument

internal fun createDocumentViewState(
    id: String,
    documentSourceType: ContractNoteDocument.DocumentSourceType
) = id.createDocumentViewState(documentSourceType)
