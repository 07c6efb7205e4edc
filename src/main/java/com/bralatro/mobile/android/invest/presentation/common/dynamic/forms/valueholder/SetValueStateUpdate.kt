/*
 * State reducer that copies the value carried by a SetValue event into the view state and leaves
 * every other field as it was.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder

import app.validation.ValueHolderViewState

internal class SetValueStateUpdate(private val event: ValueHolderEvent) :
    (ValueHolderViewState) -> ValueHolderViewState {
    override operator fun invoke(old: ValueHolderViewState): ValueHolderViewState {
        return old.copy(
            value = (event as ValueHolderEvent.SetValue).value
        )
    }
}
