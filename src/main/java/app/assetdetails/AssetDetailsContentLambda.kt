/*
 * Replays a full AssetDetailsContent call whenever Compose invokes it with a composer. The call is
 * built from five stored states (two view states, chart data, chart state and scroll state) and
 * eleven callbacks. That makes sixteen ordinary arguments, more than one change word can describe,
 * so two stored flag words are kept and both are forwarded through updateChangedFlags.
 */
package app.assetdetails

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import chartstate.AssetDetailsChartState
import com.bralatro.mobile.android.invest.data.api.model.ChartRange
import app.ui.components.ProductDetailsViewState
import app.pricechart.PriceChartViewState
import trading.order.TradeDirection

class AssetDetailsContentLambda(
        private val dataSource: ProductDetailsViewState,
        private val actions: AssetDetailsViewState,
        private val chartData: PriceChartViewState,
        private val chartState: AssetDetailsChartState,
        private val onTradeDirectionSelected: (TradeDirection) -> Unit,
        private val onClick: () -> Unit,
        private val scrollState: ScrollState,
        private val onChartRangeSelected: (ChartRange) -> Unit,
        private val onTabSelected: (AssetDetailsTab) -> Unit,
        private val onMultiAction: (String, String, String) -> Unit,
        private val onFirstSelected: (String) -> Unit,
        private val onSecondSelected: (String) -> Unit,
        private val onThirdSelected: (String) -> Unit,
        private val onTextSubmitted: (String, String) -> Unit,
        private val onSectionSelected: (String) -> Unit,
        private val onBack: () -> Unit,
        private val flags: Int,
        private val flagsCopy: Int
    ) : Function2<Composer, Int, Unit> {
    /**
     * Each parameter takes a three-bit slot starting at bit 1, so one word covers ten parameters.
     * Example: dataSource through onMultiAction use the first word, and onFirstSelected through
     * onBack use the second. Only the first word gets bit 0 set to force the run.
     */
    override fun invoke(p1: Composer, p2: Int) {
        com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreenKt.AssetDetailsContent(
            dataSource,
            actions,
            chartData,
            chartState,
            onTradeDirectionSelected,
            onClick,
            scrollState,
            onChartRangeSelected,
            onTabSelected,
            onMultiAction,
            onFirstSelected,
            onSecondSelected,
            onThirdSelected,
            onTextSubmitted,
            onSectionSelected,
            onBack,
            p1,
            updateChangedFlags(flags or 0x1),
            updateChangedFlags(flagsCopy)
        )
    }
}
