// Stand-in for the Markwon plugin API (io.noties.markwon, not a dependency of this build) as the
// decompiled markdown text view code in ui/text names it: what sets the markdown on a TextView, and
// the plugin hook that configures what a link click does. Only what that code calls.
package markdown

import android.widget.TextView

/** Renders markdown text into a TextView (Markwon.setMarkdown). */
interface TextApplier {
    fun applyText(textView: TextView, text: String?)
}

/** A plugin that configures how markdown is shown (Markwon's AbstractMarkwonPlugin). */
abstract class LinkHandler {
    open fun attach(builder: LinkOptions.Builder) {}
}

/** The configuration a plugin edits (Markwon's MarkwonConfiguration). */
class LinkOptions private constructor() {
    class Builder {
        /** What a click on a link does with the link's url (Markwon's LinkResolver). */
        var clickListener: ((url: String?) -> Unit)? = null
    }
}
