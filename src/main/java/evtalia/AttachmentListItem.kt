/*
 * Lazy list entry point that wraps the attachment section in AppTheme, called with false, and
 * passes everything through unchanged; the receiver limits callers to lazy list items.
 */
package evtalia

import android.net.Uri
import app.attachment.FileAttachment
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import theme.AppTheme

@Composable
internal fun LazyItemScope.AttachmentListItem(
    attachment: FileAttachment,
    attachments: List<AttachmentAction>,
    onAttachmentClick: (AttachmentAction, Uri) -> Unit,
) {
    AppTheme(false) {
        AttachmentListSection(
            attachment = attachment,
            attachments = attachments,
            onAttachmentClick = onAttachmentClick
        )
    }
}
