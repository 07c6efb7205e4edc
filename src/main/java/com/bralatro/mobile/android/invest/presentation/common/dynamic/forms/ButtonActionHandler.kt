/*
 * Turns a button action into at most one form event on the view model.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import com.bralatro.mobile.android.invest.domain.nortefen.model.TextButton
import app.core.isNotNull

class ButtonActionHandler(private val model: DynamicFormViewModel) : (TextButton.Action) -> Unit {
    override fun invoke(action: TextButton.Action) {
        // A branch wins over duplication: an action that carries both only shows the branch, and
        // an action with neither sends no event.
        val branch = action.branch
        if (branch.isNotNull()) {
            model.setEvent(
                FormAction.ShowBranch(branch),
            )
        } else {
            // The duplication event carries the components to copy and the component they are
            // placed before.
            val pageWidgetsForDuplication = action.duplicateComponents
            if (pageWidgetsForDuplication.isNotNull()) {
                model.setEvent(
                    FormAction.DuplicatePageWidgets(
                        pageWidgetsForDuplication.beforeComponent,
                        pageWidgetsForDuplication.components,
                    ),
                )
            }
        }
    }
}
