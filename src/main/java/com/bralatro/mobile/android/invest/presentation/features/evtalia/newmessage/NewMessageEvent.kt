/*
 * User actions on the new-message form: sending the message, attaching or acting on a file, and
 * editing the subject, account, topic or body text.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import android.net.Uri
import app.presentation.core.ViewEvent
import evtalia.AttachmentAction

sealed class NewMessageEvent : ViewEvent {
    internal object SendMessageEvent : NewMessageEvent()

    /**
     * Pairs the chosen menu action with the URI of the attachment it applies to.
     */
    internal data class SelectedAttachmentMenuItem(val item: AttachmentAction, val fileUri: Uri) : NewMessageEvent()
    internal data class AttachFile(val fileUri: Uri) : NewMessageEvent()

    internal data class SubjectChanged(val input: String) : NewMessageEvent()
    /**
     * A null id is allowed and is stored as is, leaving no account selected.
     */
    internal data class SelectedTradingAccountChanged(val id: String?) : NewMessageEvent()
    internal data class SelectedTopicChanged(val topic: String) : NewMessageEvent()
    internal data class MessageChanged(val input: String) : NewMessageEvent()
}
