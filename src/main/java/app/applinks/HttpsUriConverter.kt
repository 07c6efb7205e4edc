/*
 * Rebuilds a Uri with its scheme forced to https, keeping its other parts.
 */
package app.applinks

import android.net.Uri

object HttpsUriConverter : (Uri) -> Uri {
    override fun invoke(uri: Uri): Uri = uri.buildUpon()
        .scheme("https")
        .build()
}
