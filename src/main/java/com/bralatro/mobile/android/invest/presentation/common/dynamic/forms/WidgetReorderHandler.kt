/*
 * Each call asks the view model to remove duplicated page widgets, passing the widget name and
 * position on unchanged.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

class WidgetReorderHandler(private val model: DynamicFormViewModel) : (String, Int) -> Unit {
    override fun invoke(beforeWidgetName: String, position: Int) {
        model.setEvent(FormAction.RemoveDuplicatedPageWidgets(beforeWidgetName, position))
    }
}
