/*
 * Stacks [rows] rounded grey bars, each full width and 40 dp tall, 12 dp apart and tinted from the
 * theme.
 */
package app.ui.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Grey placeholder rows shown in place of a list while it loads.
 */
@Composable
fun LoadingSkeleton(modifier: Modifier = Modifier, rows: Int) {
    // spacedBy puts 12 dp only between bars, not before the first or after the last, so five rows
    // take 5×40 + 4×12 = 248 dp.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // A row count of zero or less draws nothing and leaves an empty column.
        repeat(rows) {
            // The bar is onSurface at 8% alpha, so it takes its shade from the theme's content
            // colour.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp)
                    .background(MaterialTheme.colors.onSurface.copy(alpha = 0.08f), RoundedCornerShape(8.dp))
            )
        }
    }
}
