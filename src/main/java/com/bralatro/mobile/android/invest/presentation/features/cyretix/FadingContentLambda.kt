/*
 * Draws a full-width pair of texts, a label above a secondary value, spaced 4dp apart. The
 * skeleton flag, fixed when the object is built, switches a shimmer on both texts, so the same
 * layout can act as a loading placeholder. The AnimatedVisibilityScope parameter gives the
 * function the shape of an animated-content block, and each call draws one pair.
 */
package com.bralatro.mobile.android.invest.presentation.features.cyretix

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.skeleton.shimmer
import theme.secondaryText
import app.ui.components.LabelText

public class FadingContentLambda(
    private val skeleton: Boolean,
) {

    @Composable
    public operator fun invoke(
        animatedVisibilityScope: AnimatedVisibilityScope,
        pair: Pair<String, String>,
    ) {
        // The pair's first element becomes the label and its second becomes the value text.
        val (first, second) = pair
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            LabelText(
                text = first,
                modifier = Modifier.shimmer(enabled = skeleton),
            )
            // The value is styled as medium-weight bodyMedium text in the theme's secondaryText
            // colour, so it reads as secondary to the label.
            Text(
                text = second,
                modifier = Modifier.shimmer(enabled = skeleton),
                color = MaterialTheme.colorScheme.secondaryText,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }

}
