/*
 * A callable that copies an enabled flag into the view model's state and leaves every other state
 * field unchanged.
 */
package app.validation

import com.bralatro.mobile.android.invest.presentation.common.dynamic.forms.valueholder.ValueHolderViewModel

class EnabledChangeHandler(
    private val viewModel: ValueHolderViewModel,
) : (Boolean) -> Unit {
    override operator fun invoke(enabled: Boolean) {
        viewModel.setState { copy(isEnabled = enabled) }
    }
}
