package cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options as RequestContext

/** Adds the night mode bits of the current configuration to `android.resource` keys. */
internal class UriKeyGenerator : KeyGenerator2<Uri> {
  override fun key(value: Uri, requestContext: RequestContext): String {
    // Other schemes are keyed by the full URI string alone.
    if (value.scheme != ContentResolver.SCHEME_ANDROID_RESOURCE) return value.toString()

    val configuration = requestContext.context.resources.configuration
    // Light and dark resources get separate entries, e.g. the key ends in "-32" in night mode and
    // "-16" when night mode is off.
    return value.toString() + '-' + (configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK)
  }
}
