/*
 * Configures an existing TextView. It sets the text through the applier, optionally removes link
 * navigation, reports the line count once it is known, and applies the line limit.
 */
package ui.text

import android.widget.TextView
import markdown.TextApplier

class TextViewBinder(
    private val textApplier: TextApplier,
    private val text: String?,
    private val disableLinks: Boolean,
    private val onPosted: ((id: Int) -> Unit)?,
    private val maxLines: Int,
) : (TextView) -> Unit {

    override fun invoke(textView: TextView) {
        textApplier.applyText(textView, text)

        if (disableLinks) {
            // Clearing the movement method stops link taps from being handled by the view.
            textView.movementMethod = null
        }

        // The count is read inside a posted runnable, so it reflects the text after layout rather
        // than at the time of the call.
        onPosted?.let { callback ->
            textView.post { callback(textView.lineCount) }
        }
        textView.setMaxLines(maxLines)
    }
}
