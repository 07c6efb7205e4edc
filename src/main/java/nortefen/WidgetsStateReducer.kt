/*
 * Reducer that ignores the previous state and replaces it with the given widget list, including
 * null.
 */
package nortefen

import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

class WidgetsStateReducer(private val widgets: List<PrileLin>?) : (AssetWidgetsViewState) -> AssetWidgetsViewState {
    override operator fun invoke(prevState: AssetWidgetsViewState): AssetWidgetsViewState {
        return AssetWidgetsViewState(widgets)
    }
}
