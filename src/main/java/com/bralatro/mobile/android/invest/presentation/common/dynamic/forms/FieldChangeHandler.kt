/*
 * Forwards each field edit to the view model as a SaveProperty action with the field name and new
 * value.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

class FieldChangeHandler(private val model: DynamicFormViewModel) : (String, Any) -> Unit {
    override fun invoke(fieldName: String, value: Any) {
        model.setEvent(FormAction.SaveProperty(fieldName, value))
    }
}
