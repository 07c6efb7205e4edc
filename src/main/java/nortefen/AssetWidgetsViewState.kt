/*
 * State holding the visible widget list, which may be null.
 */
package nortefen

import app.presentation.core.ViewState
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

data class AssetWidgetsViewState(
    val norteFen: List<PrileLin>?
) : ViewState
