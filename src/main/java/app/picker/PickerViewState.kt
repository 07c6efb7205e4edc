/*
 * Immutable picker state that reducers replace through copy; EMPTY holds no data with loading and
 * visibility both off.
 */
package app.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.DataSource
import com.bralatro.mobile.android.invest.domain.dynamic.forms.PickerOption
import com.bralatro.mobile.android.invest.domain.dynamic.forms.RemoteDataSourceConfig
import app.presentation.core.ViewState
import app.core.isNotNull

data class PickerViewState(
    val dataSource: DataSource?,
    val remoteDataSourceConfig: RemoteDataSourceConfig?,
    val optionSelected: PickerOption?,
    val showLoading: Boolean,
    val isVisible: Boolean
) : ViewState {
    /**
     * Evaluated per instance because copy runs the constructor, so it tracks changes to
     * remoteDataSourceConfig.
     */
    val isRemote = remoteDataSourceConfig.isNotNull()

    val selectedOption: PickerOption? get() = optionSelected

    companion object {
        val EMPTY = PickerViewState(null, null, null, false, false)
    }
}
