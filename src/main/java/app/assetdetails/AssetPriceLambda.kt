/*
 * Replays TradeButtons with the stored click and trade-direction callbacks and the stored state
 * holder when Compose calls it with a composer.
 */
package app.assetdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetPriceState
import trading.order.TradeDirection

class AssetPriceLambda(private val flags: Int,
                       private val onClick: () -> Unit,
                       private val onTradeDirectionSelected: (TradeDirection) -> Unit,
                       private val stateHolder: vp.f_2<AssetPriceState>) : Function2<Composer, Int, Unit> {
    /**
     * TradeButtons takes the change word first and the composer second, unlike the other replays
     * here. The stored flags get bit 0 set to force the run.
     */
    override fun invoke(p1: Composer, p2: Int) {
        com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreenKt.TradeButtons(
            updateChangedFlags(flags or 0x1),
            p1,
            onClick,
            onTradeDirectionSelected,
            stateHolder
        )
    }

}
