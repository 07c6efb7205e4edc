/*
 * Events that drive the UI template view model: load a whole screen's widgets, load one section,
 * optionally polled, or dismiss one widget, each carrying an optional template key.
 */
package com.bralatro.mobile.android.invest.presentation.features.uitemplate

import app.presentation.core.ViewEvent
import templates.TemplateKey

sealed interface UiTemplateEvent : ViewEvent {

    data class LoadScreenWidgets(
        val screenId: String,
        val request: TemplateKey?
    ) : UiTemplateEvent

    /**
     * Section loads default to the "accountDetails" screen when no screen id is given.
     */
    data class LoadSectionWidgets(
        val screenId: String = "accountDetails",
        val sectionId: String,
        val pollingInterval: Long?,
        val requestParams: TemplateKey?
    ) : UiTemplateEvent

    data class DismissScreenWidget(
        val widgetId: String,
        val screenId: String?,
        val requestParams: TemplateKey?
    ) : UiTemplateEvent
}
