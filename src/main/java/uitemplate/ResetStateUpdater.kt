/*
 * Sets isLoading to false in the template view model's state and keeps the current widget list.
 */
package uitemplate

import app.nortefen.model.WidgetIdentity
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel

class ResetStateUpdater(private val viewModel: UiTemplateViewModel) {

    suspend operator fun invoke(widgets: List<WidgetIdentity>) =
        viewModel.setState {
            copy(isLoading = false)
        }
}
