/*
 * Reads the whole response body into memory and writes it over the file, closing the stream
 * afterwards.
 */
package app.core

import okhttp3.ResponseBody
import java.io.File

internal class SaveStreamAction(
    private val response: ResponseBody,
    private val file: File,
) {
    fun save() {
        response.source().inputStream().use { inputStream -> file.writeBytes(inputStream.readBytes()) }
    }
}
