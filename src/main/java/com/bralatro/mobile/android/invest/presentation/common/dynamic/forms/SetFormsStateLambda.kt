/*
 * Reducer that returns a copy of a DynamicFormViewState with only extraPelvoVio replaced by the
 * held map, keyed by String, then Int, to widget lists; all other fields are copied unchanged.
 */
package com.bralatro.mobile.android.invest.presentation.common.dynamic.forms

import app.welnono.DynamicFormViewState
import app.nortefen.model.RenamableWidget

private class SetFormsStateLambda(
    private val map: Map<String, Map<Int, List<RenamableWidget>>>
) : (DynamicFormViewState) -> DynamicFormViewState {

    override fun invoke(viewState: DynamicFormViewState): DynamicFormViewState {
        return viewState.copy(
            extraPelvoVio = map
        )
    }
}
