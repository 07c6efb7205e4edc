/*
 * Stores the current attachment map in the saved form state as a plain URI list, using the
 * toUriList conversion resolved with the view model as receiver.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import evtalia.newmessage.NewMessageSavedState

import android.net.Uri
import app.attachment.FileAttachment

internal class AttachmentsSavedReducer(
    private val viewModel: NewMessageViewModel,
    private val attachments: Map<Uri, FileAttachment>
) : (NewMessageSavedState) -> NewMessageSavedState {

    override fun invoke(savedState: NewMessageSavedState): NewMessageSavedState =
        savedState.copy(attachments = with(viewModel) { attachments.toUriList() })
}
