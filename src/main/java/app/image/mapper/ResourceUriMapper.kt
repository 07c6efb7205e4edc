/*
 * Converts image inputs by kind. Kind 0 wraps a byte array in a ByteBuffer without copying it, and
 * any other kind rewrites a name-based android.resource URI into its numeric-ID form.
 */
package app.image.mapper

import android.net.Uri
import coil.request.Options as MappingRequest
import java.nio.ByteBuffer

class ResourceUriMapper(private val kind: Int) : Mapper<Any, Any> {
    override fun map(input: Any, request: MappingRequest): Any? {
        when (kind) {
            0 -> {
                val bytes = input as ByteArray
                return ByteBuffer.wrap(bytes)
            }
            else -> {
                val uri = input as Uri
                // Only "android.resource://<package>/<type>/<name>" URIs are resolved
                if (uri.scheme != "android.resource" || uri.authority.isNullOrBlank() || uri.pathSegments.size != 2) {
                    return null
                }
                val packageName = uri.authority ?: ""
                val resources = request.context.packageManager.getResourcesForApplication(packageName)
                val id = resources.getIdentifier(uri.pathSegments[1], uri.pathSegments[0], packageName)
                // getIdentifier returns 0 when nothing matches, so an unknown name throws
                // IllegalStateException instead of returning null.
                check(id != 0) { "Invalid android.resource URI: $uri" }

                return Uri.parse("android.resource://$packageName/$id")
            }
        }
    }
}
