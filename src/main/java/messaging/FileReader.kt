/*
 * Turns a content URI into a file attachment whose content is a Base64 string. It first reads the
 * display name and size from the content resolver and rejects files over the configured limit.
 * Only then does it read the bytes on the IO dispatcher. Names ending in ".png" are decoded and
 * re-encoded as JPEG, and their name is changed to match. The result comes back as a Result.
 */
package messaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Base64
import app.attachment.AttachmentDetails
import app.attachment.Bytes
import app.attachment.FileAttachment
import app.core.runCatchingCancellable
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigRepository
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileReader(
    private val context: Context,
    private val config: EvtaLiaConfigRepository
) {

    suspend operator fun invoke(uri: Uri): Result<FileAttachment> = runCatchingCancellable {
        val maxSizeMb = config.config().maxAttachmentTotalSizeInMb
        context.contentResolver.query(uri, null, null, null, null).use { cursor ->
            if (cursor?.moveToFirst() == true) {
                val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
                val size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE))
                // The limit counts decimal megabytes: with maxSizeMb 5, any file over 5,000,000
                // bytes fails. The check uses the size the provider reports, not the bytes that
                // are read later.
                if (size > 1_000_000 * maxSizeMb) throw FileTooLargeException(maxSizeMb)
                val content = withContext(Dispatchers.IO) {
                    val byteArray = context.contentResolver.openInputStream(uri)!!.use {
                        // The match is case-sensitive, so a name ending in ".PNG" is read
                        // unchanged. A failed conversion returns null, and the !! turns that into
                        // an exception.
                        if (displayName.endsWith(".png")) {
                            it.pngToJpeg()!!
                        } else {
                            it.buffered().use { stream -> stream.readBytes() }
                        }
                    }
                    // NO_WRAP keeps the Base64 text on one line with no line breaks.
                    Base64.encode(byteArray, Base64.NO_WRAP).toString(Charsets.UTF_8)
                }
                // Bytes(size) records the original file size, even when the PNG was re-encoded
                // into JPEG bytes of a different length.
                FileAttachment(
                    Bytes(size), uri, AttachmentDetails(
                        displayName.replace(".png", ".jpg"),
                        content
                    )
                )
            } else throw FileNotFoundException()
        }
    }

    /**
     * Decodes the whole image into a Bitmap and writes it as JPEG at quality 100. If decoding
     * fails, it returns null instead of throwing.
     */
    private suspend fun InputStream.pngToJpeg(): ByteArray? = runCatchingCancellable {
        val bitmap = BitmapFactory.decodeStream(this)
        ByteArrayOutputStream().use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
            it.toByteArray()
        }
    }.getOrNull()
}
