/*
 * Events for the downgrade screen: reason toggles, free-text edits, feedback submission, retry,
 * and the signal sent once price plans finish loading.
 */
package com.bralatro.mobile.android.invest.presentation.features.priceplan.downgrade

import app.presentation.core.ViewEvent

sealed interface DowngradeEvent : ViewEvent {
    data class UpdateReason(val reason: String, val isSelected: Boolean) : DowngradeEvent
    data class UpdateFreeText(val freeText: String) : DowngradeEvent
    object FeedbackSubmittedEvent : DowngradeEvent
    object StateLoadedEvent : DowngradeEvent
    object RetryEvent : DowngradeEvent
}
