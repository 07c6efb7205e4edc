package app.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A shimmering block standing in for content that is still loading. */
@Composable
fun FillerLayout(modifier: Modifier = Modifier) = Box(modifier.shimmer(true))

object FillerLayout {
    /** A block filled with a faint surface colour, without the shimmer. */
    @Composable
    fun fillBackground(modifier: Modifier = Modifier) =
        Box(modifier.background(MaterialTheme.colorScheme.onSurface.copy(alpha = 0.1f)))
}

/** [count] placeholder rows: an icon, a title line and a shorter detail line, [spacing] apart. */
@Composable
fun repeatedRow(modifier: Modifier = Modifier, count: Int, spacing: Float = 16f) =
    Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
        repeat(count) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                FillerLayout(Modifier.size(40.dp))
                Column(Modifier.padding(start = 12.dp).weight(1f), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                    FillerLayout(Modifier.fillMaxWidth(0.7f).height(16.dp))
                    FillerLayout(Modifier.fillMaxWidth(0.4f).height(12.dp))
                }
            }
        }
    }

/** [count] placeholder lines of [height], [spacing] apart. */
@Composable
fun PlaceholderList(modifier: Modifier = Modifier, count: Int, spacing: Dp = 8.dp, height: Dp = 48.dp) =
    Column(modifier, verticalArrangement = Arrangement.spacedBy(spacing)) {
        repeat(count) { FillerLayout(Modifier.fillMaxWidth().height(height)) }
    }

@Composable
fun WeightedRowLayouts(modifier: Modifier = Modifier) = repeatedRow(modifier.padding(16.dp), count = 3)

object WeightedRowLayouts {
    @Composable
    fun repeatedRow(modifier: Modifier = Modifier, count: Int) = app.skeleton.repeatedRow(modifier, count)
}

object TextSplitLayouts {
    /** A row of [columns] placeholder lines sharing the width. */
    @Composable
    fun weightedColumns(modifier: Modifier, columns: Int) =
        Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(columns) { FillerLayout(Modifier.weight(1f).height(16.dp)) }
        }

    @Composable
    fun weightedColumns(columns: Int) = weightedColumns(Modifier, columns)
}
