/*
 * Writes each received Optional data point into the held MutableState, replacing the previous
 * value so that readers recompose.
 */
package app.assetdetails

import androidx.compose.runtime.MutableState
import java.util.Optional
import chart2.DataPoint

class OptionalStateSetter(private val state: MutableState<Optional<DataPoint>>) :
    Function1<Optional<DataPoint>, Unit> {
    override fun invoke(p1: Optional<DataPoint>) {
        state.value = p1
    }
}
