package app.documents.model

import com.bralatro.mobile.android.invest.data.api.model.DocumentResponseDTO

import cq.h0_2

/**
 * Holds either the raw response body or a parsed DocumentResponseDTO.
 */
sealed interface DocumentResult {
    data class DocumentContentWrapper(val responseBody: h0_2) : DocumentResult

    data class DocumentResponseWrapper(val responseDTO: DocumentResponseDTO) : DocumentResult
}
