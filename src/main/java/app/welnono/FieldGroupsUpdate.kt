/*
 * State reducer that replaces extraPelvoVio with fixed field groups, keyed by string then int, and
 * keeps every other property as copy leaves it.
 */
package app.welnono

import app.nortefen.model.RenamableWidget

class FieldGroupsUpdate(
    fieldGroups: LinkedHashMap<String, Map<Int, List<RenamableWidget>>>
) : (DynamicFormViewState) -> DynamicFormViewState {

    /**
     * The same map instance is kept rather than copied, so the caller's insertion order survives
     * and later changes to it show through.
     */
    val fieldGroups: Map<String, Map<Int, List<RenamableWidget>>> = fieldGroups

    override fun invoke(state: DynamicFormViewState): DynamicFormViewState {
        return state.copy(extraPelvoVio = fieldGroups)
    }
}
