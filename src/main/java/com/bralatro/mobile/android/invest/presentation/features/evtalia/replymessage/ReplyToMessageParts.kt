/*
 * Thin extensions that give the reply-to-message screen short names for calls on the config
 * repository, the message repository, the view model and its view state. Each one forwards
 * straight to the member or function it names and adds no logic. The suspend ones must be called
 * from a coroutine.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.replymessage

import android.net.Uri
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigDTO
import com.bralatro.mobile.android.invest.data.messaging.config.EvtaLiaConfigRepository
import messaging.EvtaLiaRepository
import replymessage.ReplyToMessageViewState

/**
 * Suspends until config() returns, and hands back its result unchanged.
 */
internal suspend fun EvtaLiaConfigRepository.getConfig(): EvtaLiaConfigDTO = config()

internal suspend fun EvtaLiaRepository.getMessageThread(id: String) = messagesThread(id)

/** The attachment file extensions the message centre accepts. */
internal val EvtaLiaConfigDTO.mimeTypes: List<String> get() = freeWritingPluginWhitelistedAttachmentExtensions

/**
 * Passes the view model itself to replymessage.attachFile, along with the picked uri.
 */
internal suspend fun ReplyToMessageViewModel.AttachFileCoroutine(uri: Uri) = replymessage.attachFile(this, uri)

internal suspend fun ReplyToMessageViewModel.SendMessageCoroutine() = replymessage.sendMessage(this)

internal val ReplyToMessageViewModel.effect get() = effects

/**
 * This shares its name with the config DTO's mimeTypes, and the receiver type decides which one
 * applies.
 */
internal val ReplyToMessageViewState.mimeTypes: List<String> get() = whiteListedMimeTypes

internal val ReplyToMessageViewState.canAttach: Boolean get() = canAddAttachment

internal val ReplyToMessageViewState.charactersLeft: Int get() = remainingLength
