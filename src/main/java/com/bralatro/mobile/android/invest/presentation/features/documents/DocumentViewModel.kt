/*
 * Reads a document id and type from saved state, requests that document when the view model is
 * created, and turns the outcome into at most one DocumentEvent. A raw body is written to a PDF
 * file. A DTO holds either text, which is written to a file whose extension comes from its MIME
 * type, or a URL. The URL is downloaded when its path names a PDF and is otherwise passed on to be
 * opened. Failed requests, writes and downloads send IdleEvent.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.data.api.model.DocumentResponseDTO
import com.bralatro.mobile.android.invest.presentation.common.core.BaseViewModel
import app.presentation.core.ViewEvent
import com.bralatro.mobile.android.invest.presentation.features.documents.DocumentEvent.IdleEvent
import com.bralatro.mobile.android.invest.presentation.features.documents.DocumentEvent.ViewDocument
import com.bralatro.mobile.android.invest.presentation.features.documents.DocumentEvent.ViewUrl
import document.DocumentViewState
import documents.DocumentRepository
import kotlinx.coroutines.launch
import messaging.FileDownloader
import messaging.MimeTypeHolder
import app.documents.model.ContractNoteDocument
import app.documents.model.DocumentResult
import okhttp3.ResponseBody as ResponseContent
import app.core.FileWriter
import java.util.Locale

class DocumentViewModel(
    private val documentRepository: DocumentRepository,
    private val fileDownloader: FileWriter,
    private val mimeTypeResolver: MimeTypeHolder,
    private val urlDownloader: FileDownloader,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel<ViewEvent, DocumentViewState, DocumentEvent>() {

    /**
     * Read lazily on first use inside the init coroutine; a missing "document_id" argument throws
     * there instead of sending IdleEvent.
     */
    private val documentId by lazy {
        requireNotNull(savedStateHandle.get<String>("document_id")) { "Invalid document id" }
    }

    private val documentType by lazy {
        // Upper-casing with Locale.ROOT keeps the name match independent of the device locale; a
        // null or unmatched value throws "Invalid document type".
        val argument = savedStateHandle.get<String>("document_type")
        requireNotNull(
            ContractNoteDocument.DocumentSourceType.values()
                .find { enum ->
                    enum.name == argument?.uppercase(Locale.ROOT)
                }
        ) { "Invalid document type" }
    }

    init {
        viewModelScope.launch {
            documentRepository.requestDocument(documentId, documentType)
                .onSuccess { result ->
                    when (result) {
                        is DocumentResult.DocumentResponseWrapper -> result.responseDTO.handleDocumentResponse()
                        is DocumentResult.DocumentContentWrapper -> result.responseBody.handleDocumentContent()
                    }
                }.onFailure { sendEvent { IdleEvent } }
        }
    }

    override fun createInitialState() =
        DocumentViewState.Default

    private suspend fun ResponseContent.handleDocumentContent() {
        // The name is built from the view model's document type and id, so type X with id "42"
        // gives "X_42.pdf".
        val generatedFileName = "${documentType}_${documentId}.pdf"
        fileDownloader.writeStream(stream = this, fileName = generatedFileName)
            .fold(onSuccess = { file -> sendEvent { ViewDocument(file) } }, onFailure = { sendEvent { IdleEvent } })
    }

    private suspend fun DocumentResponseDTO.handleDocumentResponse() {
        // Types other than URL and DOCUMENT send no event, so the state stays at Default.
        when (this.documentType) {
            DocumentResponseDTO.DocumentType.URL -> handleUrlTypeResponse()
            DocumentResponseDTO.DocumentType.DOCUMENT -> {
                val extension = mimeTypeResolver.mimeTypeMap.getExtensionFromMimeType(this.contentType)
                // Here documentType is the DTO's own field, not the view model's, so this name's
                // prefix differs from the one used for raw bodies.
                val fileName = "${this.documentType}_${documentId}.$extension"
                fileDownloader.writeText(this.content, fileName)
                    .fold(onSuccess = { file -> sendEvent { ViewDocument(file) } }, onFailure = { sendEvent { IdleEvent } })
            }
            else -> {
                // Do nothing
            }
        }
    }

    private suspend fun DocumentResponseDTO.handleUrlTypeResponse() {
        // Content whose path, ignoring case, surrounding spaces, query and fragment, has a segment
        // ending in ".pdf" is downloaded as a file; everything else is opened as a URL.
        if (!this.content.trim().lowercase().contains(".pdf")) {
            sendEvent { ViewUrl(this.content) }
            return
        }
        // For example, "docs/Report.PDF?v=1" is cut to "docs/Report.PDF" and split into "docs" and
        // "Report.PDF"; the first segment matching the case-insensitive check, "Report.PDF",
        // becomes the name.
        val fileName = this.content.trim().substringBefore('?').substringBefore('#').split("/").firstOrNull { fileName ->
            fileName.endsWith(".pdf", ignoreCase = true)
        } ?: run {
            // This is reached when ".pdf" appears only in the query, the fragment or mid-segment,
            // as in "view?f=a.pdf", so the content is opened as a URL.
            sendEvent { ViewUrl(this.content) }
            return
        }
        // The file takes the matched segment's name, while the download uses the content exactly
        // as received.
        urlDownloader.downloadFile(this.content, fileName)
            .fold(
                onSuccess = { file ->
                    sendEvent { ViewDocument(file) }
                },
                onFailure = {
                    sendEvent { IdleEvent }
                }
            )
    }
}
