/*
 * Gives each attachment its own menu state, closed at first, and renders its dropdown, passing
 * clicks through unchanged.
 */
package evtalia

import android.net.Uri
import app.attachment.FileAttachment
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

@Composable
internal fun AttachmentListContent(
    attachment: FileAttachment,
    attachments: List<AttachmentAction>,
    onAttachmentClick: (AttachmentAction, Uri) -> Unit,
) {
    // remember keeps this state across recompositions of the item but resets it once the item
    // leaves composition.
    val expanded = remember { mutableStateOf(false) }
    AttachmentDropdownMenu(
        expanded = expanded,
        attachment = attachment,
        onAttachmentPicked = onAttachmentClick,
        attachments = attachments
    )
}
