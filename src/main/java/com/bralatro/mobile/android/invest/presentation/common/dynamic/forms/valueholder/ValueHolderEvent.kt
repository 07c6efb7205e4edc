/*
 * Events a value-holder field accepts: conditions that decide whether it is visible or enabled, a
 * new value, and inline validations to run on its value.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder

import com.bralatro.mobile.android.invest.domain.dynamic.forms.Condition
import com.bralatro.mobile.android.invest.domain.nortefen.model.Validation
import app.presentation.core.ViewEvent

sealed class ValueHolderEvent : ViewEvent {
    data class SetIsVisibleCondition(val condition: Condition) : ValueHolderEvent()
    data class SetIsEnableCondition(val condition: Condition) : ValueHolderEvent()
    /**
     * Any value type is accepted; it is stored and validated as given.
     */
    data class SetValue(val value: Any) : ValueHolderEvent()
    data class SetInlineValidation(val validations: List<Validation>) : ValueHolderEvent()
}
