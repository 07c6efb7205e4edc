package replymessage

import android.net.Uri
import app.attachment.FileAttachment
import messaging.FileReader

/** Reads the picked file as an attachment. */
internal suspend fun FileReader.readFile(uri: Uri): Result<FileAttachment> = invoke(uri)
