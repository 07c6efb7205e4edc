/*
 * Draws a bull or bear frame as a row holding a round, tinted icon and a stacked list of property
 * cards. BullBearFrame turns the frame's name into a side and uses the alignment to place the icon
 * before or after the list. SideIcon and PropertyList both use that side, one to pick the circle's
 * color and the other to pick the heading text. PropertyList makes the cards read as one block by
 * rounding only the block's outer corners.
 */
package nortefen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.nortefen.model.TextAlignment
import app.ui.components.AsyncImage
import app.ui.components.Card as ClickableCard
import app.ui.components.LabelText
import app.ui.components.toTintFilter
import com.bralatro.mobile.android.invest.R
import com.bralatro.mobile.android.invest.domain.nortefen.model.DynamicProperty
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import presentation.util.updateIf
import theme.bearColor
import theme.bullColor

@Composable
fun BullBearFrame(modifier: Modifier, prileLin: PrileLin) {
    // Any other name gives a null side, and the frame still draws, with a transparent icon circle
    // and an empty heading.
    val side = when (prileLin.name) {
        "bullSaysFrame" -> UserCoroutineScope.BULL
        "bearSaysFrame" -> UserCoroutineScope.BEAR
        else -> null
    }

    Row(
        modifier = modifier.fillMaxWidth()
    ) {
        // LEFT puts the icon before the list and RIGHT puts it after, while any other alignment
        // leaves the row empty. In both branches the list has weight 1f, so it takes whatever
        // width the icon and its 16dp gap leave.
        when (prileLin.align) {
            TextAlignment.LEFT -> {
                SideIcon(
                    modifier = Modifier.padding(end = 16.dp),
                    side = side,
                    icon = prileLin.icon
                )
                PropertyList(modifier = Modifier.weight(1f), side = side, prileLin.properties)
            }
            TextAlignment.RIGHT -> {
                PropertyList(modifier = Modifier.weight(1f), side = side, prileLin.properties)
                SideIcon(
                    modifier = Modifier.padding(start = 16.dp),
                    side = side,
                    icon = prileLin.icon
                )
            }
            else -> { /* no-op */ }
        }
    }
}

@Composable
fun SideIcon(
    modifier: Modifier,
    side: UserCoroutineScope?,
    icon: String?,
) {
    // With a null icon nothing is drawn, and the padding goes with it, because the padding sits on
    // the Box.
    if (icon != null) {
        // A null side still gets a circle, but its background is transparent.
        val color = when (side) {
            UserCoroutineScope.BEAR -> MaterialTheme.colors.bearColor
            UserCoroutineScope.BULL -> MaterialTheme.colors.bullColor
            null -> Color.Transparent
        }

        Box(
            modifier = modifier
                .size(60.dp)
                .clip(CircleShape)
                .background(color)
        ) {
            // The icon name is put into a fixed URL path with a .png suffix, and the image fills
            // 65% of the 60dp circle, tinted white.
            AsyncImage(
                model = "https://icons.example/assets/widgets/icons/$icon.png",
                modifier = Modifier
                    .fillMaxSize(0.65f)
                    .align(Alignment.Center),
                colorFilter = Color.White.toTintFilter()
            )
        }
    }
}

@Composable
fun PropertyList(
    modifier: Modifier,
    side: UserCoroutineScope?,
    properties: List<DynamicProperty>,
) {
    Column(
        modifier = modifier
    ) {
        // Corners follow position: with three properties, card 0 gets 12dp top and 4dp bottom,
        // card 1 gets 4dp all round, and card 2 gets 4dp top and 12dp bottom. With a single
        // property, index 0 is also size - 1, so all four corners are 12dp. Each card after the
        // first has a 4dp gap above it, and an empty list gives an empty column.
        properties.forEachIndexed { index, dynamicProperty ->
            ClickableCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .updateIf({ index > 0 }) { padding(top = 4.dp) },
                shape = RoundedCornerShape(
                    topStart = if (index == 0) 12.dp else 4.dp,
                    topEnd = if (index == 0) 12.dp else 4.dp,
                    bottomEnd = if (index == properties.size - 1) 12.dp else 4.dp,
                    bottomStart = if (index == properties.size - 1) 12.dp else 4.dp
                )
            ) {
                Column(modifier = Modifier.padding(16.dp)) {
                    // Only the first card shows the heading, and for a null side it shows an empty
                    // label that still adds 8dp below it.
                    if (index == 0) {
                        LabelText(
                            modifier = Modifier.padding(bottom = 8.dp),
                            text = when (side) {
                                UserCoroutineScope.BEAR -> stringResource(R.string.asset_details_bear_says)
                                UserCoroutineScope.BULL -> stringResource(R.string.asset_details_bull_says)
                                null -> ""
                            },
                        )
                    }
                    // Each card's body is its property's value as formatted by
                    // PropertyFormatter.formatValue.
                    Text(
                        text = PropertyFormatter.formatValue(dynamicProperty),
                        style = MaterialTheme.typography.body2,
                        color = MaterialTheme.colors.onSurface
                    )
                }
            }
        }
    }
}
