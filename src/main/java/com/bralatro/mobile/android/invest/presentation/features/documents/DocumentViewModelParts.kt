/*
 * Short helpers for the document view model. sendEvent hands a builder to setEffect, the two write
 * helpers pass a response body or a text to writeFile, and effectFlow exposes the effects.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

import app.core.FileWriter
import java.io.File
import okhttp3.ResponseBody

/** Hands a document outcome to the screen. */
internal fun DocumentViewModel.sendEvent(builder: () -> DocumentEvent) = setEffect(builder)

internal suspend fun FileWriter.writeStream(stream: ResponseBody, fileName: String): Result<File> = writeFile(stream, fileName)

internal suspend fun FileWriter.writeText(text: String, fileName: String): Result<File> = writeFile(text, fileName)

internal val DocumentViewModel.effectFlow get() = effects
