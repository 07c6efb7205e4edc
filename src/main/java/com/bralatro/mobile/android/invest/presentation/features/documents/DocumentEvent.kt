/*
 * Effects sent after a document request: nothing to show, a local file to open, or a URL.
 */
package com.bralatro.mobile.android.invest.presentation.features.documents

import app.presentation.core.ViewEffect
import java.io.File

sealed class DocumentEvent : ViewEffect {

    object IdleEvent : DocumentEvent()

    data class ViewDocument(val file: File) : DocumentEvent()

    data class ViewUrl(val url: String) : DocumentEvent()
}
