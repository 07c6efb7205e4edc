/*
 * Draws a full-width column of three bodySmall Text lines, each covered by a shimmering
 * placeholder from Modifier.shimmer(true). The first two have empty text and fillMaxWidth with 4
 * dp bottom padding. The third uses blankText of 20 spaces with no width modifier, so its width
 * comes from those spaces rather than from the parent.
 */
package app.skeleton

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * fillMaxWidth is appended to the caller's modifier, so the column spans the available width
 * whatever modifier is passed.
 */
@Composable
fun SkeletonContent(modifier: Modifier = Modifier) {
    // Create a column to lay out the skeleton loading content
    val skeletonLoadingModifier = modifier.fillMaxWidth()

    Column(
        modifier = skeletonLoadingModifier
    ) {
        // First shimmering text line
        Text(
            "",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .shimmer(true),
            style =
                MaterialTheme
                    .typography
                    .bodySmall
        )

        // Second shimmering text line, filling the width
        Text(
            "",
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(bottom = 4.dp)
                    .shimmer(true),
            style =
                MaterialTheme
                    .typography
                    .bodySmall
        )

        // Shimmering placeholder with blank text
        Text(
            blankText,
            modifier = Modifier.shimmer(true),
            style =
                MaterialTheme
                    .typography
                    .bodySmall
        )
    }
}
