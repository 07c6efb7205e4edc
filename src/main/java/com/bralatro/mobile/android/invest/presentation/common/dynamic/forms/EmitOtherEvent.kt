/*
 * Each call sends the view model a NavigateUp action.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

class EmitOtherEvent(private val model: DynamicFormViewModel) : () -> Unit {
    override fun invoke() {
        model.setEvent(FormAction.NavigateUp)
    }
}
