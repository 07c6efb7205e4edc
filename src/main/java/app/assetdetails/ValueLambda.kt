/*
 * Replays LabeledIconRow with the stored label, index and count whenever Compose calls it with a
 * composer.
 */
package app.assetdetails

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ValueLambda(private val label: String, private val index: Int, private val count: Int, private val flags: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Index precedes label here, the reverse of the constructor order, and bit 0 is set on the
        // stored flags to force the run.
        com.bralatro.mobile.android.invest.presentation.features.assetdetails.AssetDetailsScreenKt.LabeledIconRow(
            index,
            label,
            count,
            p1,
            updateChangedFlags(flags or 0x1)
        )
    }

}
