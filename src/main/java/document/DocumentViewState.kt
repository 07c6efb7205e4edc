package document

import app.documents.model.ContractNoteDocument

/** The document of the given id, fetched from the given kind of source. */
internal fun createDocumentViewState(
    id: String,
    documentSourceType: ContractNoteDocument.DocumentSourceType
) = id.createDocumentViewState(documentSourceType)
