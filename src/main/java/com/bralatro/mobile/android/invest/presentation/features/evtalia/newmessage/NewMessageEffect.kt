/*
 * One-shot effects the new-message screen emits: the message is sending, it was sent, the screen
 * is dismissed, or sending failed. Two effects carry data: a file over the size limit in
 * megabytes, and opening an attachment by URI.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

import android.net.Uri
import app.presentation.core.ViewEffect

sealed class NewMessageEffect : ViewEffect {
    internal object ShowSendingEffect : NewMessageEffect()
    internal object MessageSentEffect : NewMessageEffect()
    internal object DismissEffect : NewMessageEffect()

    internal object ShowSendErrorEffect : NewMessageEffect()

    data class FileTooLarge(val maxSizeAllowedInMB: Int) : NewMessageEffect()
    data class ViewAttachment(val fileUri: Uri) : NewMessageEffect()
}
