/*
 * Draws one NorteFenSection for a section title supplied by the caller. It uses the stored view
 * states and four callbacks, and builds the section's change word from the incoming word and the
 * two stored flag words.
 */
package app.assetdetails

import androidx.compose.runtime.Composer
import app.ui.components.ProductDetailsViewState

class WidgetSectionContent(
    private val dataSource: ProductDetailsViewState,
    private val actions: AssetDetailsViewState,
    private val onFirstSelected: (String) -> Unit,
    private val onSecondSelected: (String) -> Unit,
    private val onMultiAction: (String, String, String) -> Unit,
    private val onThirdSelected: (String) -> Unit,
    private val tabFlags: Int,
    private val flags: Int
) : Function4<String, List<*>, Composer, Int, Unit> {
    /**
     * The word keeps p4's bits 1-3 and sets 0x240. From tabFlags it copies bits 7-9 to 10-12, bits
     * 4-6 to 13-15 and bits 1-3 to 19-21. From flags it moves bits 28-30 down to 16-18.
     */
    override fun invoke(p1: String, p2: List<*>, p3: Composer, p4: Int) {
        com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreenKt.NorteFenSection(
            p1,
            dataSource,
            actions,
            onFirstSelected,
            onSecondSelected,
            onMultiAction,
            onThirdSelected,
            p3,
            (p4 and 0xe) or 0x240 or ((tabFlags shl 3) and 0x1c00) or ((tabFlags shl 9) and 0xe000) or
                ((flags shr 12) and 0x70000) or ((tabFlags shl 18) and 0x380000)
        )
    }
}
