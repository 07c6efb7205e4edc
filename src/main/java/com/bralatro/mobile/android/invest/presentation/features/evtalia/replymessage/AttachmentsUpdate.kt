/*
 * Reducer that drops the attachment keyed by the chosen menu item's file Uri, whatever the item
 * kind.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import replymessage.ReplyToMessageViewState

internal class AttachmentsUpdate(
    val viewModel: ReplyToMessageViewModel,
    val attachment: ReplyMessageAction.SelectedAttachmentMenuItem
) : (ReplyToMessageViewState) -> ReplyToMessageViewState {
    override fun invoke(state: ReplyToMessageViewState): ReplyToMessageViewState {
        // The map is read from the view model's current state, not from the state argument; every
        // other field comes from the argument.
        val attachments = viewModel.uiState.value.attachments
        return state.copy(
            attachments = attachments - attachment.fileUri
        )
    }
}
