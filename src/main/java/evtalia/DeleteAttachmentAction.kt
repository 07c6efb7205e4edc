/*
 * When invoked, this callable hides the attachment menu first and then reports a Delete action
 * with the attachment's file URI to the handler.
 */
package evtalia

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.attachment.FileAttachment

class DeleteAttachmentAction(
    val onAttachmentAction: (AttachmentAction, Uri) -> Unit,
    val attachment: FileAttachment,
    val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = false
        onAttachmentAction(AttachmentAction.Delete, attachment.fileUri)
    }
}
