package core

/** Left-pads a document id with zeros to [length] digits. */
fun formatDocumentId(length: Int, documentId: String): String = documentId.padStart(length, '0')
