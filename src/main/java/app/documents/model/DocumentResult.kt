/*
 * A document fetch outcome: either a raw response body or a parsed response DTO.
 */
package app.documents.model

import com.bralatro.mobile.android.invest.data.api.model.DocumentResponseDTO

import okhttp3.ResponseBody

sealed interface DocumentResult {
    data class DocumentContentWrapper(val responseBody: ResponseBody) : DocumentResult

    data class DocumentResponseWrapper(val responseDTO: DocumentResponseDTO) : DocumentResult
}
