/*
 * Opens the dialer when the clicked character offset of the annotated text lies inside a "phone"
 * annotation.
 */
package pendingorders

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import presentation.util.dialPhone

internal class PhoneCallAction(private val resolver: AnnotatedString, private val context: Context): (Int) -> Unit {
    override fun invoke(action: Int) {
        resolver.getStringAnnotations("phone", action, action)
            .firstOrNull()
            ?.let {
                context.dialPhone()
            }
    }
}
