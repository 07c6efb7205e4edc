/*
 * Function-typed class whose invoke forwards each attachment summary unchanged to the callback
 * given at construction.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO

class AttachmentClickHandler(private val onAttachmentClick: (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit) :
    (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit {

    override fun invoke(attachment: MessageThreadWrapperDTO.AttachmentSummaryDTO) {
        onAttachmentClick(attachment)
    }
}
