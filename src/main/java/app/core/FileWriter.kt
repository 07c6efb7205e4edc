/*
 * Produces a named file in the app cache directory, wrapped in a Result. The response-body and
 * text overloads pass their write step to the lambda form, which runs it only if that file doesn't
 * exist yet.
 */
package app.core

import android.content.Context
import okhttp3.ResponseBody
import java.io.File

class FileWriter(private val context: Context) {
    suspend fun writeFile(response: ResponseBody, name: String): Result<File> =
        writeFile(name) { file ->
            response.save(file)
        }

    suspend fun writeFile(text: String, name: String): Result<File> =
        writeFile(name) { file ->
            file.saveText(text)
        }

    // Reuses an existing cache file instead of writing it again
    suspend fun writeFile(name: String, save: suspend (File) -> File): Result<File> {
        val file = File(context.cacheDir, name)
        return if (file.exists()) {
            Result.success(file)
        } else {
            runCatchingCancellable {
                save(file)
            }
        }
    }
}
