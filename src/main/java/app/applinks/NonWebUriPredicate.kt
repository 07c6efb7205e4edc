package app.applinks

import android.net.Uri
import androidx.compose.ui.platform.r4_2

/**
 * Matches exactly the URIs for which r4_2.f returns false.
 */
object NonWebUriPredicate : (Uri) -> Boolean {
    override fun invoke(uri: Uri) = !r4_2.f(uri)
}
