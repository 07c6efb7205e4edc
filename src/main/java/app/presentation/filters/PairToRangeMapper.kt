/*
 * Adapts a callback that takes a DateRange into one that takes an androidx Pair of two Long
 * values.
 */
package app.presentation.filters

import activity.DateRange
import androidx.core.util.Pair
import androidx.core.util.component1
import androidx.core.util.component2

internal class PairToRangeMapper(
    private val onRangeChanged: (DateRange) -> Unit,
) : ((Pair<Long, Long>) -> Unit) {
    override fun invoke(pair: Pair<Long, Long>) {
        // The first element becomes the start and the second the end, passed through unchanged.
        val (start, end) = pair
        onRangeChanged(DateRange(start, end))
    }
}
