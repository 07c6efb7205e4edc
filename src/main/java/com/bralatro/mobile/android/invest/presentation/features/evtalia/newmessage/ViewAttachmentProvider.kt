/*
 * Builds a ViewAttachment effect for the file URI carried by an attachment-menu selection event.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage

internal class ViewAttachmentProvider(
    private val event: NewMessageEvent.SelectedAttachmentMenuItem
) : () -> NewMessageEffect {

    override fun invoke(): NewMessageEffect =
        NewMessageEffect.ViewAttachment(fileUri = event.fileUri)
}
