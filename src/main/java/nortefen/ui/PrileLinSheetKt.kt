/*
 * Draws a card for a PrileLin with an icon box at the start, a text column in the middle and an
 * action column at the end; each part appears only when its field is set. User choices leave
 * through the two callbacks: dismiss receives the item's id from the close button, and
 * openDestination receives a url from either the bottom-sheet link or the primary button. Whether
 * bottomSheetLink is set also controls the vertical alignment of the icon box and the action
 * column: top when it exists, centred when it is null.
 */
package nortefen.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.nortefen.model.ButtonStyle
import com.bralatro.mobile.android.invest.domain.nortefen.model.PrileLin
import app.ui.components.Card as ClickableCard
import designsystem.NetworkImage
import app.ui.components.Button as PrimaryButton
import app.ui.components.TextButton

@Composable
fun showPrileLinSheet(modifier: Modifier = Modifier, prileLin: PrileLin, dismiss: (String) -> Unit,openDestination: (String) -> Unit) {
    ClickableCard(modifier = modifier) {
        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp)) {

            // Icon with an optional round badge in its top-start corner
            Box(
                modifier = Modifier
                    .size(44.dp)
                    .align(if (prileLin.bottomSheetLink == null) Alignment.CenterVertically else Alignment.Top)
            ) {
                // The box always takes its 44 dp, so the text column keeps its place even when
                // icon is null.
                prileLin.icon?.let {
                    NetworkImage(Modifier.fillMaxSize(), it)
                }

                // Declared after the icon, so it is drawn on top of it, and the white circle shows
                // behind the teaser image.
                prileLin.teaser?.let {
                    Box(modifier = Modifier.size(16.dp).background(Color.White, CircleShape)) {
                        NetworkImage(Modifier.fillMaxSize(), it)
                    }
                }
            }

            // weight(1f) gives this column all the width left after the icon box and action
            // column, so long text wraps instead of pushing the buttons off the card.
            Column(modifier = Modifier.padding(horizontal = 12.dp).weight(1f)) {
                prileLin.label?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle1,
                    )
                }

                prileLin.description?.let {
                    Text(
                        text = it,
                        color = MaterialTheme.colors.onSurface,
                        modifier = Modifier.padding(top = 8.dp),
                        style = MaterialTheme.typography.caption,
                    )
                }

                // Tapping passes the link's url, not its label, to openDestination, the same
                // callback the primary button uses.
                prileLin.bottomSheetLink?.let {
                    TextButton(
                        modifier = Modifier.offset(x = (-8).dp),
                        text = it.label,
                        style = MaterialTheme.typography.caption,
                        contentPadding = { Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null) },
                        onClick = { openDestination(it.url) },
                    )
                }
            }

            // The condition is written inverted compared with the icon box but gives the same
            // result, so both sides move to the top together when a link is present.
            Column(
                modifier = Modifier.align(
                    if (prileLin.bottomSheetLink != null) Alignment.Top else Alignment.CenterVertically
                )
            ) {
                // dismissable is nullable; comparing with true treats null like false, so the
                // close button appears only when the flag is explicitly true.
                if (prileLin.dismissable == true) {
                    // align(End) keeps the close button at the right edge even when the primary
                    // button below is wider, and the offset moves it 8 dp right and 12 dp up.
                    IconButton(
                        onClick = { dismiss(prileLin.id) },
                        modifier = Modifier.align(Alignment.End).offset(8.dp, (-12).dp),
                    ) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                }

                // A sheet can carry both this button and the bottom-sheet link, giving two
                // destinations through one callback.
                prileLin.button?.let { button ->
                    PrimaryButton(
                        modifier = Modifier.height(28.dp),
                        style = ButtonStyle.PRIMARY,
                        contentPadding = PaddingValues(horizontal = 16.dp),
                        onClick = { openDestination(button.url) },
                    ) {
                        // Only the button's label is shown; its url is used solely in onClick.
                        Text(button.label)
                    }
                }
            }
        }
    }
}
