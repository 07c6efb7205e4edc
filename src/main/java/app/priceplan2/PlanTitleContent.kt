/*
 * Renders a section title from stored text: Content composes SectionTitle with that text as its
 * title.
 */
package app.priceplan2

import androidx.compose.runtime.Composable
import com.bralatro.mobile.android.invest.presentation.features.priceplan.available.SectionTitle

class PlanTitleContent(
    private val text: String,
    private val changed: Int,
) {
    @Composable
    fun Content() {
        SectionTitle(
            title = text,
        )
    }
}
