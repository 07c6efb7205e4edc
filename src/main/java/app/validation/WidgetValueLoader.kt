/*
 * Finds a field's starting value: a stored value is used if there is one, otherwise the default
 * passed in. The value is persisted when it is savable, and the owner, name and value are then
 * published to the view model's state. Only the first emission of the stored-value flow is used,
 * so load suspends until that flow emits.
 */
package app.validation

import androidx.lifecycle.viewModelScope
import app.core.isSavable
import app.welnono.data.FieldValueFlow
import app.welnono.data.SetValueContinuation
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

class WidgetValueLoader(
    private val viewModel: ValueHolderViewModel,
    private val name: String,
    private val value: Any?,
    private val owner: String,
) {

    suspend fun load() {
        // A value already stored for the field wins over the default passed in.
        val value = FieldValueFlow(viewModel.formValuesRepository.valuesState, name).first() ?: this.value

        if (value.isSavable()) {
            // The save runs in its own coroutine, so the state update below does not wait for it.
            viewModel.viewModelScope.launch {
                withContext(
                    Dispatchers.Default,
                    SetValueContinuation(
                        viewModel.formValuesRepository,
                        scope = owner,
                        field = name,
                        value = value,
                    ),
                )
            }
        }

        viewModel.setState {
            copy(
                owner = owner,
                name = name,
                value = value ?: ""
            )
        }
    }
}
