/*
 * Stores the arguments of one NorteFenSection call and replays them when Compose invokes it with a
 * composer, so the section can recompose on its own. The composer is the only argument taken from
 * the caller. Every other argument, including the change flags, is fixed at construction.
 */
package app.assetdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.components.ProductDetailsViewState

/**
 * Repeats NorteFenSection with a fixed title and a single flags word.
 */
class ActionBarLambda(private val title: String, private val dataSource: ProductDetailsViewState, private val actions: AssetDetailsViewState,
                      private val onFirstSelected: (String) -> Unit,
                      private val onSecondSelected: (String) -> Unit,
                      private val onMultiAction: (String, String, String) -> Unit,
                      private val onThirdSelected: (String) -> Unit,
                      private val flags: Int) : Function2<Composer, Int, Unit> {
    /**
     * The change bits come from the stored flags with bit 0 set, which the Compose runtime reads
     * as a forced run, and updateChangedFlags then adjusts them.
     */
    override fun invoke(p1: Composer, p2: Int) {
        com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreenKt.NorteFenSection(
            title,
            dataSource,
            actions,
            onFirstSelected,
            onSecondSelected,
            onMultiAction,
            onThirdSelected,
            p1,
            updateChangedFlags(flags or 0x1)
        )
    }

}
