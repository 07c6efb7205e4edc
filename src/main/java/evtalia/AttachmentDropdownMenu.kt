/*
 * Shows one attachment as a chip with its name, a readable size and a close icon, inside an
 * exposed dropdown whose menu lists the given attachment actions. The open state lives in the
 * caller's MutableState. It is read to show the menu, written by the box toggle and the dismiss
 * request, and handed to the delete action and the action rows. Both the close icon and the menu
 * rows report choices through onAttachmentPicked.
 */
package evtalia

import android.net.Uri
import app.attachment.FileAttachment
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuBox
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import theme.attachmentBackground

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AttachmentDropdownMenu(
    expanded: MutableState<Boolean>,
    attachment: FileAttachment,
    onAttachmentPicked: (AttachmentAction, Uri) -> Unit,
    attachments: List<AttachmentAction>,
) {
    // The size is truncated to whole kilobytes before it is turned into megabytes
    val sizeInKb: Long = (attachment.size.bytes / 1000.0).toLong()
    val sizeInMb: Double = sizeInKb / 1000.0
    // Example: 1,536,000 bytes gives 1536 KB, then 1.536, shown as "1.54MB"; 999,999 bytes gives
    // 999 KB and 0.999, so it shows "999KB". String.format uses the default locale, so the decimal
    // separator may be a comma.
    val formatInfo =
        if (sizeInMb < 1) "${sizeInKb}KB" else "${"%.2f".format(sizeInMb)}MB"
    // Tapping the anchor flips the caller's state, and that same value decides whether the menu
    // below is shown.
    ExposedDropdownMenuBox(expanded = expanded.value, onExpandedChange = {
        expanded.value = it
    }) {
        // The start padding comes before the background, so it stays outside the chip; the 8dp
        // horizontal padding comes after it and sits inside.
        Row(
            modifier = Modifier
                .padding(start = 4.dp)
                .background(color = MaterialTheme.colors.attachmentBackground, shape = MaterialTheme.shapes.small)
                .padding(horizontal = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = attachment.attachmentDetails.attachmentName + " " + formatInfo,
                modifier = Modifier.padding(4.dp),
                color = contentColorFor(MaterialTheme.colors.primary)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier.clickable {
                    // Each click builds the delete action from the same callback, attachment and
                    // open state, then invokes it at once.
                    DeleteAttachmentAction(onAttachmentPicked, attachment, expanded)()
                },
                tint = MaterialTheme.colors.onBackground
            )
        }
        // Dismissing closes the menu by clearing the shared state; the action rows also get that
        // state.
        ExposedDropdownMenu(expanded = expanded.value, onDismissRequest = {
            expanded.value = false
        }) {
            AttachmentActionsDropdown(attachments, onAttachmentPicked, attachment, expanded)
        }
    }

}
