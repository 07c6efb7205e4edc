package templates

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.nortefen.model.WidgetIdentity
import app.nortefen.ui.showElementList
import com.bralatro.mobile.android.invest.presentation.features.uitemplate.UiTemplateEvent

/**
 * A screen's template widgets in a column; dismissing a widget is sent back as a
 * [UiTemplateEvent.DismissScreenWidget] for [screenId].
 */
@Composable
fun UiTemplateContent(
    modifier: Modifier = Modifier,
    widgets: List<WidgetIdentity>,
    onOpenDestination: (String) -> Unit,
    onWidgetEvent: (UiTemplateEvent) -> Unit,
    screenId: String = SETTINGS_SCREEN_ID
) {
    showElementList(
        modifier = modifier,
        elements = widgets,
        spacing = 16f,
        openDestination = onOpenDestination,
        dismiss = { widgetId -> onWidgetEvent(UiTemplateEvent.DismissScreenWidget(widgetId, screenId, null)) }
    )
}

/** The template screen id of the settings screen. */
const val SETTINGS_SCREEN_ID = "profile"
