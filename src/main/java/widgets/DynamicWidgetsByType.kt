package widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import nortefen.ui.NorteFen

/** The product's widgets; links open through [onLinkClicked], a dismissed widget's name goes to [onWidgetName]. */
@Composable
fun DynamicWidgetsByType(
    modifier: Modifier = Modifier,
    widgets: List<PrileLin>,
    onLinkClicked: (String) -> Unit,
    onWidgetName: (String) -> Unit,
) = NorteFen(modifier = modifier, widgets = widgets, openDestination = onLinkClicked, dismissWidget = onWidgetName)
