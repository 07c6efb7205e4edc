/*
 * Renders one tab page of the asset details screen. Given an AssetDetailsTab and a composer, it
 * draws AssetDetailsTabPage with 16dp top padding, the product id and the tab, plus a remembered
 * WidgetSectionContent for the tab's sections. It first works out whether the tab changed and
 * skips the whole page when nothing did.
 */
package app.assetdetails

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.ProductDetailsViewState
import app.assetdetails.tabs.AssetDetailsTabKt

/**
 * WidgetSectionContent receives onSectionSelected in its onSecondSelected slot, and flags and
 * widgetFlags as its tabFlags and flags.
 */
class TabContentLambda(
        private val dataSource: ProductDetailsViewState,
        private val onFirstSelected: (String) -> Unit,
        private val onSecondSelected: (String) -> Unit,
        private val onTextSubmitted: (String, String) -> Unit,
        private val flags: Int,
        private val actions: AssetDetailsViewState,
        private val onSectionSelected: (String) -> Unit,
        private val onMultiAction: (String, String, String) -> Unit,
        private val onThirdSelected: (String) -> Unit,
        private val widgetFlags: Int
    ) : Function3<AssetDetailsTab, Composer, Int, Unit> {
    override fun invoke(p1: AssetDetailsTab, p2: Composer, p3: Int) {
        var changed = p3
        // When the caller left the tab's slot (bits 1-3) empty, the composer is asked: 0x4 marks
        // the tab as changed, 0x2 as the same.
        if ((changed and 0xe) == 0) {
            changed = changed or (if (p2.changed(p1)) {
                0x4
            } else {
                0x2
            })
        }
        // Example: the caller passes 0x10 and the tab is equal, giving 0x12. Masked with 0x5b that
        // stays 0x12, so a skipping composer jumps to the group end. A changed tab gives 0x14, the
        // masked value is 0x10, and the page is drawn.
        if ((changed and 0x5b) != 0x12 || !p2.skipping) {
            // The change word shifts the tab's bits 1-3 up by 6 into bits 7-9 and sets 0xc00006.
            // It also lifts flags bits 7-9 to 13-15, bits 13-15 to 16-18, and bits 10-12 to 19-21.
            // The esg flag is true only for a tab id of exactly esg.
            AssetDetailsTabKt.AssetDetailsTabPage(
                Modifier.padding(
                    top = 16.dp
                ),
                dataSource.product?.id ?: "",
                p1,
                p1.id == "esg",
                onFirstSelected,
                onSecondSelected,
                onTextSubmitted,
                composableLambda(
                    p2,
                    -749576772,
                    true,
                    WidgetSectionContent(
                        dataSource,
                        actions,
                        onFirstSelected,
                        onSectionSelected,
                        onMultiAction,
                        onThirdSelected,
                        flags,
                        widgetFlags
                    )
                ),
                p2,
                ((changed shl 6) and 0x380) or 0xc00006 or ((flags shl 6) and 0xe000) or
                    ((flags shl 3) and 0x70000) or ((flags shl 9) and 0x380000),
                0x0
            )
        } else {
            p2.skipToGroupEnd()
        }
    }
}
