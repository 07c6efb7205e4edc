/*
 * Builds a ContractNoteDocument whose id is the receiver string, tagged with the given source
 * type.
 */
package document

import app.documents.model.ContractNoteDocument

internal fun String.createDocumentViewState(
    documentSourceType: ContractNoteDocument.DocumentSourceType
) = ContractNoteDocument(documentId = this, documentType = documentSourceType)
