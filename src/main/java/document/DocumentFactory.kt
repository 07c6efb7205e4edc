package document

import app.documents.model.ContractNoteDocument

internal fun createDocumentViewState(
    documentId: String,
    documentSourceType: ContractNoteDocument.DocumentSourceType
) = documentId.createDocumentViewState(documentSourceType)
