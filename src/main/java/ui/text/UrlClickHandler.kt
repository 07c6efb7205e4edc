/*
 * Passes the given link-click callback to the link options builder. When the callback is null,
 * attach returns early and leaves the builder's listener unchanged.
 */
package ui.text

import markdown.LinkHandler
import markdown.LinkOptions

class UrlClickHandler(
    private val onLinkClick: ((url: String?) -> Unit)?,
) : LinkHandler() {

    override fun attach(builder: LinkOptions.Builder) {
        builder.clickListener = onLinkClick.let {
            it ?: return
        }
    }
}
