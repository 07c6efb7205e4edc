/*
 * Draws a step progress bar as a row of equal-width 8.dp-tall segments, one per step of
 * DynamicFormProgress, separated by 2.dp gaps. Segments up to currentStep fill with the primary
 * color and the rest with a track color chosen by theme lightness. Only the outer ends of the bar
 * are rounded.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.welnono.DynamicFormProgress
import theme.ProgressTrackDark
import theme.ProgressTrackLight

@Composable
fun SegmentedProgressIndicator(
    modifier: Modifier = Modifier,
    progress: DynamicFormProgress,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Steps are 1-based against currentStep: with steps = 4 and currentStep = 2, indices 0 and
        // 1 fill while 2 and 3 stay track; zero steps draw an empty row.
        repeat(progress.steps) { step ->
            Box(
                modifier = Modifier
                    .weight(1f)
                    .height(8.dp)
                    .background(
                        color = if (step + 1 <= progress.currentStep) {
                            MaterialTheme.colors.primary
                        } else if (MaterialTheme.colors.isLight) {
                            ProgressTrackLight
                        } else {
                            ProgressTrackDark
                        },
                        shape = when (step + 1) {
                            // With a single step, 1 matches this branch first, so that lone
                            // segment gets only start-side rounding.
                            1 -> StartShape
                            progress.steps -> EndShape
                            else -> RectangleShape
                        },
                    )
            )
        }
    }
}

private val StartShape = RoundedCornerShape(
    topStart = 50.dp,
    bottomStart = 50.dp,
)

private val EndShape = RoundedCornerShape(
    topEnd = 50.dp,
    bottomEnd = 50.dp,
)
