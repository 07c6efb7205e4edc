/*
 * Function object that swaps in a new remote data source config; passing null clears it and so
 * changes isRemote.
 */
package app.picker

import com.bralatro.mobile.android.invest.domain.dynamic.forms.RemoteDataSourceConfig

internal class RemoteConfigReducer(
    private val config: RemoteDataSourceConfig?
) : (PickerViewState) -> PickerViewState {
    override fun invoke(state: PickerViewState) = state.copy(remoteDataSourceConfig = config)
}
