/*
 * Draws a rounded chip holding a small leading image, a caption-style label and an optional caret,
 * with a click handler built by ClickModifierUpdater. The Surface supplies the background color
 * and shape. An inner Box carries the click modifier, which transformIf applies depending on the
 * predicate from updateIfPredicate(action). A padded Row inside it lays the content out left to
 * right, vertically centered.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bralatro.mobile.android.invest.R
import presentation.util.transformIf

@Composable
fun IconTextButton(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.surface,
    icon: Painter,
    text: String,
    showCaret: Boolean = false,
    action: (() -> Unit)? = null,
) {
    // RoundedCornerShape(48) takes an Int percent, so each corner radius is 48% of the shorter
    // side; a 20.dp-tall chip gets 9.6.dp corners, almost a full pill.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(48),
        color = color,
        content = {
            Box(
                modifier = Modifier
                    .padding()
                    .transformIf(
                        predicate = updateIfPredicate(action),
                        block = ClickModifierUpdater(action),
                    ),
                contentAlignment = Alignment.TopStart,
            ) {
                // The padding sits on the Row inside the clickable Box, so the 8.dp by 4.dp margin
                // counts toward the Box size and therefore the clickable area.
                Row(
                    modifier = Modifier.padding(
                        horizontal = 8.dp,
                        vertical = 4.dp,
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Fixed at 12.dp whatever the painter's intrinsic size.
                    Image(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                    )
                    // The color comes from contentColorFor on the theme background, not from the
                    // color parameter, so a custom chip color leaves the text color unchanged.
                    Text(
                        modifier = Modifier.padding(start = 4.dp),
                        text = text,
                        color = contentColorFor(MaterialTheme.colors.background),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.caption,
                    )
                    // The caret is tinted with the theme's secondary color and has no size
                    // modifier, so it is sized by Icon's own defaults rather than the 12.dp used
                    // for the leading image.
                    if (showCaret) {
                        Icon(
                            painter = painterResource(R.drawable.ic_caret),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 4.dp),
                            tint = MaterialTheme.colors.secondary,
                        )
                    }
                }
            }
        }
    )
}
