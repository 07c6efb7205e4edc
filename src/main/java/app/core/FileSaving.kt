/*
 * Helpers that write a response body or text into a file and return that file for chaining.
 */
package app.core

import java.io.File
import okhttp3.ResponseBody

fun ResponseBody.save(file: File): File {
    SaveStreamAction(this, file).save()
    return file
}

fun File.saveText(text: String): File {
    writeText(text)
    return this
}
