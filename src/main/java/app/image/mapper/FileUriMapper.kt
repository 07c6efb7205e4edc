/*
 * Converts image request inputs by kind: kind 0 maps a Uri to a File, and any other kind parses a
 * String into a Uri.
 */
package app.image.mapper

import android.net.Uri
import coil.request.Options as MappingRequest
import java.io.File

class FileUriMapper(private val kind: Int) : Mapper<Any, Any> {
    override fun map(input: Any, request: MappingRequest): Any? {
        when (kind) {
            0 -> {
                input as Uri
                val isApplicable = !(input.scheme == "file" && input.pathSegments.firstOrNull() == "android_asset") &&
                    (input.scheme == null || input.scheme == "file") &&
                    (input.path ?: "").startsWith('/') &&
                    input.pathSegments.firstOrNull() != null
                return if (isApplicable) {
                    when (input.scheme) {
                        "file" -> input.path?.let(::File)
                        // Without a scheme the whole string is taken as the path
                        else -> File(input.toString())
                    }
                } else {
                    null
                }
            }
            else -> return Uri.parse(input as String)
        }
    }
}
