/*
 * Turns a document id and its source type into a Result holding a DocumentResult. Contract notes
 * and encoded PDF URLs are built locally with no network call. MIFID_IRD, account documents and
 * KIID are fetched through the API inside the retry strategy, wrapped by runCatchingCancellable.
 */
package documents

import app.auth.InvestApi
import com.bralatro.mobile.android.invest.data.api.model.DocumentResponseDTO
import core.formatDocumentId
import app.core.runCatchingCancellable
import app.documents.model.ContractNoteDocument
import app.documents.model.DocumentResult
import app.retry.withRetry
import app.retry.ForbiddenRetryStrategy

class DocumentRepository(
    val sinatraApi: InvestApi,
    val networkErrorRetryStrategy: ForbiddenRetryStrategy,
) {
    suspend fun requestDocument(
        documentId: String,
        sourceType: ContractNoteDocument.DocumentSourceType,
    ): Result<DocumentResult> {
        // This when is an exhaustive expression, so any new source type value needs its own branch
        // here.
        return when(sourceType) {
            // Nothing is fetched for contract notes: the content is the id reformatted by
            // formatDocumentId, and this branch always returns success.
            ContractNoteDocument.DocumentSourceType.CONTRACT_NOTE -> Result.success(
                DocumentResult.DocumentResponseWrapper(
                    DocumentResponseDTO(
                        documentType = DocumentResponseDTO.DocumentType.URL,
                        contentType = "application/pdf",
                        content = formatDocumentId(8, documentId),
                    )
                )
            )
            ContractNoteDocument.DocumentSourceType.MIFID_IRD,
            ContractNoteDocument.DocumentSourceType.ACCOUNT_DOCUMENT -> requestDocumentWithRetry(documentId)
            ContractNoteDocument.DocumentSourceType.KIID -> requestKidWithRetry(documentId)
            // A legal document's own URL, base64-encoded to travel as a route segment.
            ContractNoteDocument.DocumentSourceType.PDF_URL -> runCatching {
                DocumentResult.DocumentResponseWrapper(
                    DocumentResponseDTO(
                        documentType = DocumentResponseDTO.DocumentType.URL,
                        contentType = "application/pdf",
                        content = String(android.util.Base64.decode(documentId, android.util.Base64.URL_SAFE), Charsets.UTF_8),
                    )
                )
            }
        }
    }

    suspend fun requestDocumentWithRetry(
        documentId: String,
    ): Result<DocumentResult> {
        return runCatchingCancellable {
            // Only the API call is retried, so just the final outcome after retries reaches
            // runCatchingCancellable.
            networkErrorRetryStrategy.withRetry { sinatraApi.getDocument(documentId) }
        }.map { DocumentResult.DocumentResponseWrapper(it) }
    }

    suspend fun requestKidWithRetry(
        documentId: String,
    ): Result<DocumentResult> {
        return runCatchingCancellable {
            // KIID results are wrapped as DocumentContentWrapper, unlike the response wrapper used
            // for the other fetched documents.
            networkErrorRetryStrategy.withRetry { sinatraApi.getInvestorDocument(documentId) }
        }.map { DocumentResult.DocumentContentWrapper(it) }
    }
}
