/*
 * Applies a visibility change in two steps: first to the view model's state, then, in a coroutine,
 * to the shared form values repository, keyed by the state's owner and name.
 */
package app.validation

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel
import kotlinx.coroutines.launch

class VisibilityChangeHandler(
    private val viewModel: ValueHolderViewModel,
) : (Boolean) -> Unit {
    override operator fun invoke(visible: Boolean) {
        viewModel.setState { copy(isVisible = visible) }
        // Owner and name are read when the coroutine runs, not when invoke is called.
        viewModel.viewModelScope.launch {
            viewModel.formValuesRepository.setVisibility(
                parentKey = viewModel.uiState.value.owner,
                key = viewModel.uiState.value.name,
                isVisible = visible,
            )
        }
    }
}
