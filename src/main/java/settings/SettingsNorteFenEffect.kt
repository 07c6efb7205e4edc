/*
 * A suspending step that asks the view model to load the widgets of the profile screen, with no
 * request object.
 */
package settings

import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateEvent
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel

internal suspend fun SettingsNorteFenEffect(
    viewModel: UiTemplateViewModel
) {
    viewModel.setEvent(
        UiTemplateEvent.LoadScreenWidgets(request = null, screenId = "profile")
    )
}
