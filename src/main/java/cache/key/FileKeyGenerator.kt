/*
 * Keys files by path and can append the last-modified time, for example "/a.png:42", so an edited
 * file gets a new key.
 */
package cache.key

import coil.request.Options as RequestContext
import java.io.File

internal class FileKeyGenerator(
  private val includeModified: Boolean,
) : KeyGenerator2<File> {
  override fun key(value: File, requestContext: RequestContext): String {
    return if (includeModified) value.path + ":" + value.lastModified() else value.path
  }
}
