/*
 * Holds the screen's one-off effects. The only one is Dismiss, sent when fetching details fails.
 */
package com.bralatro.mobile.android.invest.presentation.features.pendingorders.details

import app.presentation.core.ViewEffect

sealed class PendingOrderDetailsEffect : ViewEffect {
    object Dismiss : PendingOrderDetailsEffect()
}
