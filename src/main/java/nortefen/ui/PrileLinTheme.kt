package nortefen.ui

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin

/** Alphas of a dynamic property's row: dimmed while it is held down. */
object PrileLinTheme {
    const val DETAILS_DYNAMIC_PROPERTY_EXPANDED_ALPHA = 0.6f
    const val DETAILS_DYNAMIC_PROPERTY_COLLAPSED_ALPHA = 1f
}

/** The widget's properties, one row each; a tap on a property passes its name to [onClick]. */
@Composable
fun PrileLinContent(prileLin: PrileLin, onClick: ((String) -> Unit)?) =
    prileLin.properties.forEach { property -> renderProperty(property, onClick) }
