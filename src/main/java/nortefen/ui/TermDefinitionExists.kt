/*
 * Predicate that tells whether a term id has a loaded definition.
 */
package nortefen.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bralatro.mobile.android.invest.data.definitions.TermDefinition

class TermDefinitionExists(termsState: MutableState<Map<String, TermDefinition>?>) :
    (String) -> Boolean {
    /**
     * Holds the constructor's MutableState as read-only State, so this class never writes to it.
     */
    private val termsState: State<Map<String, TermDefinition>?> = termsState

    /**
     * The state is read at call time. While the map is still null, every id yields false.
     */
    override fun invoke(definitionId: String) = termsState.value?.containsKey(definitionId) ?: false
}
