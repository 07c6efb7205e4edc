/*
 * Renders one dropdown menu item for each attachment action in list order and places a divider
 * between neighbouring items. Clicking an item passes that action and the attachment's file URI to
 * the callback, then hides the menu by writing false into the shared visibility state. An empty
 * action list renders nothing.
 */
package evtalia

import android.net.Uri
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import app.attachment.FileAttachment
import settings.SettingsDivider

@Composable
fun ColumnScope.AttachmentActionsDropdown(
    actions: List<AttachmentAction>,
    onActionSelected: (AttachmentAction, Uri) -> Unit,
    attachment: FileAttachment,
    visibleState: MutableState<Boolean>,
) {
    actions.forEachIndexed { index, action ->
        // A divider separates each action from the one before it.
        if (index > 0 && index <= actions.lastIndex) SettingsDivider()

        DropdownMenuItem(
            onClick = {
                onActionSelected(action, attachment.fileUri)
                visibleState.value = false
            },
        ) {
            // The label is read from the action's string resource, so View and Delete each show
            // their own text.
            Text(stringResource(action.labelRes))
        }
    }
}
