/*
 * Wraps a document as a no-argument callback that passes its url to onClick.
 */
package document2

import com.bralatro.mobile.android.invest.data.api.model.Document

class DocumentLinkAction(
    private val onClick: (String) -> Unit,
    private val document: Document
) : () -> Unit {

    override fun invoke() {
        onClick(document.url)
    }
}
