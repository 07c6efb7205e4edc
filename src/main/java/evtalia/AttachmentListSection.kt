/*
 * Pass-through layer that forwards the attachment, its actions and the click callback to
 * AttachmentListContent, adding no state or layout.
 */
package evtalia

import android.net.Uri
import app.attachment.FileAttachment
import androidx.compose.runtime.Composable

@Composable
internal fun AttachmentListSection(
    attachment: FileAttachment,
    attachments: List<AttachmentAction>,
    onAttachmentClick: (AttachmentAction, Uri) -> Unit,
) {
    AttachmentListContent(
        attachment = attachment,
        attachments = attachments,
        onAttachmentClick = onAttachmentClick
    )
}
