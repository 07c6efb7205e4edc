/*
 * Matches any Uri for which the isHttpUri extension is false.
 */
package app.applinks

import android.net.Uri
import app.navigation.isHttpUri

object NonWebUriPredicate : (Uri) -> Boolean {
    override fun invoke(uri: Uri) = !uri.isHttpUri
}
