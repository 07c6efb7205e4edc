package nortefen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.ListPosition
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

/** A single widget card standing on its own (not part of a list). */
object PrileLinView {
    @Composable
    fun PrileLinEntry(modifier: Modifier = Modifier, widget: PrileLin, openDestination: (String) -> Unit) =
        RenderPrileLin(modifier = modifier, prileLin = widget, itemPositionType = ListPosition.SINGLE, openDestination = openDestination)
}
