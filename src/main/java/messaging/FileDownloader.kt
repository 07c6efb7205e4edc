/*
 * Writes files through FileWriter by two paths. An attachment comes Base64-encoded from the
 * repository and is decoded before it is written. A URL download gets the session token appended
 * and is written from the HTTP response body. Both paths report any failure as a failed Result.
 */
package messaging

import android.content.Context
import android.util.Base64
import app.core.FileWriter
import app.core.SessionTokenUrlAppender
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/** Saves message attachments and signed document links as files in the app's cache. */
class FileDownloader(
    context: Context,
    private val evtaLiaRepository: EvtaLiaRepository,
    private val httpClient: OkHttpClient,
    private val sessionTokenUrlAppender: SessionTokenUrlAppender,
) {
    private val fileWriter = FileWriter(context)

    suspend fun fetchAttachment(attachment: MessageThreadWrapperDTO.AttachmentSummaryDTO): Result<File> =
        evtaLiaRepository.downloadAttachment(attachment.attachmentId).mapCatching { dto ->
            val bytes = Base64.decode(dto.attachment, Base64.DEFAULT)
            // getOrThrow turns a write failure into an exception, which mapCatching returns as a
            // failed Result.
            fileWriter.writeFile(attachment.attachmentName) { file -> file.apply { writeBytes(bytes) } }.getOrThrow()
        }

    /**
     * Runs on the IO dispatcher because execute blocks the calling thread.
     */
    suspend fun downloadFile(url: String, fileName: String): Result<File> = withContext(Dispatchers.IO) {
        runCatching {
            val request = Request.Builder().url(sessionTokenUrlAppender.appendToken(url)).build()
            // use closes the response whether the write succeeds or throws.
            httpClient.newCall(request).execute().use { response ->
                val body = response.body
                // A non-success status or a missing body fails, with the status code in the
                // message.
                if (!response.isSuccessful || body == null) throw IOException("Download failed: ${response.code}")
                fileWriter.writeFile(body, fileName).getOrThrow()
            }
        }
    }
}
