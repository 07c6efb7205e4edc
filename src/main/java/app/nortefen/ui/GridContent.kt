/*
 * Renders a Grid model as an optional label above a full-width card that holds a lazy vertical
 * grid whose column count comes from the model. The cells are produced by GridItemsBuilder, which
 * is built from the model and callbacks and then invoked on the grid's scope. A null dismiss
 * callback is swapped for a no-op, so the builder always receives a function.
 */
package app.nortefen.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.ui.components.Card as KCard
import app.ui.components.LabelText
import com.bralatro.mobile.android.invest.domain.nortefen.model.Grid
import app.ui.components.LabelText

@Composable
fun renderGrid(
    modifier: Modifier = Modifier,
    grid: Grid,
    openDestination: (String) -> Unit,
    dismiss: ((String) -> Unit)?,
    isTermDefinitionAvailable: (id: String) -> Boolean
) {
    // Upper bound for the grid's height
    val height = 10.dp * LocalConfiguration.current.screenHeightDp
    Column(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // The label row is emitted only when the model has a label, with 16 dp of space before the
        // card.
        grid.label?.let { labelText ->
            LabelText(
                modifier = Modifier.padding(bottom = 16.dp),
                text = labelText
            )
        }
        KCard(
            modifier = Modifier.fillMaxWidth()
        ) {
            // GridCells.Fixed requires a positive count, so numberOfColumns must be at least 1.
            LazyVerticalGrid(
                columns = GridCells.Fixed(grid.numberOfColumns),
                modifier = Modifier
                    .fillMaxWidth()
                    .sizeIn(maxHeight = height),
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // The builder returns a function over the lazy grid scope, and passing this adds
                // its items to the grid; the availability check is handed over under the name
                // resolveListPosition.
                GridItemsBuilder(
                    grid = grid,
                    openDestination = openDestination,
                    dismiss = dismiss ?: {},
                    resolveListPosition = isTermDefinitionAvailable
                )(this)
            }
        }
    }
}
