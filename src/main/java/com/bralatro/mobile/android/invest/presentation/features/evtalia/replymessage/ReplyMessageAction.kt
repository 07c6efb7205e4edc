/*
 * UI events for the reply screen, sent to the view model through setEvent: text edits, attachment
 * menu picks with their file Uri, newly picked files, and Dismissed.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import android.net.Uri
import app.presentation.core.ViewEvent
import evtalia.AttachmentAction

sealed class ReplyMessageAction : ViewEvent {
    data class MessageChanged(val input: String) : ReplyMessageAction()
    data class SelectedAttachmentMenuItem(val item: AttachmentAction, val fileUri: Uri) :
        ReplyMessageAction()

    data class AttachFile(val fileUri: Uri) : ReplyMessageAction()
    object Dismissed : ReplyMessageAction()
}
