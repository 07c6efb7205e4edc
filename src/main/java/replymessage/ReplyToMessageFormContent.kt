/*
 * Forwards the modifier, the reply state and both callbacks unchanged to ReplyMessageContent, so
 * that text edits and picked files reach the caller through onTextChange and onFileSelected.
 */
package replymessage

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import evtalia.AttachmentAction
import com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage.ReplyMessageContent

@Composable
internal fun ReplyToMessageFormContent(
    modifier: Modifier,
    state: ReplyToMessageViewState,
    onTextChange: (String) -> Unit,
    onFileSelected: (AttachmentAction, Uri) -> Unit
) {
    ReplyMessageContent(
        modifier = modifier,
        state = state,
        onTextChange = onTextChange,
        onFileSelected = onFileSelected,
    )
}
