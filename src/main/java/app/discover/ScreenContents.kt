package app.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.skeleton.FillerLayout
import app.ui.components.cardCornerRadius

/**
 * A composable that represents the content of the loading card.
 */
val screenContent: @Composable () -> Unit = {
    // A column to display the contents in a vertical layout.
    Column(
        // Padding of 16 dp, then fill the available space.
        modifier =
            Modifier
                .padding(16.dp)
                .fillMaxSize(),
        // Space the contents 4 dp apart.
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // A square box with the card's rounded corners.
        FillerLayout(
            Modifier
                .size(40.dp)
                .clip(RoundedCornerShape(cardCornerRadius()))
        )

        // Two boxes with different widths.
        FillerLayout(
            Modifier
                .fillMaxWidth(0.8f)
                .height(24.dp)
        )

        // Padding comes before fillMaxSize, so the 16 dp sits inside the given size. In a 248 dp
        // card the content is 216 dp wide. This bar spans all 216 dp, and the 0.8 bar about 172.8
        // dp.
        FillerLayout(
            Modifier
                .fillMaxWidth(1f)
                .height(24.dp)
        )
    }
}
