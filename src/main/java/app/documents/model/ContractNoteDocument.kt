package app.documents.model

/**
 * A document the user can open: its id and the kind of source it is fetched from. The document
 * screen gets both as route arguments, the type by its entry name.
 */
data class ContractNoteDocument(
    val documentId: String,
    val documentType: DocumentSourceType,
) {
    enum class DocumentSourceType {
        CONTRACT_NOTE,
        ACCOUNT_DOCUMENT,
        MIFID_IRD,
        KIID,
        PDF_URL,
    }
}
