/*
 * Each call builds a navigation event to this page's name, reading the view model's form uri at
 * call time.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Page

class CreatePageEventProvider(private val model: DynamicFormViewModel, private val page: Page) : () -> FormEvent {
    override fun invoke(): FormEvent = FormEvent.NavigateTo(model.formUri, page.name)
}
