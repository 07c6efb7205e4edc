/*
 * Lays out an asset details tab body as a column of repeated weighted text rows.
 */
package app.assetdetails.tabs

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import app.skeleton.TextSplitLayouts

@Composable
fun AssetDetailsTabContent(modifier: Modifier) {
    Column(modifier = modifier) {
        // Draws four rows, each split into six columns with a 10dp top gap.
        repeat(4) {
            TextSplitLayouts.weightedColumns(Modifier.padding(top = 10.dp), columns = 6)
        }
    }
}
