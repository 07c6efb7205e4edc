/*
 * Defines the ViewEvents a form screen sends: going up, refreshing, continuing, showing a branch,
 * saving a named property, adding or removing duplicated widget groups, and retrying the last
 * request.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import app.nortefen.model.RenamableWidget
import app.presentation.core.ViewEvent
import com.bralatro.mobile.android.invest.domain.dynamic.forms.Branch

sealed class FormAction : ViewEvent {
    object NavigateUp : FormAction()
    object Refresh : FormAction()

    object Continue : FormAction()

    data class ShowBranch(val branch: Branch) : FormAction()

    /**
     * value is typed Any, so one action carries any kind of field value.
     */
    data class SaveProperty(val name: String, val value: Any) : FormAction()

    data class DuplicatePageWidgets(
        val beforeWidgetName: String,
        val widgets: List<RenamableWidget>
    ) : FormAction()

    data class RemoveDuplicatedPageWidgets(
        val beforeWidgetName: String,
        val groupId: Int
    ) : FormAction()

    object RetryLastRequest : FormAction()
}
