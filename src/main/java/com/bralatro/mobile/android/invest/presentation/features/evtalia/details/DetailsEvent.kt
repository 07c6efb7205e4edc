/*
 * User events for the details screen: dismissing it, or asking to download one attachment summary
 * taken from a message thread DTO.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import app.presentation.core.ViewEvent

sealed class DetailsEvent : ViewEvent {
    object Dismiss : DetailsEvent()
    data class DownloadAttachment(val attachment: MessageThreadWrapperDTO.AttachmentSummaryDTO) : DetailsEvent()
}
