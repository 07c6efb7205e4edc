/*
 * Replays AssetDetailsActionContent with the stored action state and back callback whenever
 * Compose hands it a composer, so the header can recompose alone.
 */
package app.assetdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsActionState

class AssetDetailsHeaderLambda(private val state: AssetDetailsActionState,
                               private val onBack: () -> Unit,
                               private val flags: Int) : Function2<Composer, Int, Unit> {
    /**
     * The stored flags get bit 0 set, forcing the re-run, before updateChangedFlags adjusts them.
     */
    override fun invoke(p1: Composer, p2: Int) {
        com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreenKt.AssetDetailsActionContent(
            state,
            onBack,
            p1,
            updateChangedFlags(flags or 0x1)
        )
    }

}
