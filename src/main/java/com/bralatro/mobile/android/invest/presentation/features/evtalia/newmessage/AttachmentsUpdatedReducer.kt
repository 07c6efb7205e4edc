/*
 * Replaces the view state's attachment map with the map given at construction. The previous map is
 * discarded, and all other fields are copied unchanged.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import evtalia.newmessage.NewMessageViewState

import android.net.Uri
import app.attachment.FileAttachment

internal class AttachmentsUpdatedReducer(
    private val attachments: Map<Uri, FileAttachment>
) : (NewMessageViewState) -> NewMessageViewState {
    override fun invoke(state: NewMessageViewState): NewMessageViewState =
        state.copy(attachments = attachments)
}
