/*
 * Does exactly what EmitDefaultEvent does: each call sends a Continue action.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

class EmitFirstEvent(private val model: DynamicFormViewModel) : () -> Unit {
    override fun invoke() {
        model.setEvent(FormAction.Continue)
    }
}
