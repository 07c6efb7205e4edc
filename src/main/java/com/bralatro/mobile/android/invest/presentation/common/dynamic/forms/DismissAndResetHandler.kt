/*
 * Hides the dismisser first, then asks the view model to retry its last request.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import components.Dismisser

class DismissAndResetHandler(private val dismisser: Dismisser, private val model: DynamicFormViewModel) : () -> Unit {
    override fun invoke() {
        dismisser.hide()
        model.setEvent(FormAction.RetryLastRequest)
    }
}
