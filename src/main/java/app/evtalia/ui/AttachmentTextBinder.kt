/*
 * Function object that sets a given TextView's text to the captured attachment's name, replacing
 * whatever text it held.
 */
package app.evtalia.ui

import android.widget.TextView
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO

class AttachmentTextBinder(private val attachment: MessageThreadWrapperDTO.AttachmentSummaryDTO) :
    (TextView) -> Unit {
    override fun invoke(textView: TextView) {
        textView.text = attachment.attachmentName
    }
}
