/*
 * Marks the receiving semantics node as a heading, so accessibility services such as screen
 * readers treat it as one.
 */
package app.ui.components

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import kotlin.Unit

object HeadingSemanticsConfig : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.heading()
    }
}
