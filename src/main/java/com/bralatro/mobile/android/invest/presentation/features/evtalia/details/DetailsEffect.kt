/*
 * One-shot effects for the details screen: closing it, opening a local attachment file, or
 * sharing.
 */
package com.bralatro.mobile.android.invest.presentation.features.evtalia.details

import app.presentation.core.ViewEffect
import java.io.File

sealed class DetailsEffect : ViewEffect {
    object Cancel : DetailsEffect()
    class OpenAttachment(val attachment: File) : DetailsEffect()
    object Share : DetailsEffect()
}
