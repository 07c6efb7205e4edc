/*
 * Turns the selected attachment menu item into a ViewAttachment effect for its fileUri, and builds
 * a new effect on each call.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import com.bralatro.mobile.android.invest.presentation.features.evtalia.newmessage.NewMessageEffect

public class NewMessageStateProvider(
    public val value: ReplyMessageAction.SelectedAttachmentMenuItem,
) : Function0<NewMessageEffect> {

    override fun invoke(): NewMessageEffect =
        NewMessageEffect.ViewAttachment(value.fileUri)
}
