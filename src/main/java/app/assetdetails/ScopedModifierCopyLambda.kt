/*
 * Replays InvestmentRow with a stored modifier and SetupView whenever Compose calls it with a
 * composer.
 */
package app.assetdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ScopedModifierCopyLambda(private val modifier: Modifier,
                               private val state: SetupView,
                               private val flags: Int,
                               private val flagsCopy: Int) : Function2<Composer, Int, Unit> {
    /**
     * The stored flags get bit 0 set and pass through updateChangedFlags, while flagsCopy goes
     * through untouched as the last argument.
     */
    override fun invoke(p1: Composer, p2: Int) {
        com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreenKt.InvestmentRow(
            modifier,
            state,
            p1,
            updateChangedFlags(flags or 0x1),
            flagsCopy
        )
    }

}
