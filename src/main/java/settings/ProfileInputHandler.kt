/*
 * Turns a widget id into a dismiss event for the profile screen and sends that event to the view
 * model.
 */
package settings

import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateEvent
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateViewModel

internal fun ProfileInputHandler(viewModel: UiTemplateViewModel): (String) -> Unit =
    { widgetId: String ->
        viewModel.setEvent(
            UiTemplateEvent.DismissScreenWidget(widgetId, "profile", null)
        )
    }
