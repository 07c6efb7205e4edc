/*
 * Composable that passes the click callback and attachment unchanged to AttachmentItem, adding no
 * layout, state or behaviour of its own.
 */
package app.evtalia.ui

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.data.api.model.MessageThreadWrapperDTO
import com.bralatro.mobile.android.invest.presentation.features.evtalia.details.AttachmentItem

@Composable
fun AttachmentItemContent(
    onAttachmentClick: (MessageThreadWrapperDTO.AttachmentSummaryDTO) -> Unit,
    attachment: MessageThreadWrapperDTO.AttachmentSummaryDTO
) {
    AttachmentItem(onAttachmentClick, attachment)
}
